/*
 * Where in an Inject-marked method the injected block is placed.
 */
package com.sysafen.enhance.injection.tools;

public enum InsertionLocation {
	AFTER_SUPER,
	START_OF_METHOD,
	END_OF_METHOD
}

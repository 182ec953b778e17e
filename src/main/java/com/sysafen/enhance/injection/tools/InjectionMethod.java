/*
 * Names how an Inject-marked block is placed; only one choice exists.
 */
package com.sysafen.enhance.injection.tools;

public enum InjectionMethod {
	INSERT_OR_APPEND
}

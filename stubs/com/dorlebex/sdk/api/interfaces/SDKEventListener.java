// Stand-in for the Dorlebex ad network's SDK, which can't be had here.
package com.dorlebex.sdk.api.interfaces;

public interface SDKEventListener {
	void onInitError(String msg);

	void onInitSuccess();
}

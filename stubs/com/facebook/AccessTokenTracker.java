// Stand-in for the Facebook SDK (sign-in and sharing), which can't be had here.
package com.facebook;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class AccessTokenTracker {
	private static final Set<AccessTokenTracker> TRACKING = new LinkedHashSet<>();

	protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

	/**
	 * Unlike the Facebook SDK, a new tracker here waits for startTracking.
	 */
	public void startTracking() {
		TRACKING.add(this);
	}

	public void stopTracking() {
		TRACKING.remove(this);
	}

	static void notifyChange(AccessToken oldAccessToken, AccessToken currentAccessToken) {
		for (AccessTokenTracker tracker : new ArrayList<>(TRACKING)) {
			tracker.onCurrentAccessTokenChanged(oldAccessToken, currentAccessToken);
		}
	}
}

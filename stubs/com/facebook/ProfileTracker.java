// Stand-in for the Facebook SDK (sign-in and sharing), which can't be had here.
package com.facebook;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ProfileTracker {
	private static final Set<ProfileTracker> TRACKING = new LinkedHashSet<>();

	protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

	public void startTracking() {
		TRACKING.add(this);
	}

	public void stopTracking() {
		TRACKING.remove(this);
	}

	static void notifyChange(Profile oldProfile, Profile currentProfile) {
		for (ProfileTracker tracker : new ArrayList<>(TRACKING)) {
			tracker.onCurrentProfileChanged(oldProfile, currentProfile);
		}
	}
}

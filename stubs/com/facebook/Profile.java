// Stand-in for the Facebook SDK (sign-in and sharing), which can't be had here.
package com.facebook;

public class Profile {
	private static Profile sCurrent;

	private final String name;

	public Profile(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static Profile getCurrentProfile() {
		return sCurrent;
	}

	public static void setCurrentProfile(Profile profile) {
		Profile old = sCurrent;
		sCurrent = profile;
		if (old != profile) {
			ProfileTracker.notifyChange(old, profile);
		}
	}
}

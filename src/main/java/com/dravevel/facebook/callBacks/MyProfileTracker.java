/*
 * Logs each change of the current Facebook profile with the new profile's name, or "none" when the
 * new profile is null.
 */
package com.dravevel.facebook.callBacks;

import android.app.Activity;
import android.util.Log;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

public class MyProfileTracker extends ProfileTracker
{
	public MyProfileTracker(Activity activity) {}

	@Override
	protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile)
	{
		Log.d("FACEBOOK", "profile changed: " + (currentProfile == null ? "none" : currentProfile.getName()));
	}
}

/*
 * Logs each change of the current Facebook access token, with the new token's user id, or "logged
 * out" when the new token is null.
 */
package com.dravevel.facebook.callBacks;

import android.app.Activity;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

public class MyAccessTokenTracker extends AccessTokenTracker
{
	public MyAccessTokenTracker(Activity activity) {}

	@Override
	protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken)
	{
		Log.d("FACEBOOK", "access token changed: " + (currentAccessToken == null ? "logged out" : "user " + currentAccessToken.getUserId()));
	}
}

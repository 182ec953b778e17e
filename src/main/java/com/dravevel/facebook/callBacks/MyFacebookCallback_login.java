/*
 * Receives the result of a Facebook login and only logs it under the FACEBOOK tag: the user id
 * from the new access token on success, a cancel, or the error's message. It finishes no screen.
 */
package com.dravevel.facebook.callBacks;

import android.app.Activity;
import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public class MyFacebookCallback_login implements FacebookCallback<LoginResult>
{
	public MyFacebookCallback_login(Activity activity) {}

	@Override
	public void onSuccess(LoginResult result)
	{
		Log.d("FACEBOOK", "login success: user " + result.getAccessToken().getUserId());
	}

	@Override
	public void onCancel()
	{
		Log.d("FACEBOOK", "login cancelled");
	}

	@Override
	public void onError(FacebookException error)
	{
		Log.e("FACEBOOK", "login error: " + error.getMessage());
	}
}

/*
 * Receives the result of a Facebook app-invite dialog. Each outcome (success with its data,
 * cancel, or error with its message) is logged under the FACEBOOK tag and then passed to close.
 */
package com.dravevel.facebook.callBacks;

import android.app.Activity;
import android.util.Log;

import com.dravevel.facebook.AirCommand;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.AppInviteDialog;

public class MyFacebookCallback_invite implements FacebookCallback<AppInviteDialog.Result>
{
	private final Activity _activity;

	public MyFacebookCallback_invite(Activity activity)
	{
		_activity = activity;
	}

	@Override
	public void onSuccess(AppInviteDialog.Result result)
	{
		Log.d("FACEBOOK", "invite success: " + result.getData());
		close();
	}

	@Override
	public void onCancel()
	{
		Log.d("FACEBOOK", "invite cancelled");
		close();
	}

	@Override
	public void onError(FacebookException error)
	{
		Log.e("FACEBOOK", "invite error: " + error.getMessage());
		close();
	}

	/**
	 * Finishes the activity only when it is the one held in AirCommand.INVITE_ACTIVITY, so any
	 * other activity using this callback stays open.
	 */
	private void close()
	{
		if (_activity == AirCommand.INVITE_ACTIVITY) _activity.finish();
	}
}

/*
 * Receives the result of a Facebook share dialog. Each outcome is logged under the FACEBOOK tag
 * (the post id on success, a cancel, or the error's message) and then passed to close.
 */
package com.dravevel.facebook.callBacks;

import android.app.Activity;
import android.util.Log;

import com.dravevel.facebook.AirCommand;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

public class MyFacebookCallback_share implements FacebookCallback<Sharer.Result>
{
	private final Activity _activity;

	public MyFacebookCallback_share(Activity activity)
	{
		_activity = activity;
	}

	@Override
	public void onSuccess(Sharer.Result result)
	{
		// The post id comes from the data the dialog returns, so a reply carrying post_id 42 logs
		// "share success: post 42".
		Log.d("FACEBOOK", "share success: post " + result.getPostId());
		close();
	}

	@Override
	public void onCancel()
	{
		Log.d("FACEBOOK", "share cancelled");
		close();
	}

	@Override
	public void onError(FacebookException error)
	{
		Log.e("FACEBOOK", "share error: " + error.getMessage());
		close();
	}

	// Only the share screen closes; a screen that shares on its own stays.
	private void close()
	{
		if (_activity == AirCommand.SHARE_ACTIVITY) _activity.finish();
	}
}

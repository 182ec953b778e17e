// Stand-in for the Facebook SDK (sign-in and sharing), which can't be had here.
// show starts an activity for result; a "post_id" extra in a successful result is the post's id.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
	private final Activity activity;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
		callbackManager.registerCallback(CallbackManager.SHARE_REQUEST_CODE, callback,
				extras -> new Sharer.Result(extras.getString("post_id")));
	}

	public void show(ShareContent content) {
		open(activity, CallbackManager.SHARE_REQUEST_CODE, content);
	}

	static void open(Activity activity, int requestCode, ShareContent content) {
		activity.startActivityForResult(new Intent(CallbackManager.ACTION_DIALOG).putExtras(content.getValues()), requestCode);
	}
}

// Stand-in for the Facebook SDK (sign-in and sharing), which can't be had here.
// A successful result's extras are the invite's data.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {
	public AppInviteDialog(Activity activity) {
	}

	public static final class Result {
		private final Bundle data;

		public Result(Bundle data) {
			this.data = data;
		}

		public Bundle getData() {
			return data;
		}
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
		callbackManager.registerCallback(CallbackManager.APP_INVITE_REQUEST_CODE, callback, Result::new);
	}

	public static void show(Activity activity, AppInviteContent content) {
		ShareDialog.open(activity, CallbackManager.APP_INVITE_REQUEST_CODE, content);
	}
}

// Stand-in for the Facebook SDK (sign-in and sharing), which can't be had here.
// A dialog starts an activity for result with the request code of its kind; the result that comes
// back through the activity's onActivityResult reaches the callback registered for that code.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class CallbackManager {
	public static final String ACTION_DIALOG = "com.facebook.DIALOG";
	public static final int LOGIN_REQUEST_CODE = 0xface;
	public static final int SHARE_REQUEST_CODE = 0xface + 1;
	public static final int APP_INVITE_REQUEST_CODE = 0xface + 2;

	private final Map<Integer, BiConsumer<Integer, Bundle>> handlers = new HashMap<>();

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	/**
	 * An "error" extra reports onError; else RESULT_OK reports onSuccess with the result read from
	 * the extras, and any other result code onCancel.
	 */
	public <RESULT> void registerCallback(int requestCode, FacebookCallback<RESULT> callback, Function<Bundle, RESULT> result) {
		handlers.put(requestCode, (resultCode, extras) -> {
			String error = extras.getString("error");
			if (null != error) {
				callback.onError(new FacebookException(error));
			} else if (resultCode == Activity.RESULT_OK) {
				callback.onSuccess(result.apply(extras));
			} else {
				callback.onCancel();
			}
		});
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		BiConsumer<Integer, Bundle> handler = handlers.get(requestCode);
		if (null == handler) {
			return false;
		}
		Bundle extras = null == data ? null : data.getExtras();
		handler.accept(resultCode, null == extras ? new Bundle() : extras);
		return true;
	}
}

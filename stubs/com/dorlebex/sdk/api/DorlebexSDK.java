// Stand-in for the Dorlebex ad network's SDK, which can't be had here: no network, no ads.
package com.dorlebex.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorlebex.sdk.api.interfaces.SDKEventListener;

public final class DorlebexSDK {
	private static SDKEventListener sListener;

	private DorlebexSDK() {
	}

	public static void setSDKListener(SDKEventListener listener) {
		sListener = listener;
	}

	/**
	 * Reports the outcome to the listener set before it, later on the main thread, as an SDK that
	 * checks in with its server would.
	 */
	public static void initialize(Activity activity, String publisherId, String securityToken) {
		final SDKEventListener listener = sListener;
		final String error = null == activity ? "no activity"
				: TextUtils.isEmpty(publisherId) ? "no publisher id"
				: TextUtils.isEmpty(securityToken) ? "no security token" : null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (null == listener) {
					return;
				}
				if (null != error) {
					listener.onInitError(error);
				} else {
					listener.onInitSuccess();
				}
			}
		});
	}
}

// Stand-in for the Facebook SDK (sign-in and sharing), which can't be had here.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
	private static String sApplicationId;
	private static boolean sInitialized;

	private FacebookSdk() {
	}

	public static void setApplicationId(String applicationId) {
		sApplicationId = applicationId;
	}

	/**
	 * Here this only sets the flag and logs; the real SDK also loads settings.
	 */
	public static void sdkInitialize(Context context) {
		sInitialized = true;
		Log.i("FacebookSdk", "initialized for app id " + sApplicationId + " in " + context.getPackageName());
	}

	public static String getSdkVersion() {
		return "4.38.1-stand-in";
	}

	public static boolean isInitialized() {
		return sInitialized;
	}
}

// Stand-in for AppsFlyer's attribution library, which can't be had here: it sends an event by
// writing it to logcat under the tag "AppsFlyer", and with no attribution server every install is
// organic.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.Map;

public class AppsFlyerLib {
	public static final String TAG = "AppsFlyer";

	private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

	private boolean tracking;
	private boolean deviceTrackingDisabled;
	private AppsFlyerConversionListener conversionListener;
	private boolean installReported;

	public static AppsFlyerLib getInstance() {
		return INSTANCE;
	}

	public void setDeviceTrackingDisabled(boolean disabled) {
		deviceTrackingDisabled = disabled;
	}

	public void startTracking(Application application, String devKey) {
		tracking = true;
		Log.i(TAG, "tracking started");
		reportInstall();
	}

	public void stopTracking(boolean stopped, Context context) {
		tracking = !stopped;
		Log.i(TAG, stopped ? "tracking stopped" : "tracking started");
	}

	public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
		conversionListener = listener;
		reportInstall();
	}

	public void trackEvent(Context context, String eventName, Map<String, ?> eventValues) {
		if (tracking && !deviceTrackingDisabled) {
			Log.i(TAG, "event " + eventName + " " + eventValues);
		}
	}

	private void reportInstall() {
		if (tracking && null != conversionListener && !installReported) {
			installReported = true;
			conversionListener.onInstallConversionDataLoaded(Collections.singletonMap("af_status", "Organic"));
		}
	}
}

/*
 * A static hub between the app's activities and its SDK adapters. Lifecycle calls update one
 * shared foreground-activity field. A create under an Application not seen before builds and
 * initializes the adapter list, and every create is then passed to each adapter. Both
 * interceptIntent and emulateBroadcastReceive hand INVOKE intents to invoke, which reads the
 * method extra and routes the call to the adapters of the matching type. The metadata lookups need
 * onActivityCreate to have stored the application first.
 */
package com.sysafen.enhance;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import co.enhance.core.DataConsent;

import com.sysafen.enhance.sdks.implementation.AnalyticsSdk;
import com.sysafen.enhance.sdks.implementation.CommonSdk;
import com.sysafen.enhance.sdks.implementation.InterstitialAdSdk;
import com.sysafen.thirdparty.analytics.AnalyticsAppsFlyer;
import com.sysafen.thirdparty.common.CommonDorlebex;
import com.sysafen.thirdparty.interstitial.InterstitialDorlebex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Every activity forwards its lifecycle and its INVOKE intents here. Enhance keeps the foreground
 * activity, sets up the SDK adapters on the application's first activity and hands the app's calls
 * to them.
 */
public final class Enhance {
	public static final String TAG = "Enhance";
	public static final String ACTION_INVOKE = "com.sysafen.INVOKE";

	/**
	 * Stays null until the first onActivityCreate. Before that, getStringMetadata returns null and
	 * getBooleanMetadata returns false.
	 */
	private static Application m_application;
	private static Activity m_foregroundActivity;
	/**
	 * Starts empty, so an invoke before any activity create reaches no adapter. Set-up replaces it
	 * with a fixed-size list.
	 */
	private static List<CommonSdk> m_sdks = new ArrayList<>();

	private Enhance() {
	}

	public static Application getApplicationInstance() {
		return m_application;
	}

	public static Context getApplicationContext() {
		return m_application;
	}

	public static Activity getForegroundActivity() {
		return m_foregroundActivity;
	}

	/**
	 * The application's meta-data value, or null when it is absent.
	 */
	public static String getStringMetadata(String key) {
		Bundle metadata = getMetadata();
		return null == metadata ? null : metadata.getString(key);
	}

	public static boolean getBooleanMetadata(String key) {
		Bundle metadata = getMetadata();
		// A missing bundle or a missing key both read as false.
		return null != metadata && metadata.getBoolean(key);
	}

	private static Bundle getMetadata() {
		if (null == m_application) {
			return null;
		}
		try {
			return m_application.getPackageManager().getApplicationInfo(m_application.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static void onActivityCreate(Activity activity, Bundle savedInstanceState) {
		m_foregroundActivity = activity;
		// Comparing Application references means the adapters are built once per application. A
		// second activity of the same app skips this block, which is why EnhanceTest counts three
		// "initializing" lines across two activities.
		if (m_application != activity.getApplication()) {
			m_application = activity.getApplication();
			// CommonDorlebex is set up before the interstitial, which reads its state.
			m_sdks = Arrays.asList(new CommonDorlebex(), new InterstitialDorlebex(), new AnalyticsAppsFlyer());
			for (CommonSdk sdk : m_sdks) {
				Log.d(TAG, "initializing " + sdk.getSdkName() + " " + sdk.getSdkVersion());
				sdk.initializeSdk();
			}
		}
		// Runs on every create, the first included, and always after set-up, so each adapter sees
		// an initialized state.
		for (CommonSdk sdk : m_sdks) {
			sdk.activityOnCreate(activity, savedInstanceState);
		}
	}

	public static void onActivityStart(Activity activity) {
		m_foregroundActivity = activity;
	}

	public static void onActivityResume(Activity activity) {
		m_foregroundActivity = activity;
	}

	public static void onActivityBackPressed(Activity activity) {
		m_foregroundActivity = activity;
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		m_foregroundActivity = activity;
	}

	public static void onActivityPause(Activity activity) {
		leave(activity);
	}

	public static void onActivityStop(Activity activity) {
		leave(activity);
	}

	public static void onActivityDestroy(Activity activity) {
		leave(activity);
	}

	/**
	 * Clears the foreground only if the leaving activity is still the stored one. When a newer
	 * activity has already started or resumed, a late pause, stop or destroy of the old one leaves
	 * the newer one in place.
	 */
	private static void leave(Activity activity) {
		if (m_foregroundActivity == activity) {
			m_foregroundActivity = null;
		}
	}

	/**
	 * Runs the Enhance call that a com.sysafen.INVOKE intent carries, as its receiver would.
	 */
	public static void emulateBroadcastReceive(Context context, Intent intent) {
		invoke(intent);
	}

	/**
	 * Returns true when the intent was an Enhance call and has run; the activity then starts
	 * nothing.
	 */
	public static boolean interceptIntent(Activity activity, Intent intent) {
		// Any other action, a null one included, returns false, so the activity goes on to handle
		// the intent as usual.
		if (!ACTION_INVOKE.equals(intent.getAction())) {
			return false;
		}
		invoke(intent);
		return true;
	}

	@SuppressWarnings("unchecked")
	private static void invoke(Intent intent) {
		String method = intent.getStringExtra("method");
		// The params extra is optional and reads as null when absent.
		HashMap<String, String> params = (HashMap<String, String>) intent.getSerializableExtra("params");
		if ("showInterstitialAd".equals(method)) {
			String scenario = intent.getStringExtra("scenario");
			for (CommonSdk sdk : m_sdks) {
				// Stops at the first interstitial adapter whose show returns true; one that
				// returns false lets the next try. A missing scenario extra is passed on as null.
				if (sdk instanceof InterstitialAdSdk && ((InterstitialAdSdk) sdk).showInterstitialAd(scenario)) {
					break;
				}
			}
		} else if ("logCustomEvent".equals(method)) {
			String eventName = intent.getStringExtra("eventName");
			for (CommonSdk sdk : m_sdks) {
				if (sdk instanceof AnalyticsSdk) {
					// Without params, the one-argument overload is called instead of passing a
					// null map.
					if (null == params) {
						((AnalyticsSdk) sdk).logCustomEvent(eventName);
					} else {
						((AnalyticsSdk) sdk).logCustomEvent(eventName, params);
					}
				}
			}
		} else if ("logPurchaseEvent".equals(method)) {
			for (CommonSdk sdk : m_sdks) {
				// Every analytics adapter receives the purchase. A missing value extra reads as 0,
				// and params may be null.
				if (sdk instanceof AnalyticsSdk) {
					((AnalyticsSdk) sdk).logPurchaseEvent(intent.getStringExtra("productId"),
							intent.getStringExtra("currencyCode"), intent.getDoubleExtra("value", 0), params);
				}
			}
		} else if ("setDataConsent".equals(method)) {
			// valueOf throws IllegalArgumentException for any name other than UNKNOWN, OPTED_IN or
			// OPTED_OUT, and NullPointerException when the status extra is missing.
			DataConsent.Status status = DataConsent.Status.valueOf(intent.getStringExtra("status"));
			for (CommonSdk sdk : m_sdks) {
				// Every adapter gets the status whatever its type. CommonSdk calls its change hook
				// only when the status differs from the current one.
				sdk.setDataConsentStatus(status);
			}
		} else {
			// An unknown or missing method name is logged as a warning and otherwise ignored.
			Log.w(TAG, "unknown method: " + method);
		}
	}
}

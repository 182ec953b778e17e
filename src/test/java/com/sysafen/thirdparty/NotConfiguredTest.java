/*
 * Robolectric test that removes the Dorlebex publisher id and the AppsFlyer dev key from the app's
 * meta-data before launch. It expects both adapters to log that they are not configured, and then
 * to ignore shows, consent changes and events.
 */
package com.sysafen.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.sysafen.enhance.Enhance;

import bralaTia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class NotConfiguredTest {

	private static List<String> log(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(entry -> entry.msg).collect(Collectors.toList());
	}

	@Test
	public void withoutPublisherIdAndDevKeyTheAdaptersLogNotConfiguredAndDoNothing() {
		Application application = RuntimeEnvironment.getApplication();
		// The bundle is edited in place before any activity exists, so Enhance's first set-up
		// reads the meta-data without the two keys.
		Bundle metadata = shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName()).applicationInfo.metaData;
		metadata.remove("fgl.dorlebex.publisher_id");
		metadata.remove("fgl.appsflyer.dev_key");

		Activity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals(List.of("not configured", "interstitials not configured"), log("dorlebex"));
		assertEquals(List.of("not configured"), log("appsflyer"));

		ShadowLog.clear();
		activity.sendBroadcast(new Intent(Enhance.ACTION_INVOKE).putExtra("method", "showInterstitialAd"));
		activity.sendBroadcast(new Intent(Enhance.ACTION_INVOKE).putExtra("method", "setDataConsent").putExtra("status", "OPTED_OUT"));
		activity.sendBroadcast(new Intent(Enhance.ACTION_INVOKE).putExtra("method", "logCustomEvent").putExtra("eventName", "unseen"));
		// The show must log "not configured" again followed by the failure to show. The consent
		// change and the event may leave no appsflyer line and no "unseen" message under the
		// library's tag.
		assertEquals(List.of("not configured", "interstitial failed to show"), log("dorlebex"));
		assertEquals(List.of(), log("appsflyer"));
		assertFalse(ShadowLog.getLogsForTag(AppsFlyerLib.TAG).stream().anyMatch(entry -> entry.msg.contains("unseen")));
	}
}

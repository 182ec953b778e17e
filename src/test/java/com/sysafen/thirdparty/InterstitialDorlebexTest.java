/*
 * Robolectric tests of the Dorlebex interstitial adapter. They check the exact order of its lines
 * under the dorlebex tag, from set-up through load, show, close and reload, and the path where no
 * ad is ready.
 */
package com.sysafen.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.sysafen.enhance.Enhance;

import bralaTia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Runs on the shipped manifest settings. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialDorlebexTest {

	private static List<String> dorlebexLog() {
		return ShadowLog.getLogsForTag("dorlebex").stream().map(entry -> entry.msg).collect(Collectors.toList());
	}

	/**
	 * No scenario extra is put, so Enhance passes a null scenario to the adapter.
	 */
	private static void showInterstitial(Activity activity) {
		activity.sendBroadcast(new Intent(Enhance.ACTION_INVOKE).putExtra("method", "showInterstitialAd"));
	}

	@Test
	public void setUpLoadsAnAdThatShowsAndReloads() {
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals(List.of("initialize SDK", "configured", "onInitSuccess", "Dorlebex initialization COMPLETED",
				"onReady", "interstitial ready"), dorlebexLog());

		ShadowLog.clear();
		showInterstitial(activity);
		assertEquals(List.of("show", "interstitial unavailable", "onOpened", "onClosed", "interstitial completed",
				"onReady", "interstitial ready"), dorlebexLog());
	}

	@Test
	public void anAdThatIsNotReadyStartsALoadAndFailsToShow() {
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		// With the activity finished, the test expects the reload that follows the ad's close to
		// fail, leaving no ad ready for the next show.
		activity.finish();
		showInterstitial(activity);
		assertTrue("the reload after the close fails", dorlebexLog().contains("onLoadFailed"));

		ShadowLog.clear();
		showInterstitial(activity);
		// The second show must start a load that fails, report the interstitial unavailable, and
		// end in a failure to show.
		assertEquals(List.of("onLoadFailed", "interstitial unavailable", "no ad is currently ready",
				"interstitial failed to show"), dorlebexLog());
	}
}

/*
 * Robolectric test of the AppsFlyer analytics adapter, driven through Enhance INVOKE broadcasts.
 * It checks that tracking starts at set-up with organic attribution, and that custom and purchase
 * events are sent with their parameters mapped to AppsFlyer keys. It also checks that opting out
 * stops sending until the app opts back in.
 */
package com.sysafen.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.appsflyer.AppsFlyerLib;
import com.sysafen.enhance.Enhance;

import bralaTia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/** Runs on the shipped manifest settings; one test, as the adapter keeps its first instance. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsAppsFlyerTest {

	/**
	 * Only messages under the AppsFlyer library's tag that start with "event " count as sent
	 * events.
	 */
	private static List<String> sent() {
		return ShadowLog.getLogsForTag(AppsFlyerLib.TAG).stream().map(entry -> entry.msg).filter(msg -> msg.startsWith("event "))
				.collect(Collectors.toList());
	}

	/**
	 * Matches a whole message, not a substring as the other tests' helpers do.
	 */
	private static boolean logged(String text) {
		return ShadowLog.getLogs().stream().anyMatch(entry -> entry.msg.equals(text));
	}

	private static Intent invoke(String method) {
		return new Intent(Enhance.ACTION_INVOKE).putExtra("method", method);
	}

	/**
	 * Builds a map from alternating keys and values. An odd number of arguments throws
	 * ArrayIndexOutOfBoundsException on the last key.
	 */
	private static HashMap<String, String> params(String... pairs) {
		HashMap<String, String> params = new HashMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1]);
		}
		return params;
	}

	@Test
	public void trackingFollowsConsentAndSendsCustomAndPurchaseEvents() {
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		assertTrue(logged("Start tracking from init."));
		assertTrue(logged("attribute: af_status = Organic"));

		activity.sendBroadcast(invoke("logCustomEvent").putExtra("eventName", "level_up").putExtra("params", params("stage", "2")));
		assertEquals(List.of("event level_up {stage=2}"), sent());

		ShadowLog.clear();
		// The first purchase must map productId "gems" to af_content_id, USD to af_currency, 0.99
		// to af_revenue and quantity 3 to af_quantity, with af_content_type passed through.
		activity.sendBroadcast(invoke("logPurchaseEvent").putExtra("productId", "gems").putExtra("currencyCode", "USD")
				.putExtra("value", 0.99).putExtra("params", params("quantity", "3", "af_content_type", "currency")));
		activity.sendBroadcast(invoke("logPurchaseEvent").putExtra("productId", "coins").putExtra("currencyCode", "EUR")
				.putExtra("value", 2.5).putExtra("params", params("quantity", "2.5")));
		List<String> purchases = sent();
		assertEquals(2, purchases.size());
		for (String part : List.of("event af_purchase {", "af_revenue=0.99", "af_content_id=gems", "af_currency=USD", "af_quantity=3", "af_content_type=currency")) {
			assertTrue(purchases.get(0), purchases.get(0).contains(part));
		}
		// The second purchase's quantity "2.5" is expected as af_quantity=1. With no content type
		// given, none may be sent.
		for (String part : List.of("af_revenue=2.5", "af_content_id=coins", "af_currency=EUR", "af_quantity=1")) {
			assertTrue(purchases.get(1), purchases.get(1).contains(part));
		}
		assertTrue(!purchases.get(1).contains("af_content_type"));

		ShadowLog.clear();
		// OPTED_OUT reaches every adapter through setDataConsent. The stop must be logged, and the
		// event sent after it must not appear.
		activity.sendBroadcast(invoke("setDataConsent").putExtra("status", "OPTED_OUT"));
		activity.sendBroadcast(invoke("logCustomEvent").putExtra("eventName", "unseen"));
		assertTrue(logged("Stop tracking from data consent change."));
		assertEquals(List.of(), sent());

		// Opting back in must restart tracking, so only the event sent after it appears.
		activity.sendBroadcast(invoke("setDataConsent").putExtra("status", "OPTED_IN"));
		activity.sendBroadcast(invoke("logCustomEvent").putExtra("eventName", "back"));
		assertTrue(logged("Start tracking from data consent change."));
		assertEquals(List.of("event back {}"), sent());
	}
}

/*
 * Robolectric tests of Enhance through two real activities. The first test tracks the foreground
 * activity across pause, resume and stop, and counts adapter set-ups. The second sends INVOKE
 * intents by broadcast and by startActivity, expecting them to run in process, while intents with
 * other actions go on to the system.
 */
package com.sysafen.enhance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalvolio.dependency.auth.base.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class EnhanceTest {

	/**
	 * Counts log messages under any tag that contain the text, so a repeated set-up would show up
	 * as a higher count.
	 */
	private static long count(String text) {
		return ShadowLog.getLogs().stream().filter(entry -> entry.msg.contains(text)).count();
	}

	@Test
	public void lifecycleKeepsTheForegroundActivityAndTheFirstCreateSetsUpTheAdapters() {
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		assertSame(first.get(), Enhance.getForegroundActivity());
		assertSame(first.get().getApplication(), Enhance.getApplicationInstance());

		// Pausing the only activity clears the foreground, and resuming it restores it.
		first.pause();
		assertNull(Enhance.getForegroundActivity());
		first.resume();
		assertSame(first.get(), Enhance.getForegroundActivity());

		// The first activity is paused before the second starts and stopped only afterwards. Since
		// the second is foreground by then, that late stop must not clear it.
		first.pause();
		Activity second = Robolectric.setupActivity(com.zalvolio.dependency.plus.MainActivity.class);
		first.stop();
		assertSame("another activity's stop leaves the foreground as it is", second, Enhance.getForegroundActivity());
		// Two activities of one application still give three "initializing" lines, one per
		// adapter.
		assertEquals("one set-up for the application", 3, count("initializing "));
	}

	@Test
	public void invokeIntentsRunInProcessAndOtherIntentsGoOn() {
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		HashMap<String, String> params = new HashMap<>();
		params.put("stage", "2");

		activity.sendBroadcast(new Intent(Enhance.ACTION_INVOKE).putExtra("method", "logCustomEvent").putExtra("eventName", "level_up").putExtra("params", params));
		activity.startActivity(new Intent(Enhance.ACTION_INVOKE).putExtra("method", "logCustomEvent").putExtra("eventName", "quit"));
		assertEquals(1, count("event level_up {stage=2}"));
		assertEquals(1, count("event quit {}"));
		// Neither INVOKE intent may reach the system: no activity is started and no broadcast is
		// recorded.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());

		activity.sendBroadcast(new Intent(Enhance.ACTION_INVOKE).putExtra("method", "noSuchCall"));
		assertEquals(1, count("unknown method: noSuchCall"));

		// An intent with another action must go on unchanged both as a broadcast and as an
		// activity start.
		Intent other = new Intent("some.OTHER");
		activity.sendBroadcast(other);
		activity.startActivity(other);
		assertSame(other, shadowOf(activity.getApplication()).getBroadcastIntents().get(0));
		assertEquals("some.OTHER", shadowOf(activity).getNextStartedActivity().getAction());
	}
}

/*
 * Starts three screen activities under Robolectric and checks that each one's content root holds
 * exactly one FrameLayout. It then checks that an intent with no action, sent from that activity,
 * is recorded among the application's broadcasts.
 */
package com.zalvolio.dependency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void eachScreenShowsItsLayout() {
		for (Class<? extends Activity> screen : List.of(com.zalvolio.dependency.auth.base.MainActivity.class,
				com.zalvolio.dependency.drive.MainActivity.class, com.zalvolio.dependency.plus.MainActivity.class)) {
			// setupActivity runs create, start and resume, so the layout is in place before the
			// lookup.
			Activity activity = Robolectric.setupActivity(screen);
			ViewGroup content = activity.findViewById(android.R.id.content);
			assertEquals(1, content.getChildCount());
			assertTrue(content.getChildAt(0) instanceof FrameLayout);

			// Intent does not override equals, so contains looks for this same object.
			Intent noAction = new Intent().setPackage(activity.getPackageName());
			activity.sendBroadcast(noAction);
			assertTrue("an intent with no action is broadcast", shadowOf(activity.getApplication()).getBroadcastIntents().contains(noAction));
		}
	}
}

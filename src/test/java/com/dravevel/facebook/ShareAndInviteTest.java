/*
 * Robolectric tests of the MyShare and MyInvite screens. Each test launches a screen with the
 * extras it reads, takes the dialog that screen started for a result, checks the request code and
 * the forwarded content, then answers it. The reply helper checks both that the callback logged
 * the outcome and that the screen is finishing. That matches the callbacks' close step, which
 * finishes the activity held in AirCommand.
 */
package com.dravevel.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dravevel.facebook.invite.MyInvite;
import com.dravevel.facebook.sharing.MyShare;
import com.facebook.CallbackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ShareAndInviteTest {

	private static boolean logged(String text) {
		return ShadowLog.getLogs().stream().anyMatch(entry -> entry.msg.contains(text));
	}

	/**
	 * Points the given intent at the screen, changing the caller's intent in place, and runs it
	 * through Robolectric's setup lifecycle.
	 */
	private static Activity launch(Class<? extends Activity> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	/** Answers the dialog that the screen opened and checks that the callback heard it and closed the screen. */
	private static void reply(Activity screen, ShadowActivity.IntentForResult dialog, int resultCode, Intent data, String heard) {
		// Routes the result back as if the dialog had finished, so the screen's onActivityResult
		// runs and, through it, the callback.
		shadowOf(screen).receiveResult(dialog.intent, resultCode, data);
		assertTrue(logged(heard));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void linkIsSharedAndASuccessClosesTheScreen() {
		// SHARE_MODEL 0 is expected to share a link: CONTENT_URL must arrive as the dialog's
		// content_url, and a reply with post_id 9 counts as success.
		Activity screen = launch(MyShare.class, new Intent().putExtra("SHARE_MODEL", 0).putExtra("CONTENT_URL", "http://link.example"));
		ShadowActivity.IntentForResult dialog = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(CallbackManager.SHARE_REQUEST_CODE, dialog.requestCode);
		assertEquals(Uri.parse("http://link.example"), dialog.intent.getParcelableExtra("content_url"));
		reply(screen, dialog, Activity.RESULT_OK, new Intent().putExtra("post_id", "9"), "share success: post 9");
	}

	@Test
	public void photoIsSharedAndACancelClosesTheScreen() {
		// SHARE_MODEL 1 shares a photo, so IMG_URL must be the first entry of the photos list. A
		// canceled reply must still close the screen.
		Activity screen = launch(MyShare.class, new Intent().putExtra("SHARE_MODEL", 1).putExtra("IMG_URL", "file:///sdcard/cat.jpg"));
		ShadowActivity.IntentForResult dialog = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Uri.parse("file:///sdcard/cat.jpg"), dialog.intent.getParcelableArrayListExtra("photos").get(0));
		reply(screen, dialog, Activity.RESULT_CANCELED, null, "share cancelled");
	}

	@Test
	public void videoIsSharedAndAnErrorClosesTheScreen() {
		// SHARE_MODEL 2 shares the video at VIDEO_URL. A reply that carries an error extra of
		// "offline" yields the error callback, which also closes the screen.
		Activity screen = launch(MyShare.class, new Intent().putExtra("SHARE_MODEL", 2).putExtra("VIDEO_URL", "content://media/video/3"));
		ShadowActivity.IntentForResult dialog = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Uri.parse("content://media/video/3"), dialog.intent.getParcelableExtra("video"));
		reply(screen, dialog, Activity.RESULT_OK, new Intent().putExtra("error", "offline"), "share error: offline");
	}

	@Test
	public void anotherShareModelOpensNothing() {
		// With model 5, no dialog may start, so no callback runs and the screen must stay open.
		Activity screen = launch(MyShare.class, new Intent().putExtra("SHARE_MODEL", 5));
		assertNull(shadowOf(screen).getNextStartedActivityForResult());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void inviteOpensTheInviteDialogAndItsResultClosesTheScreen() {
		// The invite screen must forward LINK_URL and IMG_URL as the dialog's app link and preview
		// image under the app-invite request code. A completed reply then logs success and closes
		// the screen.
		Activity screen = launch(MyInvite.class, new Intent().putExtra("LINK_URL", "https://app.example/link").putExtra("IMG_URL", "https://app.example/img.png"));
		ShadowActivity.IntentForResult dialog = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(CallbackManager.APP_INVITE_REQUEST_CODE, dialog.requestCode);
		assertEquals("https://app.example/link", dialog.intent.getStringExtra("app_link_url"));
		assertEquals("https://app.example/img.png", dialog.intent.getStringExtra("preview_image_url"));
		reply(screen, dialog, Activity.RESULT_OK, new Intent().putExtra("didComplete", true), "invite success");
	}
}

/*
 * Robolectric tests of MainActivity's Facebook set-up. The first test fakes the package signature
 * and launches the activity. It then checks the logged app id, key hash, SDK version and login
 * state, and the LikeView added last to the content view. It also checks the share dialog started
 * for a result, whose reply must reach the share callback. The second test feeds login results
 * straight into onActivityResult, checks the login callback and both trackers, and then checks a
 * fresh launch.
 */
package bralaTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.widget.LikeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.security.MessageDigest;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * True when any captured log message, under any tag, contains the text.
	 */
	private static boolean logged(String text) {
		return ShadowLog.getLogs().stream().anyMatch(entry -> entry.msg.contains(text));
	}

	@Test
	public void createSetsUpFacebookAndOpensTheShareDialogWhoseResultReachesItsCallback() throws Exception {
		Application application = RuntimeEnvironment.getApplication();
		// Installs a single certificate so that HashKey has bytes to hash. The expected hash is
		// recomputed from the same bytes with java.util.Base64, whose output has no line breaks
		// and so matches Android's Base64.NO_WRAP.
		byte[] certificate = {1, 2, 3};
		shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName()).signatures =
				new Signature[] {new Signature(certificate)};
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		assertTrue(FacebookSdk.isInitialized());
		assertTrue(logged("initialized for app id YOUR_FACEBOOK_APP_ID"));
		assertTrue(logged("hashKey = " + Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(certificate))));
		assertTrue(logged("getSdkVersion = "));
		assertTrue(logged("is login? NO"));
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The LikeView must be the last child added to the content view.
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof LikeView);

		// The share dialog must be the next activity started for a result, under the SDK's share
		// request code, carrying the link, title, description and ref extras.
		ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(CallbackManager.SHARE_REQUEST_CODE, share.requestCode);
		assertEquals(Uri.parse("http://shared.example"), share.intent.getParcelableExtra("content_url"));
		assertEquals("title!", share.intent.getStringExtra("title"));
		assertEquals("description!", share.intent.getStringExtra("description"));
		assertEquals("ref", share.intent.getStringExtra("ref"));

		// A reply with post_id 42 must be logged by the share callback. The activity is expected
		// not to finish, since that callback closes only the activity held in
		// AirCommand.SHARE_ACTIVITY.
		shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, new Intent().putExtra("post_id", "42"));
		assertTrue(logged("share success: post 42"));
		assertFalse(activity.isFinishing());

		// An intent with no action is expected to pass through sendBroadcast unchanged and to be
		// the first recorded broadcast.
		Intent noAction = new Intent().setPackage(activity.getPackageName());
		activity.sendBroadcast(noAction);
		assertEquals("an intent with no action is broadcast", noAction, shadowOf(application).getBroadcastIntents().get(0));
	}

	@Test
	public void loginResultReachesItsCallbackAndTheTrackersAndTheNextLaunchLogsOut() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();

		// The result is delivered directly under the login request code. Its extras carry a token,
		// user id 7 and name Ann, and the login callback, the access-token tracker and the profile
		// tracker must each log them.
		activity.onActivityResult(CallbackManager.LOGIN_REQUEST_CODE, Activity.RESULT_OK, new Intent()
				.putExtra("access_token", "token").putExtra("user_id", "7").putExtra("name", "Ann"));
		assertTrue(logged("login success: user 7"));
		assertTrue(logged("access token changed: user 7"));
		assertTrue(logged("profile changed: Ann"));

		// The log is cleared after the pause, so only the lines from the error reply are checked.
		// A reply with an error extra of "denied" must still reach the login callback.
		controller.pause();
		ShadowLog.clear();
		activity.onActivityResult(CallbackManager.LOGIN_REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("error", "denied"));
		assertTrue(logged("login error: denied"));

		// A new launch is expected to log that a login was found, yet leave no current access
		// token afterwards.
		Robolectric.setupActivity(MainActivity.class);
		assertTrue(logged("is login? YES"));
		assertNull(AccessToken.getCurrentAccessToken());
	}
}

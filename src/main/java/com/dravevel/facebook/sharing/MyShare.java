/*
 * Opens a Facebook share dialog right after creation, choosing link, photo or video content from
 * the SHARE_MODEL extra of the launching intent. onCreate picks one of three builders. Each
 * builder reads its URL extra, wraps it in the matching ShareContent type and passes it to
 * toShare. toShare creates the dialog, registers the share callback on the activity's
 * CallbackManager and shows it. The result returns through onActivityResult to that
 * CallbackManager, and the other hooks report to Enhance as in the invite activity.
 */
package com.dravevel.facebook.sharing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dravevel.facebook.AirCommand;
import com.dravevel.facebook.callBacks.MyFacebookCallback_share;
import com.facebook.CallbackManager;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;
import com.sysafen.enhance.Enhance;
import com.sysafen.enhance.injection.tools.Inject;
import com.sysafen.enhance.injection.tools.InjectionMethod;
import com.sysafen.enhance.injection.tools.InjectionUtils;
import com.sysafen.enhance.injection.tools.InsertionLocation;

public class MyShare extends Activity
{
	/**
	 * Shared by toShare, which registers the callback on it, and onActivityResult, which forwards
	 * results into it. It is created before the switch, so it exists whenever a dialog is opened.
	 */
	private CallbackManager _callbackManager;
	private Bundle _extras;
	/**
	 * Read once in onCreate. Bundle.getInt returns 0 when SHARE_MODEL is absent, so an intent
	 * without it leads to a link share.
	 */
	private int _shareModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Enhance.onActivityCreate(this, savedInstanceState);

		// Publishes this instance through a static field on AirCommand so other code can reach the
		// running share activity.
		AirCommand.SHARE_ACTIVITY = MyShare.this;

		_callbackManager = CallbackManager.Factory.create();

		// extract extras
		_extras = getIntent().getExtras();
		_shareModel = _extras.getInt("SHARE_MODEL");

		// check the selected share model: 0 link, 1 photo, 2 video
		switch (_shareModel) 
		{
			case 0:
				toShareLink();
				break;

			case 1:
				toSharePhoto();
				break;

			case 2:
				toShareVideo();
				break;

			// Any other value, such as 3, opens no dialog and leaves the activity running with
			// nothing shown.
			default:
				break;
		}
	}

	@Override
	@Inject(insertion = InsertionLocation.AFTER_SUPER, method = InjectionMethod.INSERT_OR_APPEND)
	protected void onStart() 
	{
		super.onStart();
		InjectionUtils.START_INJECTION();
		Enhance.onActivityStart(this);
		InjectionUtils.END_INJECTION();
	}
	
	@Override
	@Inject(insertion = InsertionLocation.AFTER_SUPER, method = InjectionMethod.INSERT_OR_APPEND)
	protected void onStop() 
	{
		super.onStop();
		InjectionUtils.START_INJECTION();
		Enhance.onActivityStop(this);
		InjectionUtils.END_INJECTION();
	}

	private void toShareVideo() 
	{
		// VIDEO_URL, a file or content Uri, must be present, as CONTENT_URL below.
		ShareVideo video = new ShareVideo.Builder()
				.setLocalUrl(Uri.parse(_extras.getString("VIDEO_URL")))
				.build();
		toShare(new ShareVideoContent.Builder().setVideo(video).build());
	}

	private void toSharePhoto() 
	{
		// IMG_URL, a file or content Uri, must be present, as CONTENT_URL below.
		SharePhoto photo = new SharePhoto.Builder()
				.setImageUrl(Uri.parse(_extras.getString("IMG_URL")))
				.build();
		toShare(new SharePhotoContent.Builder().addPhoto(photo).build());
	}

	private void toShareLink() 
	{
		// Create the content
		ShareLinkContent.Builder contentBuilder = new ShareLinkContent.Builder();
		// Uri.parse does not validate the string, so whether a malformed CONTENT_URL is accepted
		// is left to the share dialog.
		contentBuilder.setContentUrl(Uri.parse(_extras.getString("CONTENT_URL")));

		ShareLinkContent content = contentBuilder.build();
		toShare(content);
	}

	/**
	 * Common tail of all three builders. A new ShareDialog is made on each call, and its callback
	 * is registered on _callbackManager before show, so the result routed through onActivityResult
	 * reaches MyFacebookCallback_share.
	 */
	private void toShare(ShareContent content) 
	{
		// Create the Dialog and register a callback
		ShareDialog shareDialog = new ShareDialog(MyShare.this);
		MyFacebookCallback_share fbShareCallback = new MyFacebookCallback_share(MyShare.this);
		shareDialog.registerCallback(_callbackManager, fbShareCallback);

		shareDialog.show(content);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		Enhance.onActivityResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
		// The CallbackManager comes last, after Enhance and the base class; without this call the
		// share callback never gets a result.
		_callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	@Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
	public void onBackPressed() 
	{
		InjectionUtils.START_INJECTION();
		Enhance.onActivityBackPressed(this);
		InjectionUtils.END_INJECTION();
		super.onBackPressed();
	}
	
	@Override
	protected void onPause() 
	{
		Enhance.onActivityPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		Enhance.onActivityResume(this);
	}

	@Override
	protected void onDestroy() 
	{
		Enhance.onActivityDestroy(this);
		super.onDestroy();
	}

	@Override
	@Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
	public void sendBroadcast(Intent intent) 
	{
		InjectionUtils.START_INJECTION();
		// Intents with the com.sysafen.INVOKE action go to Enhance and are not broadcast; all others
		// reach super.sendBroadcast.
		if ("com.sysafen.INVOKE".equals(intent.getAction()))
		{
			Enhance.emulateBroadcastReceive(this, intent);
		}
		else
		{
			InjectionUtils.END_INJECTION();
			super.sendBroadcast(intent);
		}
	}
	
	@Override
	@Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
	public void startActivity(Intent intent)
	{
		InjectionUtils.START_INJECTION();
		// When Enhance.interceptIntent reports true, the intent is treated as handled and
		// super.startActivity is not called.
		if (!Enhance.interceptIntent(this, intent))
		{
			InjectionUtils.END_INJECTION();
			super.startActivity(intent);
		}
	}
}

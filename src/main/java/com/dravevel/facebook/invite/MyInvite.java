/*
 * Shows the Facebook app invite dialog as soon as the activity is created. The invite is built
 * from the link and preview image URLs in the launching intent's extras. The dialog's outcome
 * comes back through onActivityResult, which hands it to the CallbackManager created in onCreate
 * so the registered invite callback receives it. The lifecycle, back-press, broadcast and
 * activity-start hooks also report to Enhance, which can take INVOKE broadcasts and intercept
 * outgoing activity launches.
 */
package com.dravevel.facebook.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dravevel.facebook.AirCommand;
import com.dravevel.facebook.callBacks.MyFacebookCallback_invite;
import com.facebook.CallbackManager;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.sysafen.enhance.Enhance;
import com.sysafen.enhance.injection.tools.Inject;
import com.sysafen.enhance.injection.tools.InjectionMethod;
import com.sysafen.enhance.injection.tools.InjectionUtils;
import com.sysafen.enhance.injection.tools.InsertionLocation;

public class MyInvite extends Activity
{
	/**
	 * Created in onCreate and used twice: to register the invite callback, and in onActivityResult
	 * to route dialog results to it.
	 */
	private CallbackManager _callbackManager;
	private Bundle _extras;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Enhance.onActivityCreate(this, savedInstanceState);

		// Publishes this instance through a static field on AirCommand, where other code can reach
		// the running invite activity.
		AirCommand.INVITE_ACTIVITY = MyInvite.this;

		_callbackManager = CallbackManager.Factory.create();

		// extract extras
		_extras = getIntent().getExtras();

		// Both values are read from _extras without a check, so the launching intent must carry
		// extras.
		AppInviteContent content = new AppInviteContent.Builder()
		        .setApplinkUrl(_extras.getString("LINK_URL"))
		        .setPreviewImageUrl(_extras.getString("IMG_URL"))
		        .build();

		AppInviteDialog inviteDialog = new AppInviteDialog(MyInvite.this);
		MyFacebookCallback_invite fbInviteCallback = new MyFacebookCallback_invite(MyInvite.this);
		// Ties fbInviteCallback to _callbackManager, which hands it the results that
		// onActivityResult forwards.
		inviteDialog.registerCallback(_callbackManager, fbInviteCallback);
		AppInviteDialog.show(MyInvite.this, content);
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Enhance sees the result first, then the base class, then the CallbackManager.
		Enhance.onActivityResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forwarding the registered callback never learns whether the invite went
		// through.
		_callbackManager.onActivityResult(requestCode, resultCode, data);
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
	public void onBackPressed() 
	{
		InjectionUtils.START_INJECTION();
		Enhance.onActivityBackPressed(this);
		InjectionUtils.END_INJECTION();
		super.onBackPressed();
	}
	
	@Override
	@Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
	public void sendBroadcast(Intent intent) 
	{
		InjectionUtils.START_INJECTION();
		// Intents with the com.sysafen.INVOKE action go to Enhance and are not broadcast; every other
		// intent reaches super.sendBroadcast.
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
		// When Enhance.interceptIntent returns true the intent counts as handled and
		// super.startActivity is skipped; on false the launch proceeds as usual.
		if (!Enhance.interceptIntent(this, intent))
		{
			InjectionUtils.END_INJECTION();
			super.startActivity(intent);
		}
	}

}

/*
 * Runs a Facebook SDK demo screen and also passes its lifecycle calls, back key, results,
 * broadcasts and activity starts to Enhance. onCreate initialises the SDK, registers login and
 * share callbacks on one shared CallbackManager, ends any current login, overlays a Like view and
 * opens a share dialog straight away. Results from the login and share flows come back through
 * onActivityResult, which hands them to callbackManager so the registered callbacks can run. Token
 * and profile tracking is switched on in onResume and off in onPause and onDestroy.
 */
package bralaTia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.dravevel.facebook.callBacks.MyAccessTokenTracker;
import com.dravevel.facebook.callBacks.MyFacebookCallback_login;
import com.dravevel.facebook.callBacks.MyFacebookCallback_share;
import com.dravevel.facebook.callBacks.MyProfileTracker;
import com.dravevel.facebook.hashKey.HashKey;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.LikeView;
import com.facebook.share.widget.ShareDialog;
import com.sysafen.enhance.Enhance;
import com.sysafen.enhance.injection.tools.Inject;
import com.sysafen.enhance.injection.tools.InjectionMethod;
import com.sysafen.enhance.injection.tools.InjectionUtils;
import com.sysafen.enhance.injection.tools.InsertionLocation;

public class MainActivity extends Activity {
	
	/**
	 * Built in onCreate with this activity; tracking starts in onResume and stops in onPause and
	 * onDestroy, the same as profileTracker.
	 */
	private MyAccessTokenTracker accessTokenTracker;
	private MyProfileTracker profileTracker;
	/**
	 * Shared by the login callback and the share dialog, so the single forward in onActivityResult
	 * serves both flows.
	 */
	private CallbackManager callbackManager;
	private MyFacebookCallback_login fbLoginCallback;
	private MyFacebookCallback_share fbShareCallback;
	private ShareDialog shareDialog;
	/**
	 * Null until showLikeBtn runs; kept so onDestroy can detach its error listener.
	 */
	private LikeView likeButton;

	@Override
	@Inject(insertion = InsertionLocation.AFTER_SUPER, method = InjectionMethod.INSERT_OR_APPEND)
	protected void onStart() {

		// The Enhance call sits after super.onStart(), between the START_INJECTION and
		// END_INJECTION markers, matching the AFTER_SUPER location in the annotation.
		super.onStart();

		InjectionUtils.START_INJECTION();

		Enhance.onActivityStart(this);

		InjectionUtils.END_INJECTION();
	}
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Enhance is told of creation right after the framework's onCreate and before any Facebook
        // setup.
        Enhance.onActivityCreate(this, savedInstanceState);

        // The application id is set before sdkInitialize is called.
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(getApplicationContext());
		
		// Both trackers are created only after the SDK is initialised; they stay idle until
		// onResume starts them.
		accessTokenTracker = new MyAccessTokenTracker(this);
		profileTracker = new MyProfileTracker(this);

		callbackManager = CallbackManager.Factory.create();

		// Callback registration
		fbLoginCallback = new MyFacebookCallback_login(this);
		// fbLoginCallback only hears of login results when callbackManager.onActivityResult is
		// called from onActivityResult.
		LoginManager.getInstance().registerCallback(callbackManager, fbLoginCallback);
		
        // in your OnCreate() method
		String hashKey = HashKey.GET(getApplicationContext());
        // The HashKey.GET value, SDK version and initialisation state are only written to logcat
        // at info level.
        Log.i("FACEBOOK", "hashKey = " + hashKey);
        
        Log.i("FACEBOOK", "getSdkVersion = " + FacebookSdk.getSdkVersion());
        Log.i("FACEBOOK", "isInitialized = " + FacebookSdk.isInitialized());

        // -------------->>>>>>>>>>>>>>>>>>>>> check if it's login
		checkLoginStatus(AccessToken.getCurrentAccessToken());

		//-------------------->> Like button (This will be added on top of everything)
		showLikeBtn();
		
		
		
		//------------------->> Share it
		ShareLinkContent.Builder contentBuilder = new ShareLinkContent.Builder();
		// The link, description, title and ref are all fixed, so every share offers the same
		// content.
		contentBuilder.setContentUrl(Uri.parse("http://shared.example"));
		contentBuilder.setContentDescription("description!");
		contentBuilder.setContentTitle("title!");
		contentBuilder.setRef("ref");
		
		ShareLinkContent content = contentBuilder.build();
		shareDialog = new ShareDialog(this);
		fbShareCallback = new MyFacebookCallback_share(this);
		// Registered on the same callbackManager as the login callback.
		shareDialog.registerCallback(callbackManager, fbShareCallback);
		// Called before onCreate returns, so the dialog opens each time the activity is created.
		shareDialog.show(content);
		
	}
	
	

	@Override
	@Inject(insertion = InsertionLocation.AFTER_SUPER, method = InjectionMethod.INSERT_OR_APPEND)
	protected void onStop() {

		super.onStop();

		InjectionUtils.START_INJECTION();

		// Enhance runs after super.onStop(), matching the AFTER_SUPER location in the annotation.
		Enhance.onActivityStop(this);

		InjectionUtils.END_INJECTION();

	}


	// ================================================
	// ================================================
	// + lIKE BUTTON
	// ================================================
	// ================================================
	
	private void showLikeBtn() 
	{		
		// Builds a Like view for a page and lays it over the existing content; setX and setY move
		// it 250 and 500 pixels from its left and top edges.
		likeButton = new LikeView(this);
		likeButton.setLikeViewStyle(LikeView.Style.STANDARD);
		likeButton.setX(250);
		likeButton.setY(500);
		likeButton.setObjectIdAndType("https://www.facebook.com/examplepage", LikeView.ObjectType.PAGE);
		likeButton.invalidate();
		likeButton.setEnabled(true);
		likeButton.setForegroundColor(Color.parseColor("#FF9900"));
		
		likeButton.setOnErrorListener(new LikeView.OnErrorListener()
		{
			@Override
			public void onError(FacebookException error)
			{
				Log.e("FACEBOOK", "LIKE ERROR!");
			}
		});
		
        // MATCH_PARENT in both directions gives the view the full size of its parent.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
        // addContentView puts the view on top of whatever content the activity already shows.
        addContentView(likeButton, layoutParams);
		
	}
	
	// ================================================
	// ================================================
	// + BACK KEY
	// ================================================
	// ================================================
	
	@Override
	@Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
	public void onBackPressed() {

		InjectionUtils.START_INJECTION();

		// Enhance hears of the back press before super.onBackPressed(), which by default finishes
		// the activity.
		Enhance.onActivityBackPressed(this);

		InjectionUtils.END_INJECTION();

		super.onBackPressed();

	}
	
	
	// ================================================
	// ================================================
	// + CHECK LOGIN STATUS
	// ================================================
	// ================================================
	
	public void checkLoginStatus(AccessToken accessToken)
    {
		// A non-null token is treated as logged in and the session is ended at once through
		// LoginManager; a null token is only logged.
		if (accessToken!=null)
		{
			Log.d("FACEBOOK", "is login? YES");
			
			LoginManager.getInstance().logOut();
		}
		else
		{
			Log.d("FACEBOOK", "is login? NO");
		}
    }

	@Override
	@Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
	public void sendBroadcast(Intent intent) {
		InjectionUtils.START_INJECTION();

		// A null action fails the equals check, and the intent is broadcast as usual.
		if("com.sysafen.INVOKE".equals(intent.getAction())) {
			// An INVOKE intent goes to Enhance in-process and is never broadcast.
			Enhance.emulateBroadcastReceive(this, intent);
		} else {
			InjectionUtils.END_INJECTION();
			super.sendBroadcast(intent);
		}
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Enhance sees each result first, then the framework, then callbackManager, which passes
		// login and share results to their callbacks.
		Enhance.onActivityResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);

        callbackManager.onActivityResult(requestCode, resultCode, data);
        
	}

	@Override
	@Inject(insertion = InsertionLocation.START_OF_METHOD, method = InjectionMethod.INSERT_OR_APPEND)
	public void startActivity(Intent intent) {

		InjectionUtils.START_INJECTION();

		// A true result means Enhance took the intent, so nothing is launched; false falls through
		// to the normal launch.
		if(!Enhance.interceptIntent(this, intent)) {
			InjectionUtils.END_INJECTION();
			super.startActivity(intent);
		}
	}
	
	@Override
	protected void onPause() {
		// Enhance is told before super.onPause(); the trackers stop afterwards, pairing with
		// startTracking in onResume.
		Enhance.onActivityPause(this);
		super.onPause();
		accessTokenTracker.stopTracking();
		profileTracker.stopTracking();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Tracking is restarted on every resume, so token and profile changes are followed only
		// while the activity is resumed.
		accessTokenTracker.startTracking();
		profileTracker.startTracking();
		Enhance.onActivityResume(this);
	}

	@Override
	public void onDestroy() {
		Enhance.onActivityDestroy(this);
		super.onDestroy();
		accessTokenTracker.stopTracking();
		profileTracker.stopTracking();
		
		// The anonymous error listener holds a reference to this activity; clearing it lets the
		// view drop that reference.
		if(likeButton != null) likeButton.setOnErrorListener(null);
		
	}
}

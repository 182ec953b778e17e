// Stand-in for the Facebook SDK (sign-in and sharing), which can't be had here.
// A login result carries "user_id" and "name" in its extras.
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

public class LoginManager {
	private static final LoginManager INSTANCE = new LoginManager();

	public static LoginManager getInstance() {
		return INSTANCE;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		callbackManager.registerCallback(CallbackManager.LOGIN_REQUEST_CODE, callback, extras -> {
			AccessToken accessToken = new AccessToken(extras.getString("user_id"));
			AccessToken.setCurrentAccessToken(accessToken);
			Profile.setCurrentProfile(new Profile(extras.getString("name")));
			return new LoginResult(accessToken);
		});
	}

	public void logOut() {
		AccessToken.setCurrentAccessToken(null);
		Profile.setCurrentProfile(null);
	}
}

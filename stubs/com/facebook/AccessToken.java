// Stand-in for the Facebook SDK (sign-in and sharing), which can't be had here.
package com.facebook;

public class AccessToken {
	private static AccessToken sCurrent;

	private final String userId;

	public AccessToken(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public static AccessToken getCurrentAccessToken() {
		return sCurrent;
	}

	public static void setCurrentAccessToken(AccessToken accessToken) {
		AccessToken old = sCurrent;
		sCurrent = accessToken;
		if (old != accessToken) {
			AccessTokenTracker.notifyChange(old, accessToken);
		}
	}
}

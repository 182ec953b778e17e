// Stand-in for the Dorlebex ad network's SDK, which can't be had here: an ad loads at once while
// its activity lives, and showing it opens and closes it, as there is no ad to look at.
package com.dorlebex.sdk.api;

import android.app.Activity;

import com.dorlebex.sdk.api.ui_views.interstitial.BaseInterstitial;

public class DorlebexInterstitial extends BaseInterstitial {
	public enum AD_TYPE {
		INTERSTITIAL
	}

	private final Activity mActivity;
	private IOnInterstitialEventListener mListener;
	private boolean mLoaded;

	public DorlebexInterstitial(Activity activity, AD_TYPE adType) {
		mActivity = activity;
	}

	public void setOnInterstitialEventListener(IOnInterstitialEventListener listener) {
		mListener = listener;
	}

	public void loadAd() {
		mLoaded = null != mActivity && !mActivity.isFinishing() && !mActivity.isDestroyed();
		if (null != mListener) {
			if (mLoaded) {
				mListener.onReady();
			} else {
				mListener.onLoadFailed();
			}
		}
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		if (!mLoaded) {
			return;
		}
		mLoaded = false;
		if (null != mListener) {
			mListener.onOpened();
			mListener.onClosed();
		}
	}
}

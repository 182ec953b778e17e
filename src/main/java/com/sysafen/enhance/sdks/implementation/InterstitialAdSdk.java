package com.sysafen.enhance.sdks.implementation;

/**
 * An interstitial ad adapter; it reports its ad's events through the on* calls.
 */
public abstract class InterstitialAdSdk extends CommonSdk {

	public abstract boolean showInterstitialAd();

	public abstract boolean showInterstitialAd(String scenario);

	public abstract void forceHide();

	protected void onInterstitialReady() {
		logDebug("interstitial ready");
	}

	protected void onInterstitialUnavailable() {
		logDebug("interstitial unavailable");
	}

	protected void onInterstitialCompleted() {
		logDebug("interstitial completed");
	}

	protected void onInterstitialFailedToShow() {
		logDebug("interstitial failed to show");
	}
}

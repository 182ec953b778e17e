// Stand-in for the Dorlebex ad network's SDK, which can't be had here.
package com.dorlebex.sdk.api.ui_views.interstitial;

public abstract class BaseInterstitial {
	public interface IOnInterstitialEventListener {
		void onReady();

		void onLoadFailed();

		void onOpened();

		void onClosed();

		void onNoOffers();
	}
}

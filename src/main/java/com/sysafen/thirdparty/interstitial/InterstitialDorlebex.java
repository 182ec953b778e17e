/*
 * Interstitial adapter built on the shared Dorlebex setup. initializeSdkImpl registers
 * m_sdkListener with CommonDorlebex and calls initialize directly if the shared SDK is already up;
 * otherwise the listener calls it later. initialize creates the ad object once, attaches event
 * callbacks and starts a load. The callbacks keep m_isInterstitialReady in step with load results
 * and report to the base class, and a closed ad triggers the next load. showInterstitialAd shows
 * on the UI thread only when an ad is ready and loaded, and otherwise requests a load and reports
 * failure.
 */
package com.sysafen.thirdparty.interstitial;

import android.app.Activity;

import co.enhance.core.DataConsent;

import com.sysafen.enhance.Enhance;
import com.sysafen.enhance.sdks.implementation.InterstitialAdSdk;
import com.sysafen.thirdparty.common.CommonDorlebex;
import com.dorlebex.sdk.api.DorlebexInterstitial;
import com.dorlebex.sdk.api.ui_views.interstitial.BaseInterstitial;

/**
 * Becomes usable only after both its own configuration and the shared Dorlebex init have completed,
 * in either order.
 */
public class InterstitialDorlebex extends InterstitialAdSdk {
	/**
	 * True after the listener was registered with CommonDorlebex.
	 */
	boolean m_isConfigured;
	/**
	 * True from onReady until the ad is shown or a load fails or finds no offers.
	 */
	boolean m_isInterstitialReady;
	/**
	 * True once initialize has run; later calls to initialize do nothing.
	 */
	boolean m_initialized;
	
	private DorlebexInterstitial mInterstitial;
	
	/**
	 * Invoked by CommonDorlebex when the shared SDK reports success.
	 */
	private CommonDorlebex.SdkListener m_sdkListener = new CommonDorlebex.SdkListener() {
		@Override
		public void onSdkInitComplete() {
			initialize();
		}
	};
	
	@Override
	public boolean autoConfirmDataConsentOptIn() {
		return true;
	}
	
	@Override
	public void forceHide() {
		
	}
	
	@Override
	public DataConsent.Type getRecommendedDataConsentType() {
		return DataConsent.Type.API;
	}
	
	@Override
	public String getSdkId() {
		return "dorlebex";
	}
	
	@Override
	public String getSdkName() {
		return "Dorlebex";
	}
	
	@Override
	public String getSdkVersion() {
		return "0.8.8.7";
	}
	
	private void fetchAd() {
		// Skips loading before the ad object exists and while an ad is already ready; after
		// onReady, further calls do nothing until the flag is cleared.
		if(m_initialized && null != this.mInterstitial && !m_isInterstitialReady) {
			this.mInterstitial.loadAd();
		}
	}
	
	@Override
	protected void initializeSdkImpl() {
		// CommonDorlebex must be configured before this runs. Otherwise this adapter stays
		// unconfigured.
		if (Enhance.getBooleanMetadata("fgl.dorlebex.interstitials_enable")
				&& null != CommonDorlebex.getInstance()
				&& CommonDorlebex.getInstance().isConfigured()) {
			try {
				// Registered before the isInitialized check, so a success between the two calls
				// still reaches the listener; if both paths call initialize, the m_initialized
				// check makes the second call a no-op.
				CommonDorlebex.getInstance().setInterstitialListener(m_sdkListener);
				logDebug("configured");
				m_isConfigured = true;
				
				if(CommonDorlebex.getInstance().isInitialized()) {
					initialize();
				}
			} catch (Exception e) {
				logDebug("exception configuring Dorlebex: " + e.toString());
				e.printStackTrace();
			} catch (Error e) {
				logDebug("error configuring Dorlebex: " + e.toString());
				e.printStackTrace();
			}
		} else {
			logDebug("interstitials not configured");
		}
	}
	
	private void initialize() {
		if(!m_initialized) {
			// Set before building the ad object so a second call returns without creating another
			// one.
			m_initialized = true;
			mInterstitial = new DorlebexInterstitial(Enhance.getForegroundActivity(), DorlebexInterstitial.AD_TYPE.INTERSTITIAL);
			mInterstitial.setOnInterstitialEventListener(new BaseInterstitial.IOnInterstitialEventListener() {
				@Override
				public void onReady() {
					logDebug("onReady");
					m_isInterstitialReady = true;
					onInterstitialReady();
				}
				
				@Override
				public void onLoadFailed() {
					logDebug("onLoadFailed");
					m_isInterstitialReady = false;
					onInterstitialUnavailable();
				}
				
				@Override
				public void onOpened() {
					logDebug("onOpened");
				}
				
				@Override
				public void onClosed() {
					logDebug("onClosed");
					onInterstitialCompleted();
					// m_isInterstitialReady was already cleared when show ran, so this load passes
					// the fetchAd guard.
					fetchAd();
				}
				
				@Override
				public void onNoOffers() {
					// Treated like a failed load: nothing is ready and the base class is told so.
					m_isInterstitialReady = false;
					onInterstitialUnavailable();
				}
			});
			
			fetchAd();
		}
	}
	
	@Override
	protected void onDataConsentStatusChange(DataConsent.Status fromStatus, DataConsent.Status toStatus) {
		//ignore
	}
	
	@Override
	public boolean requiresDataConsent() {
		return CommonDorlebex.getInstance().requiresDataConsent();
	}
	
	@Override
	public boolean showInterstitialAd() {
		return this.showInterstitialAd(null);
	}
	
	@Override
	public boolean showInterstitialAd(String scenario) {
		// Both registration and ad-object creation must have happened before any show attempt.
		if(!m_isConfigured || !m_initialized) {
			logDebug("not configured");
			onInterstitialFailedToShow();
		} else {
			try {
				// Any of the three checks failing requests a new load, so a later call may find an
				// ad ready.
				if(!m_isInterstitialReady || null == mInterstitial || !mInterstitial.isLoaded()) {
					fetchAd();
					logDebug("no ad is currently ready");
					onInterstitialFailedToShow();
				} else {
					logDebug("show");
					
					Activity activity = Enhance.getForegroundActivity();
					if(null != activity) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									// Cleared before show so availability is withdrawn immediately
									// and the fetchAd in onClosed is not blocked.
									m_isInterstitialReady = false;
									onInterstitialUnavailable();
									InterstitialDorlebex.this.mInterstitial.show();
								} catch (Exception e) {
									logError("exception showing Dorlebex ad: " + e.toString(), e);
								} catch (Error e) {
									logError("error showing Dorlebex ad: " + e.toString(), e);
								}
							}
						});
						// Returns true once the show is posted, before it runs; failures inside
						// the Runnable are only logged.
						return true;
					}
					// No foreground activity to run on, so the show is reported as failed and
					// false is returned.
					onInterstitialFailedToShow();
				}
			} catch (Exception e) {
				logError("exception showing Dorlebex ad: " + e.toString(), e);
				onInterstitialFailedToShow();
			} catch (Error e) {
				logError("error showing Dorlebex ad: " + e.toString(), e);
				onInterstitialFailedToShow();
			}
		}
		return false;
	}
}

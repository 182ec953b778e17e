/*
 * Shared setup for the Dorlebex SDK. initializeSdkImpl reads the publisher id and security token,
 * checks API level 17 or higher and that at least one of three ad formats is enabled, registers an
 * SDK event listener, and calls initialize, marking itself configured once that call returns.
 * Success is reported later through the listener, which sets m_isInitialized and notifies each
 * registered adapter listener. Adapters use getInstance and isConfigured to decide whether to
 * register at all, then isInitialized to catch a success that arrived before they registered.
 */
package com.sysafen.thirdparty.common;

import android.os.Build;

import co.enhance.core.DataConsent;

import com.sysafen.enhance.Enhance;
import com.sysafen.enhance.sdks.implementation.CommonSdk;
import com.sysafen.enhance.sdks.implementation.InterstitialAdSdk;
import com.sysafen.enhance.sdks.implementation.OverlayAdSdk;
import com.sysafen.enhance.sdks.implementation.RewardedAdSdk;
import com.dorlebex.sdk.api.DorlebexSDK;
import com.dorlebex.sdk.api.interfaces.SDKEventListener;

/**
 * Shared Dorlebex setup for the interstitial, overlay and rewarded adapters. They register an
 * SdkListener to learn when the asynchronous init succeeds.
 */
public class CommonDorlebex extends CommonSdk {
	public static final String SDK_ID = "dorlebex";
	public static final String SDK_NAME = "Dorlebex";
	public static final String SDK_VERSION = "0.8.8.7";
	
	/**
	 * First constructed instance; getInstance returns null until a constructor has run.
	 */
	private static CommonDorlebex m_instance;
	
	/**
	 * True once initialize returned without throwing; the SDK may still be starting.
	 */
	private boolean m_configured;
	/**
	 * True only after the SDK reported onInitSuccess; stays false after onInitError.
	 */
	private boolean m_isInitialized;
	
	/**
	 * One slot per ad format; calling a setter again replaces the previous listener.
	 */
	private SdkListener m_interstitialListener;
	private SdkListener m_overlayListener;
	private SdkListener m_rewardedListener;
	
	private String publisherId;
	private String securityToken;
	
	
	public interface SdkListener {
		void onSdkInitComplete();
	}
	
	public static CommonDorlebex getInstance() {
		return m_instance;
	}
	
	public CommonDorlebex() {
		if(null == m_instance) {
			m_instance = this;
		}
	}
	
	public void setInterstitialListener(SdkListener l) {
		m_interstitialListener = l;
	}
	
	public void setOverlayListener(SdkListener l) {
		m_overlayListener = l;
	}
	
	public void setRewardedListener(SdkListener l) {
		m_rewardedListener = l;
	}
	
	@Override
	public boolean autoConfirmDataConsentOptIn() {
		return true;
	}
	
	@Override
	public DataConsent.Type getRecommendedDataConsentType() {
		return DataConsent.Type.API;
	}
	
	@Override
	public String getSdkId() {
		return SDK_ID;
	}
	
	@Override
	public String getSdkName() {
		return SDK_NAME;
	}
	
	@Override
	public String getSdkVersion() {
		return SDK_VERSION;
	}
	
	@Override
	protected void initializeSdkImpl() {
		String rawPublisherId = Enhance.getStringMetadata("fgl.dorlebex.publisher_id");
		// Surrounding whitespace is stripped, for example " abc " becomes "abc"; a missing value
		// stays null.
		this.publisherId = rawPublisherId != null ? rawPublisherId.trim() : null;
		this.securityToken = Enhance.getStringMetadata("fgl.dorlebex.security_token");
		
		// JELLY_BEAN_MR1 is API 17, so older devices never configure and no adapter will register.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			logDebug("Dorlebex requires at least Android API v17, but device has API v" + Build.VERSION.SDK_INT);
		} else if(null == this.publisherId || null == this.securityToken || (!InterstitialAdSdk.getBooleanMetadata("fgl.dorlebex.interstitials_enable") && !OverlayAdSdk.getBooleanMetadata("fgl.dorlebex.banner_enable") && !RewardedAdSdk.getBooleanMetadata("fgl.dorlebex.rewarded.enabled"))) {
			logDebug("not configured");
		} else {
			try {
				logDebug("initialize SDK");
				// Registered before initialize is called so the outcome of that call is delivered
				// here.
				DorlebexSDK.setSDKListener(new SDKEventListener() {
					@Override
					public void onInitError(String msg) {
						// On error, m_isInitialized stays false, so adapters never create their ad
						// objects, though m_configured still becomes true.
						logDebug("onInitError [msg: " + msg + "]");
					}
					
					@Override
					public void onInitSuccess() {
						logDebug("onInitSuccess");
						onDorlebexSdkInitialized();
					}
				});
				
				DorlebexSDK.initialize(Enhance.getForegroundActivity(), this.publisherId, this.securityToken);
				
				// Set right after the call returns, ahead of the asynchronous success callback.
				m_configured = true;
			} catch (Exception e) {
				logError("exception in Dorlebex: " + e.toString(), e);
			} catch (Error e) {
				logError("error in Dorlebex: " + e.toString(), e);
			}
		}
	}
	
	@Override
	public boolean isConfigured() {
		return m_configured;
	}
	
	@Override
	protected void onDataConsentStatusChange(DataConsent.Status fromStatus, DataConsent.Status toStatus) {
		//ignore
	}
	
	@Override
	public boolean requiresDataConsent() {
		// InterstitialDorlebex returns this same value from its own requiresDataConsent.
		return false;
	}
	
	/**
	 * Listeners set after this point are never called. Adapters must also check isInitialized
	 * themselves, as InterstitialDorlebex does.
	 */
	private void onDorlebexSdkInitialized() {
		logDebug("Dorlebex initialization COMPLETED");
		
		// Set before the listeners run, so a listener that checks isInitialized already sees true.
		m_isInitialized = true;
		
		if(null != m_interstitialListener) {
			m_interstitialListener.onSdkInitComplete();
		}
		if(null != m_overlayListener) {
			m_overlayListener.onSdkInitComplete();
		}
		if(null != m_rewardedListener) {
			m_rewardedListener.onSdkInitComplete();
		}
	}
	
	public boolean isInitialized() {
		return m_isInitialized;
	}
}

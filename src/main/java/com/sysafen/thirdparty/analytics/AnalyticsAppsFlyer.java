/*
 * Adapts AppsFlyer to the Enhance analytics SDK contract. The constructor reads the dev key for
 * the first instance only. initializeSdkImpl checks the key and the enabled flag, starts or stops
 * AppsFlyer tracking according to data consent, registers a conversion listener that only logs,
 * and then sets m_configured. Custom and purchase events reach trackEvent only after m_configured
 * is true, so events logged before a successful init are dropped. Consent changes re-apply the
 * same start/stop choice once configured.
 */
package com.sysafen.thirdparty.analytics;

import android.app.Activity;
import android.os.Bundle;

import co.enhance.core.DataConsent;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.sysafen.enhance.Enhance;
import com.sysafen.enhance.sdks.implementation.AnalyticsSdk;

import fgl.android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsAppsFlyer extends AnalyticsSdk {
	public static final String SDK_ID = "appsflyer";
	public static final String SDK_NAME = "AppsFlyer";
	public static final String SDK_VERSION = "4.8.11";
	
	/**
	 * First instance constructed; only that instance reads the dev key.
	 */
	private static AnalyticsAppsFlyer m_instance;
	
	/**
	 * Set only at the end of a successful initializeSdkImpl; it gates event forwarding and consent
	 * handling.
	 */
	private boolean m_configured;
	private String devKey;
	
	public AnalyticsAppsFlyer() {
		// A second instance keeps devKey null, so its initializeSdkImpl logs "not configured" and
		// returns.
		if (null == m_instance) {
			m_instance = this;
			this.devKey = Enhance.getStringMetadata("fgl.appsflyer.dev_key");
		}
	}
	
	@Override
	public void activityOnCreate(Activity activity, @Nullable Bundle savedInstanceState) {
		super.activityOnCreate(activity, savedInstanceState);
		
		if (m_configured) {
		}
	}
	
	@Override
	public boolean autoConfirmDataConsentOptIn() {
		return true;
	}
	
	@Override
	public boolean autoEnable() {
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
		// Both the dev key and the enabled flag are required; either one missing leaves
		// m_configured false.
		if (null == devKey || !Enhance.getBooleanMetadata("fgl.appsflyer.enabled")) {
			logDebug("not configured");
			return;
		}
		
		try {
			// Consent is read at init time; later changes arrive through
			// onDataConsentStatusChange.
			if (this.isDataConsentOptedIn()) {
				logDebug("Start tracking from init.");
				AppsFlyerLib.getInstance().setDeviceTrackingDisabled(false);
				AppsFlyerLib.getInstance().startTracking(Enhance.getApplicationInstance(), this.devKey);
			} else {
				logDebug("Stop tracking from init.");
				AppsFlyerLib.getInstance().setDeviceTrackingDisabled(true);
				AppsFlyerLib.getInstance().stopTracking(true, Enhance.getApplicationInstance());
			}
			
			// The listener is registered on both branches, including when tracking was just
			// stopped.
			AppsFlyerLib.getInstance().registerConversionListener(Enhance.getApplicationContext(), new AppsFlyerConversionListener() {
				public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
					for (String attrName : conversionData.keySet()) {
						logDebug("attribute: " + attrName + " = " + conversionData.get(attrName));
					}
				}
				
				public void onInstallConversionFailure(String errorMessage) {
					logDebug("error getting conversion data: " + errorMessage);
				}
				
				public void onAppOpenAttribution(Map<String, String> attributionData) {
					logDebug("DEEP LINK WORKING");
				}
				public void onAttributionFailure(String errorMessage) {
					logDebug("error onAttributionFailure : " + errorMessage);
				}
			});
			
			logDebug("initialize SDK");
			// Reached only if no call above threw, so a failed start leaves all later event
			// logging disabled.
			m_configured = true;
		} catch (Exception e) {
			logError("exception in AppsFlyer: " + e.toString(), e);
		} catch (Error e) {
			logError("error in AppsFlyer: " + e.toString(), e);
		}
	}
	
	@Override
	public void logCustomEvent(String eventName) {
		// Delegates with an empty map so both overloads share the configured check and error
		// handling.
		logCustomEvent(eventName, new HashMap<>());
	}
	
	@Override
	public void logCustomEvent(String eventName, Map<String, String> pairs) {
		if (m_configured) {
			try {
				// Copied into a new HashMap; a null pairs map throws NullPointerException here,
				// which is caught and logged.
				HashMap<String, String> eventValues = new HashMap<String, String>(pairs);
				AppsFlyerLib.getInstance().trackEvent(Enhance.getApplicationContext(), eventName, eventValues);
			} catch (Exception e) {
				logError("exception in AppsFlyer: " + e.toString(), e);
			} catch (Error e) {
				logError("error in AppsFlyer: " + e.toString(), e);
			}
		}
	}
	
	@Override
	public void logPurchaseEvent(String productId, String currencyCode, double value, @Nullable HashMap<String, String> extraParams) {
		// The superclass is called before the configured check, so it runs even when AppsFlyer is
		// not set up.
		super.logPurchaseEvent(productId, currencyCode, value, extraParams);
		
		try {
			if(m_configured){
				// Defaults to 1. For example "3" yields 3, while "2.5" or a null value throws
				// NumberFormatException and leaves 1.
				int quantity = 1;
				if (extraParams != null && extraParams.containsKey("quantity")) {
					try {
						quantity= Integer.parseInt(extraParams.get("quantity"));
					} catch (Exception e) {
						logDebug("Product quantity (" + extraParams.get("quantity") + ") must be an integer. Will use instead '1' as quantity");
					}
				}
				
				Map<String, Object> eventValues = new HashMap<>();
				
				eventValues.put("af_revenue", value);
				// af_content_type is sent only when the caller supplied it; the other four keys
				// are always present.
				if (extraParams != null && extraParams.containsKey("af_content_type")) eventValues.put("af_content_type", extraParams.get("af_content_type"));
				eventValues.put("af_content_id", productId);
				eventValues.put("af_currency", currencyCode);
				eventValues.put("af_quantity", quantity);
				
				AppsFlyerLib.getInstance().trackEvent(Enhance.getApplicationInstance(), "af_purchase", eventValues);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDataConsentStatusChange(DataConsent.Status fromStatus, DataConsent.Status toStatus) {
		try {
			// Before configuration, consent changes are ignored; initializeSdkImpl reads the
			// consent state itself when it runs.
			if (m_configured) {
				if (this.isDataConsentOptedIn()) {
					logDebug("Start tracking from data consent change.");
					AppsFlyerLib.getInstance().setDeviceTrackingDisabled(false);
					AppsFlyerLib.getInstance().startTracking(Enhance.getApplicationInstance(), this.devKey);
				} else {
					logDebug("Stop tracking from data consent change.");
					AppsFlyerLib.getInstance().setDeviceTrackingDisabled(true);
					AppsFlyerLib.getInstance().stopTracking(true, Enhance.getApplicationInstance());
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean requiresDataConsent() {
		// Paired with autoConfirmDataConsentOptIn returning true.
		return true;
	}
}

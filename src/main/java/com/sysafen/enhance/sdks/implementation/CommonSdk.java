package com.sysafen.enhance.sdks.implementation;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import co.enhance.core.DataConsent;

import com.sysafen.enhance.Enhance;

/**
 * Base of every SDK adapter that Enhance loads: its identity, its data consent and its set-up.
 */
public abstract class CommonSdk {
	private DataConsent.Status m_dataConsentStatus = DataConsent.Status.UNKNOWN;

	public static boolean getBooleanMetadata(String key) {
		return Enhance.getBooleanMetadata(key);
	}

	public abstract boolean autoConfirmDataConsentOptIn();

	public abstract DataConsent.Type getRecommendedDataConsentType();

	public abstract String getSdkId();

	public abstract String getSdkName();

	public abstract String getSdkVersion();

	public abstract boolean requiresDataConsent();

	protected abstract void initializeSdkImpl();

	protected abstract void onDataConsentStatusChange(DataConsent.Status fromStatus, DataConsent.Status toStatus);

	public boolean isConfigured() {
		return false;
	}

	/**
	 * Called by Enhance for every activity created.
	 */
	public void activityOnCreate(Activity activity, Bundle savedInstanceState) {
	}

	/**
	 * An adapter that needs no consent, or confirms the opt-in by itself, is opted in before its
	 * set-up; any other keeps its consent unknown until the app sets it.
	 */
	public void initializeSdk() {
		if (!requiresDataConsent() || autoConfirmDataConsentOptIn()) {
			setDataConsentStatus(DataConsent.Status.OPTED_IN);
		}
		initializeSdkImpl();
	}

	public void setDataConsentStatus(DataConsent.Status status) {
		DataConsent.Status fromStatus = m_dataConsentStatus;
		if (fromStatus != status) {
			m_dataConsentStatus = status;
			onDataConsentStatusChange(fromStatus, status);
		}
	}

	public boolean isDataConsentOptedIn() {
		return m_dataConsentStatus == DataConsent.Status.OPTED_IN;
	}

	protected void logDebug(String msg) {
		Log.d(getSdkId(), msg);
	}

	protected void logError(String msg, Throwable throwable) {
		Log.e(getSdkId(), msg, throwable);
	}
}

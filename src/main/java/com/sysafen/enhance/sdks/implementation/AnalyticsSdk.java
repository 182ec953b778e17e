/*
 * Base for the analytics adapters, which Enhance's invoke picks out by type for the logCustomEvent
 * and logPurchaseEvent calls.
 */
package com.sysafen.enhance.sdks.implementation;

import java.util.HashMap;
import java.util.Map;

/**
 * An analytics adapter: custom and purchase events.
 */
public abstract class AnalyticsSdk extends CommonSdk {

	public abstract boolean autoEnable();

	public abstract void logCustomEvent(String eventName);

	public abstract void logCustomEvent(String eventName, Map<String, String> pairs);

	/**
	 * Unless overridden, a purchase is only written to the debug log under the adapter's id;
	 * extraParams may be null.
	 */
	public void logPurchaseEvent(String productId, String currencyCode, double value, HashMap<String, String> extraParams) {
		logDebug("purchase " + productId + " " + value + " " + currencyCode + " " + extraParams);
	}
}

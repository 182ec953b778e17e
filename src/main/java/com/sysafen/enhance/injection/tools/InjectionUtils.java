package com.sysafen.enhance.injection.tools;

/**
 * Markers that bound an injected block; they do nothing when the app runs.
 */
public final class InjectionUtils {
	private InjectionUtils() {
	}

	public static void START_INJECTION() {
	}

	public static void END_INJECTION() {
	}
}

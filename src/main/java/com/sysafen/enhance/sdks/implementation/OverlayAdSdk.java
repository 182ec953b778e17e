package com.sysafen.enhance.sdks.implementation;

/**
 * An overlay (banner) ad adapter.
 */
public abstract class OverlayAdSdk extends CommonSdk {
}

package com.sysafen.enhance.sdks.implementation;

/**
 * A rewarded ad adapter.
 */
public abstract class RewardedAdSdk extends CommonSdk {
}

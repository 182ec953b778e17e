package com.dravevel.facebook;

import android.app.Activity;

/**
 * The share and invite screens on display; their callbacks close them when the result comes.
 */
public class AirCommand
{
	public static Activity SHARE_ACTIVITY;
	public static Activity INVITE_ACTIVITY;
}

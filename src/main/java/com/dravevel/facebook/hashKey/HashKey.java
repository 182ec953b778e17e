package com.dravevel.facebook.hashKey;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;

public class HashKey
{
	/**
	 * The key hash that Facebook asks for: the SHA-1 of the app's signing certificate in Base64,
	 * or null, with the error logged, when it can't be read.
	 */
	public static String GET(Context context)
	{
		try
		{
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			md.update(info.signatures[0].toByteArray());
			return Base64.encodeToString(md.digest(), Base64.NO_WRAP);
		}
		catch (Exception e)
		{
			Log.e("FACEBOOK", "can't read the key hash: " + e);
			return null;
		}
	}
}

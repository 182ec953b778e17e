/*
 * Wraps ConnectivityManager.getRestrictBackgroundStatus, added in API 24, and returns its status
 * code unchanged; the annotations restrict use to API 24 and up.
 */
package fgl.android.support.v4.net;

import android.annotation.TargetApi;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.annotation.RequiresApi;

@TargetApi(Build.VERSION_CODES.N)
@RequiresApi(24)
class ConnectivityManagerCompatApi24 {

    public static int getRestrictBackgroundStatus(ConnectivityManager cm) {
        return cm.getRestrictBackgroundStatus();
    }
}

/*
 * Wraps Activity.getReferrer, which was added in API 22; the annotations restrict this class to
 * API 22 and later.
 */
package fgl.android.support.v4.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;

@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
@RequiresApi(22)
class ActivityCompatApi22 {
    public static Uri getReferrer(Activity activity) {
        return activity.getReferrer();
    }
}

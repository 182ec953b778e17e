/*
 * Callback that merges attribution results into a shared map and reacts to success or failure. On
 * success (ˊ), each entry of the incoming map is copied into attributionData, replacing values
 * under equal keys. If the weakly held Context is still reachable, the merged map is serialized to
 * JSON and stored under "deeplinkAttribution". The map is then passed on through access$4100. On
 * failure (ॱ), the map is stored the same way and the message forwarded, but only when the static
 * listener ˋॱ is set.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLib$2 implements p.b {
    private AppsFlyerLib appsFlyerLib;
    private Map attributionData;
    /**
     * Held weakly so this callback does not keep the Context alive; get() returns null once it has
     * been collected, which skips the JSON write.
     */
    private WeakReference contextReference;

    AppsFlyerLib$2(AppsFlyerLib appsFlyerLib, Map map, WeakReference weakReference) {
        this.appsFlyerLib = appsFlyerLib;
        this.attributionData = map;
        this.contextReference = weakReference;
    }

    public final void ˊ(Map<String, String> map) {
        // Later values win: a key already present in attributionData is overwritten by the
        // incoming value.
        for (String key : map.keySet()) {
            this.attributionData.put(key, map.get(key));
        }
        // persist the merged attribution data while the context is still alive
        if (((Context) this.contextReference.get()) != null) {
            String json = new JSONObject(this.attributionData).toString();
            AppsFlyerLib.access$5200((Context) this.contextReference.get(), "deeplinkAttribution", json);
        }
        AppsFlyerLib.access$4100(this.attributionData);
    }

    public final void ॱ(String errorMessage) {
        // With no listener registered the failure is dropped entirely, and the current map is not
        // written either.
        if (AppsFlyerLib.ˋॱ != null) {
            if (((Context) this.contextReference.get()) != null) {
                String json = new JSONObject(this.attributionData).toString();
                AppsFlyerLib.access$5200((Context) this.contextReference.get(), "deeplinkAttribution", json);
            }
            AppsFlyerLib.ˋॱ.onAttributionFailure(errorMessage);
        }
    }
}

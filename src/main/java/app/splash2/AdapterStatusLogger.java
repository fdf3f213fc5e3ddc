/*
 * Logs one debug line per ads adapter, giving its class name, description and latency, from the
 * status map reported when ads initialization completes. SplashTask also calls the static method
 * directly when initialization has already finished, so the same lines appear whether the listener
 * is queued or not.
 */
package app.splash2;

import android.util.Log;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.priveria.radioukraine.SplashActivity;

import java.util.Map;

public final class AdapterStatusLogger implements OnInitializationCompleteListener {
    public static void logAdapterStatus(r0.c onSuccess) {
        int ignoredUnusedVar = SplashActivity.ZERO;
        Map<String, r0.b_2> adapterMap = onSuccess.getAdapterStatusMap();
        for (String adapterClassName : adapterMap.keySet()) {
            r0.b_2 status = adapterMap.get(adapterClassName);
            Log.d("SplashActivity", String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    adapterClassName,
                    status.getDescription(),
                    status.getLatency()
            ));
        }
    }

    // Called by the Mobile Ads SDK once initialization completes.
    @Override
    public void onInitializationComplete(r0.c status) {
        logAdapterStatus(status);
    }
}

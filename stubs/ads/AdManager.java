// Stand-in for Google Mobile Ads' InterstitialAd as the app names it (also manager.AdManager and
// minified y0.a_2). load answers on the main thread with a loaded ad, or with the error a test set
// through setLoadError. show shows nothing and ends, on the main thread, with the dismissal
// callback.
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adrequest.AdLoadRequest;

public class AdManager {
    private static k0.k loadError;
    private k0.j fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdLoadRequest request, y0.b_2 callback) {
        k0.k error = loadError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                callback.onAdFailedToLoad(error);
            } else {
                callback.onAdLoaded(new AdManager());
            }
        });
    }

    /** Makes every later load fail with this error; null makes loads succeed again. */
    public static void setLoadError(k0.k error) {
        loadError = error;
    }

    public void setFullScreenContentCallback(k0.j callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        k0.j callback = fullScreenContentCallback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::a);
        }
    }
}

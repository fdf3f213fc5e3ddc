/*
 * Handles the result of loading the splash interstitial ad. On success, the ad is shared with the
 * activity and the App, and the activity then decides whether to show it. On failure, the activity
 * is flagged, and it may go straight on to the main activity.
 */
package app.splash2;

import android.util.Log;

import com.priveria.radioukraine.App;
import com.priveria.radioukraine.SplashActivity;

import k0.k;

import ads.AdManager;
import y0.b_2;

public final class InterstitialLoadCallback
        extends b_2 {
    private static final String TAG = "SplashActivity";

    public final SplashActivity activity;

    public InterstitialLoadCallback(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onAdLoaded(Object adObject) {
        AdManager interstitialAd = (AdManager) adObject;
        Log.i(TAG, "onAdLoaded Interstitial"
                + ", Ms Time="
                + (System.currentTimeMillis()
                - activity.startTimeMillis.longValue()));
        activity.interstitialAd = interstitialAd;
        App app = activity.app;
        // The same ad object is kept on the activity and on the App, and the App's helper receives
        // its full-screen content events.
        app.adManager = interstitialAd;
        interstitialAd.setFullScreenContentCallback(
                app.appHelper);
        Boolean bool = true;
        activity.adLoaded = bool;
        activity.showInterstitialIfPossible();
    }

    @Override
    public void onAdFailedToLoad(k error) {
        Log.i(TAG, "onAdFailedToLoad:" + error);
        Boolean bool2 = true;
        activity.adFailedToLoad = bool2;
        Boolean bool3 = false;
        activity.adLoaded = bool3;
        // The main activity is started early only when data, redirect and GDPR are all done and it
        // has not started yet; otherwise this callback only records the failure.
        if ((activity.dataLoaded) 
                && (activity.redirectLoaded)
                && (activity.gdprAccepted) 
                & !(activity.mainActivityStarted)) {
            activity.cancelTimer2();
            activity.startMainActivity2();
        }
    }
}

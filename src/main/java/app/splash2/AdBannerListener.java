/*
 * Banner listener for the App's banner views, where type only changes the log text: 0 for the main
 * banner and any other value for the exit banner. Both variants set App.adaptiveBanner to true
 * when loading fails and to false when it succeeds, so the flag follows the latest load result.
 */
package app.splash2;

import android.util.Log;

import com.priveria.radioukraine.App;

public final class AdBannerListener extends k0.c {
    public final int type;
    public final App app;

    public AdBannerListener(App app, int type) {
        this.type = type;
        this.app = app;
    }

    @Override
    public final void onAdFailedToLoad(k0.k error) {
        switch (this.type) {
            case 0:
                this.app.adaptiveBanner = true;
                Log.i("App.class", "Ad failed to load");
                return;
            default:
                this.app.adaptiveBanner = true;
                Log.i("App.class", "Ad exit banner failed to load");
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (this.type) {
            case 0:
                // The superclass's onAdLoaded runs before the flag is cleared.
                super.onAdLoaded();
                this.app.adaptiveBanner = false;
                Log.i("App.class", "Ad loaded");
                return;
            default:
                super.onAdLoaded();
                this.app.adaptiveBanner = false;
                Log.i("App.class", "Ad exit banner loaded");
                return;
        }
    }
}

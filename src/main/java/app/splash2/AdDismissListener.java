/*
 * Clears App.adManager in a(), the callback that logs the full-screen ad's dismissal, so App stops
 * holding that reference once the ad is closed.
 */
package app.splash2;

import android.util.Log;

import com.priveria.radioukraine.App;

public final class AdDismissListener extends k0.j {
    public final App app;

    public AdDismissListener(App app) {
        this.app = app;
    }

    @Override
    public final void a() {
        Log.d("App.class", "onAdDismissedFullScreenContent called");
        this.app.adManager = null;
    }
}

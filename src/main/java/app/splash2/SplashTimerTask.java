/*
 * A timer task that, when run, posts a SplashUiTask built with this task and 13 to the activity's
 * UI thread instead of doing the work on the timer's thread.
 */
package app.splash2;

import app.splash.SplashUiTask;

import com.priveria.radioukraine.SplashActivity;

import java.util.TimerTask;

public final class SplashTimerTask
        extends TimerTask {
    public final SplashActivity splashActivity;
    public SplashTimerTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void run() {
        Runnable runnable = new SplashUiTask(this, 13);
        splashActivity.runOnUiThread(runnable);
    }
}

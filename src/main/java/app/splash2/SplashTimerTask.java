package app.splash2;

import androidx.media3.exoplayer.analytics.w_2;

import com.priveria.radioukraine.SplashActivity;

import java.util.TimerTask;

public final class SplashTimerTask
        extends TimerTask {
    public final SplashActivity splashActivity;
    public SplashTimerTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    /**
     * TimerTask runs on the Timer's thread, so its work is posted to the UI thread.
     */
    @Override
    public final void run() {
        Runnable runnable = new w_2(this, 13);
        splashActivity.runOnUiThread(runnable);
    }
}

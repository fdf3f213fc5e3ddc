package app.splash;

import app.splash2.SplashTimerTask;

import com.priveria.radioukraine.SplashActivity;

/**
 * The splash's UI-thread tasks. Kind 12: the station sync failed, so
 * the retry button and text show (target is the SplashCallbackHelper whose target is the
 * SplashActivity). Kind 13: the 10 s splash timer expired, so the main screen opens (target is
 * the SplashTimerTask).
 */
public final class SplashUiTask implements Runnable {
    public final Object target;
    public final int kind;

    public SplashUiTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 12) {
            SplashActivity activity = (SplashActivity) ((SplashCallbackHelper) target).target;
            activity.showRetryButton();
        } else {
            ((SplashTimerTask) target).splashActivity.startMainActivity2();
        }
    }
}

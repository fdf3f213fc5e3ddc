package app.splash2;

import android.content.Intent;
import android.view.View;

import com.priveria.radioukraine.SplashActivity;

/**
 * The splash's retry button: starts the splash again with the
 * intent it was started with and closes this one.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final Intent intent;

    public RetryClickListener(SplashActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(intent);
        activity.finish();
    }
}

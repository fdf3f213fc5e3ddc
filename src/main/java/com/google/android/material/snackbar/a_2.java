package com.google.android.material.snackbar;

import android.content.Intent;
import android.view.View;

import com.priveria.radioukraine.SplashActivity;

/**
 * The splash's retry button, as the minifier named it (kind 1): starts the splash again with the
 * intent it was started with and closes this one.
 */
public final class a_2 implements View.OnClickListener {
    public final SplashActivity activity;
    public final Intent intent;

    public a_2(int kind, SplashActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(intent);
        activity.finish();
    }
}

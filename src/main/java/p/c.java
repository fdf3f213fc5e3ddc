package p;

import android.os.Bundle;

import app.splash2.BackPressHandler;
import app.ui.MessageDialogListener;

/**
 * The exit dialog's listener (BackPressHandler, kind 28): exit closes the app as exitApp does, the
 * neutral button (run in background) moves the task to the back, cancel does nothing.
 */
public final class c implements MessageDialogListener {
    public final BackPressHandler handler;

    public c(BackPressHandler handler, int kind) {
        this.handler = handler;
    }

    @Override
    public final void onRedirectUpdate(Bundle bundle) {
        this.handler.activity.exitApp();
    }

    @Override
    public final void onRedirectContinue() {
    }

    @Override
    public final void onEmpty() {
        this.handler.activity.moveTaskToBack(true);
    }
}

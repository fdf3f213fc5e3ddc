package app.splash2;

import android.os.Bundle;

import app.ui.MessageDialogListener;

/**
 * The exit dialog's listener (BackPressHandler): exit closes the app as exitApp does, the
 * neutral button (run in background) moves the task to the back, cancel does nothing.
 */
public final class ExitDialogListener implements MessageDialogListener {
    public final BackPressHandler handler;

    public ExitDialogListener(BackPressHandler handler) {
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

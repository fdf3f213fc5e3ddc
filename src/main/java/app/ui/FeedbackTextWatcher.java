package app.ui;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;

import app.splash2.IdRes;

/**
 * Watches the dialog's feedback field: the positive button is enabled only while some text is
 * typed.
 */
public final class FeedbackTextWatcher implements TextWatcher {
    public final Dialog dialog;

    public FeedbackTextWatcher(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.dialog.findViewById(IdRes.positive_button).setEnabled(s.length() > 0);
    }
}

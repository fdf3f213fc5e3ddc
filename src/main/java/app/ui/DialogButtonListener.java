package app.ui;

import android.view.View;

/**
 * Kind 0 is the negative button, any other kind the neutral one. Both dismiss the dialog after the
 * listener runs, whether or not a listener is set.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final MessageDialogFragment fragment;
    public final int kind;

    public DialogButtonListener(MessageDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MessageDialogListener listener = this.fragment.listener;
        if (listener != null) {
            if (this.kind == 0) {
                listener.onRedirectContinue();
            } else {
                listener.onEmpty();
            }
        }
        this.fragment.dismiss();
    }
}

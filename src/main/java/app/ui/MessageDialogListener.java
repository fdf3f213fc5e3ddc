package app.ui;

import android.os.Bundle;

/**
 * The listener of a MessageDialogFragment's buttons: the positive button (with the result bundle,
 * see ClickHandler mode 0), the negative and the neutral one (DialogButtonListener kinds 0 and 1).
 */
public interface MessageDialogListener {
    void onRedirectUpdate(Bundle bundle);

    void onRedirectContinue();

    void onEmpty();
}

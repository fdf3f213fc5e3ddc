/*
 * Back-button callback for the main activity. An open navigation drawer is closed first; otherwise
 * an exit confirmation dialog is shown. The dialog gets its texts through a Bundle and reports the
 * chosen button to an ExitDialogListener that wraps this handler.
 */
package app.splash2;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentTransaction;

import com.priveria.radioukraine.MainActivity;
import com.priveria.radioukraine.R;

import app.ui.MessageDialogFragment;

public final class BackPressHandler extends OnBackPressedCallback {
    public final MainActivity activity;

    public BackPressHandler(MainActivity mainActivity) {
        // Passing true creates the callback enabled, so while registered it handles back presses
        // in place of the default behavior.
        super(true);
        this.activity = mainActivity;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        // Closing the drawer consumes the press, so the exit dialog appears only on a press made
        // while the drawer is closed.
        if (this.activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.activity.drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        // The exit flag and the three button labels set up the dialog: exit, cancel, and keep
        // running in the background.
        bundle.putBoolean("exit", true);
        bundle.putString("title", this.activity.getResources().getString(R.string.exit_dialog_title));
        bundle.putString("message", this.activity.getResources().getString(R.string.exit_dialog_message));
        bundle.putString("positiveButtonText", this.activity.getResources().getString(R.string.exit_dialog_boton_exit));
        bundle.putString("negativeButtonText", this.activity.getResources().getString(R.string.exit_dialog_boton_negative));
        bundle.putString("neutralButtonText", this.activity.getResources().getString(R.string.exit_dialog_boton_run_background));
        MessageDialogFragment messageDialog = new MessageDialogFragment();
        messageDialog.setArguments(bundle);
        // The callback travels through the listener field, not the Bundle.
        messageDialog.listener = new ExitDialogListener(this);
        // "Salir" is the tag under which the dialog fragment is added.
        messageDialog.show(transaction, "Salir");
    }
}

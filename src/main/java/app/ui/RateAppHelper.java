/*
 * Shows a rate-the-app prompt as a MessageDialogFragment and keeps its state in the private
 * "prefs_rate_app" preferences. showRateDialog fills the fragment's arguments with a title, a
 * message and three button labels, and attaches a RateAppListener to receive the positive button's
 * result.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.prefs.AppPrefs;
import app.splash2.AdUnitIds;

import com.priveria.radioukraine.MainActivity;

public final class RateAppHelper {

    public long launchesBeforePrompt = 0L;
    public long daysBeforePrompt = 0L;
    public final FragmentActivity activity;
    public final SharedPreferences prefs;
    public final AppPrefs favoritesStore;
    public boolean askIfLiked = false;
    public boolean resetOnNewVersion = false;

    public String userId;

    public RateAppHelper(MainActivity context) {
        this.activity = context;
        // Private mode keeps this preferences file readable only by the app.
        this.prefs = context.getSharedPreferences("prefs_rate_app", Context.MODE_PRIVATE);
        favoritesStore = new AppPrefs();

    }

    /**
     * Writes dont_show_again as true; apply saves in the background, so this process sees the
     * value at once, but it may reach disk later.
     */
    public static void suppressFutureDialogs(RateAppHelper helper) {
        SharedPreferences.Editor editor = helper.prefs.edit();
        editor.putBoolean("dont_show_again", true);
        editor.apply();

    }

    public final void showRateDialog() {

        Log.d("RateApp", "Creating do you like app dialog.");

        FragmentManager manager = this.activity.getSupportFragmentManager();

        FragmentTransaction transaction = manager.beginTransaction();

        Bundle args = new Bundle();

        args.putString("title", activity.getResources().getString(AdUnitIds.rate_dialog_title));
        args.putString("message", activity.getResources().getString(AdUnitIds.rate_dialog_message));
        args.putString("positiveButtonText", activity.getResources().getString(AdUnitIds.rate_dialog_positive));
        args.putString("negativeButtonText", activity.getResources().getString(AdUnitIds.rate_dialog_negative));
        args.putString("neutralButtonText", activity.getResources().getString(AdUnitIds.rate_dialog_neutral));
        new MessageDialogFragment();
        MessageDialogFragment rateDialog = new MessageDialogFragment();
        rateDialog.setArguments(args);
        // No feedback, view or exit argument is set, so the default dialog_custom layout is used
        // and the positive button passes an empty Bundle to this listener.
        rateDialog.listener = new RateAppListener(this, 2);
        // show adds the fragment under the tag "Rate" and commits the transaction.
        rateDialog.show(transaction, "Rate");
    }

}

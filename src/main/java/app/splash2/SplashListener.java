/*
 * Receives three kinds of asynchronous result for the splash activity, and all its state lives on
 * the shared SplashActivity fields. The redirect result either shows a blocking dialog or marks
 * the redirect step done. The app-update result re-runs the update check unless it returned OK.
 * The remote config completion sets the flags, stores the first screen when none is stored yet,
 * and then chooses between the consent request and the older GDPR dialog.
 */
package app.splash2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentTransaction;

import app.db.DataHolder;
import app.prefs.AppPrefs;
import app.splash.SplashCallbackHelper;
import app.ui.MessageDialogFragment;

import com.priveria.radioukraine.SplashActivity;

import g4.d_2;
import g4.f_2;

import org.json.JSONException;

public final class SplashListener
        implements ActivityResultCallback, g2.e {
    private static final String TAG = "SplashActivity";

    public final SplashActivity activity;

    public SplashListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    /**
     * The holder's primary and secondary values become the dialog title and message. The holder is
     * also passed to SplashCallbackHelper, together with false, which handles the button choice.
     */
    public void onRedirectActive(DataHolder dataHolder) {
        Log.d(TAG, "onGetRedirectActive()");
        Bundle bundle = new Bundle();
        bundle.putString("title", (String) dataHolder.primary);
        bundle.putString("message", (String) dataHolder.secondary);
        bundle.putString("positiveButtonText",
                activity.getResources()
                        .getString(AdUnitIds.redirect_dialog_positive));
        bundle.putString("negativeButtonText",
                activity.getResources()
                        .getString(AdUnitIds.redirect_dialog_negative));
        MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.setArguments(bundle);
        fragment.listener = new SplashCallbackHelper(this, dataHolder,
                false);
        FragmentTransaction fragmentTransaction
                = activity
                .getSupportFragmentManager()
                .beginTransaction();
        // With cancel disabled, back presses and outside taps cannot dismiss the dialog, so the
        // flow continues only through one of its buttons.
        fragment.setCancelable(false);
        fragment.show(fragmentTransaction, "Update");
    }

    public void onRedirectDisable() {
        Log.d(TAG, "onGetRedirectDisable");
        // Setting redirectLoaded before showInterstitialIfPossible lets the activity re-evaluate
        // its readiness with this step counted as finished.
        Boolean bool = true;
        activity.redirectLoaded = bool;
        activity.showInterstitialIfPossible();
    }

    @Override 
    public void onActivityResult(Object object) {
        int resultCode
                = ((ActivityResult) object).getResultCode();
        // Only RESULT_OK ends here. Cancellation and every other code both call checkForAppUpdate
        // again, so the check repeats until the update succeeds.
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode == Activity.RESULT_CANCELED) {
                Log.d(TAG, "Update canceled by user! "
                                + "Result Code: " + resultCode);
                activity.checkForAppUpdate();
            } else {
                Log.d(TAG, "Update Failed! Result Code:" + resultCode);
                activity.checkForAppUpdate();
            }
        } else {
            Log.d(TAG, "Update success! Result Code: " + resultCode);
        }
    }

    @Override
    public void onComplete(g2.j task) {
        // remoteFetchDone is set before the i() check, so it is true whether or not the fetch
        // branch runs.
        activity.remoteFetchDone = true;
        Context context = activity.getApplicationContext();
        if (task.i()) {
            Log.d(TAG, "Config params updated: "
                    + ((Boolean) task.g()).booleanValue());
            // The flags come from the config keys cmp_enabled and showExitBanner. Later,
            // remoteConfigReady decides which consent path runs.
            activity.remoteConfigReady
                    = activity.remoteConfig.a("cmp_enabled");
            activity.app.adsReady
                    = activity.remoteConfig.a("showExitBanner");
            // The first screen is chosen only once, while none is stored yet
            if (AppPrefs.getCurrentScreen(context) == -1) {
                // The first screen is taken from the active configs first, then from the defaults,
                // and otherwise stays 0. For example, if the active lookup throws JSONException
                // and the defaults hold 2, firstScreen becomes 2.
                long firstScreen = 0L;
                g4.j handler = activity.remoteConfig.h;
                d_2 activeCache = handler.c;
                f_2 activeConfigs = activeCache.c();
                Long activeValue;
                if (activeConfigs != null) {
                    try {
                        activeValue = activeConfigs.b.getLong("first_screen");
                    } catch (JSONException e) {
                        activeValue = null;
                    }
                } else {
                    activeValue = null;
                }
                if (activeValue != null) {
                    handler.b("first_screen", activeCache.c());
                    firstScreen = activeValue;
                } else {
                    f_2 defaultConfigs = handler.d.c();
                    Long defaultValue = null;
                    if (defaultConfigs != null) {
                        try {
                            defaultValue = defaultConfigs.b.getLong("first_screen");
                        } catch (JSONException e) {
                            // no default value; falls back to 0
                        }
                    }
                    if (defaultValue != null) {
                        firstScreen = defaultValue;
                    } else {
                        // When neither source yields first_screen, g4.j.c is called with the key
                        // and type name, and firstScreen remains 0.
                        g4.j.c("first_screen", "Long");
                    }
                }
                // pendingTime keeps the chosen screen as a Long, but intValue narrows it for prefs
                // and the event name. A value beyond the int range would therefore wrap.
                activity.pendingTime = firstScreen;
                AppPrefs.setCurrentScreen(context,
                        activity.pendingTime.intValue());
                Bundle bundle = new Bundle();
                bundle.putString(
                        "name", "screen_" + activity.pendingTime.intValue());
                // The first_screen event is logged only when a screen is first chosen, with a name
                // such as screen_2 for screen 2.
                activity
                        .firebaseAnalytics
                        .a
                        .zza("first_screen", bundle);
                Log.d(TAG, "Event recorded- first_screen: "
                        + bundle.getString("name"));
            }
            Log.d(TAG, "Remote Config cmp_enabled value :"
                    + activity.remoteConfigReady);
            Log.d(TAG, "Remote Config first Screen value :"
                    + activity.pendingTime);
            if (activity.remoteConfigReady) {
                Log.d(TAG, "CMP enabled mostrar consent if required");
                activity.requestConsent();
            } else {
                Log.d(TAG, "CMP disabled mostrar GDPR OLD");
                activity.showGdprDialogIfNeeded();
            }
            return;
        }
        // Without fetched config the first screen defaults to 0
        if (AppPrefs.getCurrentScreen(context) == -1) {
            // This branch never reassigns remoteConfigReady, so the routing below uses whatever
            // value it already held.
            activity.pendingTime = Long.valueOf(0L);
            AppPrefs.setCurrentScreen(context,
                    activity.pendingTime.intValue());
        }
        Log.d(TAG, "Config params NOT updated:"
                + activity.remoteConfigReady);
        Log.d(TAG, "Config params NOT updated first Screen value :"
                + activity.pendingTime);

        if (activity.remoteConfigReady) {
            Log.d(TAG, "CMP enabled mostrar consent if required");
            activity.requestConsent();
            return;
        }
        Log.d(TAG, "CMP disabled mostrar GDPR OLD");
        activity.showGdprDialogIfNeeded();
    }
}

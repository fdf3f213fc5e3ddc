/*
 * Handles the result of a consent form for two callers chosen by kind: the settings screen for 0
 * and the splash screen for any other value. On success both send an analytics event
 * "cmp_answer_test" whose name is cmp_0, cmp_1 or cmp_2 for personalized, non-personalized or no
 * ads, as AdConsent reports. The splash path also stores in the "PriveRia" preferences whether
 * consent is required, sets gdprAccepted, and moves on to the interstitial, a timer or the GDPR
 * dialog.
 */
package app.consent;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.priveria.radioukraine.SplashActivity;

import app.ads.AdConsent;

import k2.i;

public final class ConsentFormListener implements k2.b_2 {
    // 0: settings screen, otherwise splash screen
    public final int kind;
    /**
     * Cast to SettingsFragmentHolder when kind is 0, otherwise to SplashActivity.
     */
    public final Object target;

    public ConsentFormListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(i formError) {
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    SettingsFragmentHolder holder = (SettingsFragmentHolder) target;
                    // getClass() throws NullPointerException on a null holder, so a missing target
                    // fails here before any work.
                    holder.getClass();
                    // On a form error the settings path only logs; no event is sent.
                    if (formError != null) {
                        Log.e("SettingsFragment", "Error showing CMP form");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    SettingsFragment fragment = holder.fragment;
                    // The first check that passes picks the name, from most to least permissive;
                    // cmp_2 means neither check passed.
                    if (AdConsent.canShowPersonalizedAds(fragment.requireActivity())) {
                        Log.d("SettingsFragment", "Publicidad personalizada");
                        bundle.putString("name", "cmp_0");
                    } else if (AdConsent.canShowAds(fragment.requireActivity())) {
                        Log.d("SettingsFragment", "Publicidad NO personalizada");
                        bundle.putString("name", "cmp_1");
                    } else {
                        Log.d("SettingsFragment", "Grrrr sin publicidad");
                        bundle.putString("name", "cmp_2");
                    }
                    fragment.firebaseAnalytics.a.zza("cmp_answer_test", bundle);
                    return;
                }
            default:
                {
                    int zero = SplashActivity.ZERO;
                    SplashActivity activity = (SplashActivity) target;
                    activity.getClass();
                    // A failed consent form still marks gdprAccepted and tries the interstitial, and
                    // goes no further.
                    if (formError != null) {
                        Log.w("SplashActivity", "Consent gathering failed:" + formError.a + ": " + formError.b);
                        activity.gdprAccepted = Boolean.TRUE;
                        activity.showInterstitialIfPossible();
                        return;
                    }
                    Log.d("SplashActivity", "CMP gathered");
                    // When privacy options are required, ConsentRequired is stored true and
                    // gdprAccepted set before ads are tried; if ads cannot be requested,
                    // startTimer2 runs only when no update flow has started.
                    if (activity.consentInformation.getPrivacyOptionsRequirementStatus() == k2.f_2.REQUIRED) {
                        Log.d("SplashActivity", "CMP required");
                        Boolean b1 = Boolean.TRUE;
                        activity.prefsLock.getClass();
                        SharedPreferences.Editor editor = activity.getSharedPreferences("PriveRia", 0).edit();
                        editor.putBoolean("ConsentRequired", true);
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background.
                        editor.apply();
                        activity.gdprAccepted = b1;
                        if (activity.consentInformation.canRequestAds()) {
                            Log.d("SplashActivity", "Requesting Ads");
                            activity.showInterstitialIfPossible();
                        } else {
                            Log.d("SplashActivity", "Can NOT request Ads");
                            if (!activity.startUpdateFlow) {
                                activity.startTimer2();
                            }
                        }
                        Bundle bundle = new Bundle();
                        if (AdConsent.canShowPersonalizedAds(activity)) {
                            Log.d("SplashActivity", "Publicidad personalizada");
                            bundle.putString("name", "cmp_0");
                        } else if (AdConsent.canShowAds(activity)) {
                            Log.d("SplashActivity", "Publicidad NO personalizada");
                            bundle.putString("name", "cmp_1");
                        } else {
                            Log.d("SplashActivity", "Grrrr sin publicidad");
                            bundle.putString("name", "cmp_2");
                        }
                        activity.firebaseAnalytics.a.zza("cmp_answer_test", bundle);
                        return;
                    }
                    // Not required: ConsentRequired is stored false, no analytics event is sent
                    // and gdprAccepted is not changed here; showGdprDialogIfNeeded takes over.
                    Log.d("SplashActivity", "CMP NOT required. Old privacy message");
                    activity.prefsLock.getClass();
                    SharedPreferences.Editor editor = activity.getSharedPreferences("PriveRia", 0).edit();
                    editor.putBoolean("ConsentRequired", false);
                    editor.apply();
                    activity.showGdprDialogIfNeeded();
                    return;
                }
        }
    }
}

/*
 * Runs SplashActivity and MainActivity with every network cleared, so no station sync takes part
 * and only startup services act. Remote values come from ConfigFetchHandler.SERVER_VALUES, consent
 * state from the prefs written under zza's keys, and TCF answers from the default shared
 * preferences. Tests then check splash flags, stored prefs, the latest dialog, banner placement
 * and the event names read through loggedName.
 */
package com.priveria.radioukraine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.GravityCompat;

import com.google.android.gms.internal.consent_sdk.zza;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.AppPrefs;
import config.ConfigFetchHandler;

/** Startup services, offline so no sync runs: remote config, GDPR dialog, consent path, banner; the settings' consent form. */
public class StartupServicesTest extends AppHost {
    @Before
    public void setUp() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
    }

    /**
     * The splash is built without an intent and then idled, so the remote fetch and consent steps
     * have run before the checks.
     */
    private static SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        return splash;
    }

    /**
     * Asserts a dialog is showing before clicking, so a missing GDPR dialog fails here rather than
     * at the click.
     */
    private static void acceptGdpr() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.gdpr_dialog_btn).performClick();
        idle();
    }

    private void setConsent(boolean required, boolean canRequestAds) {
        app.getSharedPreferences(zza.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(zza.KEY_PRIVACY_OPTIONS_REQUIRED, required)
                .putBoolean(zza.KEY_CAN_REQUEST_ADS, canRequestAds).apply();
    }

    /** The TCF answer a consent form leaves: purposes as consents, purpose legitimate interests, Google's vendor bits. */
    private void setTcf(String purposeConsents, String purposeInterests, boolean googleConsent, boolean googleInterest) {
        // Each vendor string is 754 '0' characters followed by the one flag, which therefore sits
        // at index 754.
        String google = "0".repeat(754);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("IABTCF_PurposeConsents", purposeConsents)
                .putString("IABTCF_PurposeLegitimateInterests", purposeInterests)
                .putString("IABTCF_VendorConsents", google + (googleConsent ? "1" : "0"))
                .putString("IABTCF_VendorLegitimateInterests", google + (googleInterest ? "1" : "0")).apply();
    }

    @Test
    public void fetchedValuesOverDefaultsSetFlagsFirstScreenAndEvent() {
        // The fetched first_screen "2" is stored as the current screen and logged as "screen_2";
        // showExitBanner "true" leaves adsReady set.
        ConfigFetchHandler.SERVER_VALUES.put("first_screen", "2");
        ConfigFetchHandler.SERVER_VALUES.put("showExitBanner", "true");

        SplashActivity splash = startSplash();

        assertTrue(splash.remoteFetchDone);
        assertFalse(splash.remoteConfigReady); // cmp_enabled from the defaults XML
        assertTrue(app.adsReady);
        assertEquals(2, AppPrefs.getCurrentScreen(app));
        assertEquals("screen_2", loggedName("first_screen"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // cmp off: the GDPR dialog
    }

    @Test
    public void firstScreenIsChosenOnlyOnFirstRun() {
        // An already stored screen 1 is kept: the fetched value is ignored and no first_screen
        // event is logged.
        AppPrefs.setCurrentScreen(app, 1);
        ConfigFetchHandler.SERVER_VALUES.put("first_screen", "2");

        startSplash();

        assertEquals(1, AppPrefs.getCurrentScreen(app));
        assertNull(loggedName("first_screen"));
    }

    @Test
    public void acceptedGdprIsStoredAndLaterStartSkipsTheDialog() {
        SplashActivity first = startSplash();
        acceptGdpr();
        assertTrue(first.gdprAccepted);
        assertTrue(prefs().getBoolean("GdprAnswer", false));

        // The number of dialogs shown so far is taken before the second start, so an unchanged
        // count proves that start showed no GDPR dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        SplashActivity second = startSplash();
        assertTrue(second.remoteFetchDone);
        assertTrue(second.gdprAccepted);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void consentRequiredIsStoredAndAnswerLogged() {
        ConfigFetchHandler.SERVER_VALUES.put("cmp_enabled", "true");
        // Consent required with ads allowed, all ten purposes consented and the vendor consent bit
        // set gives the "cmp_0" answer.
        setConsent(true, true);
        setTcf("1111111111", "0000000000", true, false);

        SplashActivity splash = startSplash();

        assertTrue(splash.remoteConfigReady);
        assertTrue(prefs().getBoolean("ConsentRequired", false));
        assertTrue(splash.gdprAccepted);
        assertEquals("cmp_0", loggedName("cmp_answer_test"));
    }

    @Test
    public void consentNotRequiredFallsBackToGdprDialog() {
        // cmp_enabled alone, with no stored consent requirement, stores ConsentRequired as false
        // and shows the GDPR dialog instead, logging no cmp answer.
        ConfigFetchHandler.SERVER_VALUES.put("cmp_enabled", "true");

        SplashActivity splash = startSplash();

        assertFalse(prefs().getBoolean("ConsentRequired", true));
        assertFalse(splash.gdprAccepted);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(loggedName("cmp_answer_test"));
    }

    @Test
    public void consentFormWithoutAdsLeavesOnlyTheTimer() {
        ConfigFetchHandler.SERVER_VALUES.put("cmp_enabled", "true");
        // Required consent that forbids ad requests keeps the ad SDK from starting; only the
        // splash timer is left, cancelled here so its thread ends with the test.
        setConsent(true, false);

        SplashActivity splash = startSplash();

        assertTrue(splash.gdprAccepted);
        assertFalse(splash.mobileAdsInitStarted.get()); // no ads may be requested
        assertNotNull(splash.timer);
        splash.cancelTimer2();
        assertEquals("cmp_2", loggedName("cmp_answer_test")); // no TCF answer stored
    }

    @Test
    @Config(qualifiers = "w411dp-h797dp-xxhdpi")
    public void loadedBannerIsSizedAttachedAndHiddenWhileDrawerIsOpen() throws Exception {
        // Waits for app.adaptiveBanner to turn false before the main screen starts and attaches
        // the banner.
        startSplash(); // the GDPR path starts the ad SDK, which loads the banner
        waitFor(() -> !app.adaptiveBanner);

        MainActivity main = startMain().get();
        FrameLayout container = main.findViewById(R.id.ad_view_container);
        assertSame(app.bannerAdView, container.getChildAt(0));
        // 411 dp wide, 797 dp long: 411/320*50 = 64 dp high, under the 90 dp cap.
        assertEquals(64 * 3, container.getLayoutParams().height);
        assertEquals(411 * 3, container.getLayoutParams().width);

        // An open drawer hides the banner container, and closing it shows the banner again.
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        assertEquals(View.GONE, container.getVisibility());
        main.drawerLayout.closeDrawer(GravityCompat.START, false);
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void settingsOpensPrivacyFormAndLogsTheAnswer() {
        // Storage consented; the other ad purposes only as legitimate interest: non-personalised ads.
        setTcf("1000000000", "0100001011", true, true);
        MainActivity main = startMain().get();
        main.showSection(R.id.settings_id);
        idle();

        ((ViewGroup) main.settingsFragment.requireView()).getChildAt(0).performClick();
        idle();

        assertEquals("cmp_1", loggedName("cmp_answer_test"));
    }
}

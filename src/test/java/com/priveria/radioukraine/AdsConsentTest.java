package com.priveria.radioukraine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.view.GravityCompat;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import adconfig.AdConfig;
import adrequest.AdLoadRequest;
import ads.AdManager;
import app.splash2.AdBannerListener;
import app.splash2.SplashListener;
import config.ConfigFetchHandler;

/** Ads and consent: the consent path, the interstitial, the banner and the settings screen. Offline, so no sync runs. */
@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        FirebaseAnalytics.LOGGED.clear();
    }

    @After
    public void tearDown() {
        ConfigFetchHandler.SERVER_VALUES.clear();
        AdManager.setLoadError(null);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private void setConsent(boolean required, boolean canRequestAds) {
        context.getSharedPreferences(zza.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(zza.KEY_PRIVACY_OPTIONS_REQUIRED, required)
                .putBoolean(zza.KEY_CAN_REQUEST_ADS, canRequestAds).apply();
    }

    /** The TCF answer a consent form leaves: purposes as consents, purpose legitimate interests, Google's vendor bits. */
    private void setTcf(String purposeConsents, String purposeInterests, boolean googleConsent, boolean googleInterest) {
        String google = "0".repeat(754);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("IABTCF_PurposeConsents", purposeConsents)
                .putString("IABTCF_PurposeLegitimateInterests", purposeInterests)
                .putString("IABTCF_VendorConsents", google + (googleConsent ? "1" : "0"))
                .putString("IABTCF_VendorLegitimateInterests", google + (googleInterest ? "1" : "0")).apply();
    }

    private static String cmpAnswer() {
        for (Pair<String, Bundle> event : FirebaseAnalytics.LOGGED) {
            if (event.first.equals("cmp_answer_test")) {
                return event.second.getString("name");
            }
        }
        return null;
    }

    /** GDPR accepted, redirect off and data loaded: the splash then waits only on the interstitial. */
    private void readySplash(SplashActivity splash) {
        ShadowDialog.getLatestDialog().findViewById(R.id.gdpr_dialog_btn).performClick();
        splash.dataLoaded = true;
        new SplashListener(splash).onRedirectDisable();
    }

    private static boolean startedMain(SplashActivity splash) {
        Intent next = shadowOf(splash).peekNextStartedActivity();
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void consentRequiredIsStoredAndAnswerLogged() {
        ConfigFetchHandler.SERVER_VALUES.put("cmp_enabled", "true");
        setConsent(true, true);
        setTcf("1111111111", "0000000000", true, false);

        SplashActivity splash = startSplash();

        assertTrue(splash.remoteConfigReady);
        assertTrue(context.getSharedPreferences("PriveRia", Context.MODE_PRIVATE).getBoolean("ConsentRequired", false));
        assertTrue(splash.gdprAccepted);
        assertEquals("cmp_0", cmpAnswer());
    }

    @Test
    public void consentNotRequiredFallsBackToGdprDialog() {
        ConfigFetchHandler.SERVER_VALUES.put("cmp_enabled", "true");

        SplashActivity splash = startSplash();

        assertFalse(context.getSharedPreferences("PriveRia", Context.MODE_PRIVATE).getBoolean("ConsentRequired", true));
        assertFalse(splash.gdprAccepted);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(cmpAnswer());
    }

    @Test
    public void consentFormWithoutAdsLeavesOnlyTheTimer() {
        ConfigFetchHandler.SERVER_VALUES.put("cmp_enabled", "true");
        setConsent(true, false);

        SplashActivity splash = startSplash();

        assertTrue(splash.gdprAccepted);
        assertFalse(splash.mobileAdsInitStarted.get()); // no ads may be requested
        assertNotNull(splash.timer);
        assertEquals("cmp_2", cmpAnswer()); // no TCF answer stored
        splash.cancelTimer2();
    }

    @Test
    public void loadedInterstitialIsShownInMainAndDismissalClearsIt() throws InterruptedException {
        SplashActivity splash = startSplash();
        readySplash(splash);
        idleUntil(() -> startedMain(splash));
        splash.cancelTimer2();

        App app = (App) splash.getApplication();
        assertTrue(splash.adLoaded);
        assertNotNull(app.adManager);
        assertSame(app.adManager, splash.interstitialAd);

        startMain();

        assertNull(app.adManager);
    }

    @Test
    public void failedInterstitialStillReachesMain() throws InterruptedException {
        AdManager.setLoadError(new k0.k(3, "No fill"));
        SplashActivity splash = startSplash();
        readySplash(splash);
        idleUntil(() -> startedMain(splash));
        splash.cancelTimer2();

        assertTrue(splash.adFailedToLoad);
        assertFalse(splash.adLoaded);
        assertTrue(splash.mainActivityStarted);
        assertNull(((App) splash.getApplication()).adManager);
    }

    @Test
    public void bannerIsAttachedAndHiddenWhileDrawerIsOpen() {
        MainActivity main = startMain();
        FrameLayout container = main.findViewById(R.id.ad_view_container);
        assertSame(main.app.bannerAdView, container.getChildAt(0));

        main.drawerLayout.openDrawer(GravityCompat.START, false);
        assertEquals(View.GONE, container.getVisibility());
        main.drawerLayout.closeDrawer(GravityCompat.START, false);
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    @Config(qualifiers = "w411dp-h797dp-xxhdpi")
    public void loadedBannerSizesItsContainerToTheAdaptiveSize() {
        App app = (App) context;
        app.bannerAdView.setAdListener(new AdBannerListener(app, 0));
        app.bannerAdView.loadAd(new AdLoadRequest(new AdConfig(19)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.adaptiveBanner);

        // 411 dp wide, 797 dp long: 411/320*50 = 64 dp high, under the 90 dp cap.
        RelativeLayout parent = new RelativeLayout(context);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        app.attachBanner(container);
        assertEquals(64 * 3, container.getLayoutParams().height);
        assertEquals(411 * 3, container.getLayoutParams().width);
        assertSame(app.bannerAdView, container.getChildAt(0));
    }

    @Test
    public void settingsOpensPrivacyFormAndLogsTheAnswer() {
        // Storage consented; the other ad purposes only as legitimate interest: non-personalised ads.
        setTcf("1000000000", "0100001011", true, true);
        MainActivity main = startMain();
        main.showSection(R.id.settings_id);
        shadowOf(Looper.getMainLooper()).idle();

        ((ViewGroup) main.settingsFragment.requireView()).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("cmp_1", cmpAnswer());
    }
}

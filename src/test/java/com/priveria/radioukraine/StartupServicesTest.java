package com.priveria.radioukraine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import org.robolectric.RuntimeEnvironment;

import com.google.android.play.core.appupdate.f_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.AppPrefs;
import app.splash2.SplashListener;
import config.ConfigFetchHandler;

/** Splash startup services: remote config, the GDPR dialog, the in-app update. Offline, so no sync runs. */
@RunWith(RobolectricTestRunner.class)
public class StartupServicesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        FirebaseAnalytics.LOGGED.clear();
    }

    @After
    public void tearDown() {
        ConfigFetchHandler.SERVER_VALUES.clear();
        f_2.reportUpdate(false);
    }

    private SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private void acceptGdpr() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.gdpr_dialog_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bundle firstScreenEvent() {
        for (Pair<String, Bundle> event : FirebaseAnalytics.LOGGED) {
            if (event.first.equals("first_screen")) {
                return event.second;
            }
        }
        return null;
    }

    @Test
    public void fetchedValuesOverDefaultsSetFlagsFirstScreenAndEvent() {
        ConfigFetchHandler.SERVER_VALUES.put("first_screen", "2");
        ConfigFetchHandler.SERVER_VALUES.put("showExitBanner", "true");

        SplashActivity splash = startSplash();

        assertTrue(splash.remoteFetchDone);
        assertFalse(splash.remoteConfigReady); // cmp_enabled from the defaults XML
        assertTrue(((App) splash.getApplication()).adsReady);
        assertEquals(2, AppPrefs.getCurrentScreen(context));
        assertEquals("screen_2", firstScreenEvent().getString("name"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // cmp off: the GDPR dialog
    }

    @Test
    public void firstScreenIsChosenOnlyOnFirstRun() {
        AppPrefs.setCurrentScreen(context, 1);
        ConfigFetchHandler.SERVER_VALUES.put("first_screen", "2");

        startSplash();

        assertEquals(1, AppPrefs.getCurrentScreen(context));
        assertNull(firstScreenEvent());
    }

    @Test
    public void acceptedGdprIsStoredAndLaterStartSkipsTheDialog() {
        SplashActivity first = startSplash();
        acceptGdpr();
        assertTrue(first.gdprAccepted);
        assertTrue(context.getSharedPreferences("PriveRia", Context.MODE_PRIVATE).getBoolean("GdprAnswer", false));

        int shown = ShadowDialog.getShownDialogs().size();
        SplashActivity second = startSplash();
        assertTrue(second.remoteFetchDone);
        assertTrue(second.gdprAccepted);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void reportedUpdateLaunchesFlowAndSplashWaits() {
        f_2.reportUpdate(true);

        SplashActivity splash = startSplash();

        assertTrue(splash.startUpdateFlow);
        assertNotNull(shadowOf(splash).getLastIntentSenderRequest());
        // Everything else lines up: GDPR accepted, redirect off, data and ad settled.
        acceptGdpr();
        splash.dataLoaded = true;
        splash.adFailedToLoad = true;
        new SplashListener(splash).onRedirectDisable();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started;
        while ((started = shadowOf(splash).getNextStartedActivity()) != null) {
            assertFalse(MainActivity.class.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName()));
        }
        assertFalse(splash.mainActivityStarted);
        assertNull(splash.timer);
    }
}

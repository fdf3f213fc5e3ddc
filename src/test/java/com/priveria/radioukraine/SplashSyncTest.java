/*
 * Runs SplashActivity against ApiServer, started before each test with GdprAnswer already stored
 * so no GDPR dialog intervenes. Tests launch the splash with a launcher intent, wait on its flags,
 * then read the SQLite tables DatabaseHelper fills, the requests the server logged, and the
 * intents the splash started. Server switches (stopping, failing lists, an active redirect) and
 * AdManager's load error steer each path to retry, redirect or update. Every launched splash is
 * kept so tearDown can cancel its 10-second timer.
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
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.play.core.appupdate.f_2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import ads.AdManager;
import app.db.DatabaseHelper;
import app.server.ApiServer;

/** The splash against the stand-in API server: station sync, country lookup, interstitial, retry, redirect, update. */
public class SplashSyncTest extends AppHost {
    private final List<SplashActivity> launched = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        prefs().edit().putBoolean("GdprAnswer", true).commit();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so each splash launched here has its timer cancelled.
        launched.forEach(SplashActivity::cancelTimer2); // a 10 s timer's thread must not outlive its test
    }

    private SplashActivity launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        launched.add(splash);
        return splash;
    }

    /**
     * Counts exact matches of a request line such as "GET /v1/pais/ua/emisoras" in the server's
     * log, so repeated fetches are visible.
     */
    private static long count(String request) {
        return ApiServer.requests().stream().filter(request::equals).count();
    }

    /**
     * Stored stream URLs are compared in this encoded form; without NO_WRAP, Android's encoder
     * ends the text with a newline, so the stored value must carry the same ending.
     */
    private static String b64(String url) {
        return Base64.encodeToString(url.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE);
    }

    @Test
    public void firstLaunchStoresStationsFavouritesAndCountryThenMainShowsTheInterstitial() throws Exception {
        SplashActivity splash = launch();
        waitFor(() -> splash.mainActivityStarted);

        SQLiteDatabase db = DatabaseHelper.getInstance(app).getReadableDatabase();
        // Three stations arrive: station 1 has only its first URL, station 2 keeps its 2b stream
        // in url3 and a null ciudad, and station 3 lacks frecuencia, which is stored as NULL.
        try (Cursor c = db.rawQuery("SELECT id, url, url2, url3, frecuencia, ciudad FROM emisora ORDER BY id", null)) {
            assertEquals(3, c.getCount());
            c.moveToFirst();
            assertEquals(b64("http://127.0.0.1:8089/stream/1"), c.getString(1));
            assertTrue(c.isNull(2) && c.isNull(3));
            c.moveToNext();
            assertEquals(b64("http://127.0.0.1:8089/stream/2b"), c.getString(3));
            assertTrue(c.isNull(5)); // "ciudad": null
            c.moveToNext();
            assertTrue(c.isNull(4)); // no "frecuencia"
        }
        // Sorted by favorita descending, station 2 with 12000 comes first and the other row has
        // 1234.
        try (Cursor c = db.rawQuery("SELECT idEmiFavorita, favorita FROM topemisoras ORDER BY favorita DESC", null)) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals(2, c.getInt(0));
            assertEquals(12000, c.getInt(1));
            c.moveToNext();
            assertEquals(1234, c.getInt(1));
        }
        try (Cursor c = db.rawQuery("SELECT updated_at FROM last_update", null)) {
            c.moveToFirst();
            assertEquals("2024-05-01 12:00:00", c.getString(0));
        }
        // The country code may be stored after the main screen is started, so it is waited on
        // separately.
        waitFor(() -> "ua".equals(prefs().getString("CountryCode", null)));

        // The splash hands over to MainActivity with the interstitial loaded and held as
        // app.adManager, which the main screen then shows.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.adLoaded);
        assertSame(app.adManager, splash.interstitialAd);
        Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        assertNull(app.adManager); // shown by the main screen; its dismissal lets it go
    }

    @Test
    public void failedInterstitialStillReachesMain() throws Exception {
        // With AdManager set to fail the load, the splash still moves on, marks adFailedToLoad and
        // keeps no ad.
        AdManager.setLoadError(new k0.k(3, "No fill"));
        SplashActivity splash = launch();
        waitFor(() -> splash.mainActivityStarted);
        assertTrue(splash.adFailedToLoad);
        assertNull(app.adManager);
    }

    @Test
    public void laterStartWithSameServerDateKeepsRowsAndSkipsStationFetch() throws Exception {
        SplashActivity first = launch();
        waitFor(() -> first.dataLoaded);
        DatabaseHelper.instance = null; // the app starts again

        SplashActivity second = launch();
        waitFor(() -> second.dataLoaded);

        // Both starts ask for last_update, but the same date on the second makes it skip the
        // station list, so emisoras is fetched once and the three rows remain.
        assertEquals(2, count("GET /v1/pais/ua/last_update"));
        assertEquals(1, count("GET /v1/pais/ua/emisoras"));
        assertEquals(3, DatabaseHelper.getInstance(app).getAllStations().size());
    }

    @Test
    public void serverDownShowsRetryAndRetryStartsSplashAgain() throws Exception {
        // With the server down, the splash shows its retry text and button, hides the progress and
        // never marks data loaded.
        ApiServer.stop();
        SplashActivity splash = launch();
        waitFor(() -> splash.splashButton.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, splash.splashTextView.getVisibility());
        assertEquals(View.GONE, splash.splashProgress.getVisibility());
        assertFalse(splash.dataLoaded);

        // Retry starts a fresh launcher SplashActivity and finishes the current one.
        splash.splashButton.performClick();
        Intent again = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unreadableStationListsShowRetry() throws Exception {
        // When the lists cannot be read, retry is shown and no station is written to the database.
        ApiServer.setListsFailing(true);
        SplashActivity splash = launch();
        waitFor(() -> splash.splashButton.getVisibility() == View.VISIBLE);
        assertFalse(splash.dataLoaded);
        assertTrue(DatabaseHelper.getInstance(app).getAllStations().isEmpty());
    }

    /**
     * Waits for the "Update"-tagged dialog fragment, then checks the title and message the
     * redirect notice shows.
     */
    private static Dialog redirectDialog(SplashActivity splash) throws InterruptedException {
        waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag("Update") != null);
        Dialog dialog = ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("Update")).getDialog();
        assertEquals("A new app", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("This app has moved. Get the new one?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void activeRedirectShowsNoticeWhosePositiveOpensUrlAndNegativeGoesOn() throws Exception {
        ApiServer.setRedirectActive(true);

        // Positive opens the redirect URL with ACTION_VIEW.
        SplashActivity first = launch();
        redirectDialog(first).findViewById(R.id.positive_button).performClick();
        Intent view = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:8089/new-app", view.getDataString());

        // The second splash loads its data yet holds the main screen back until the notice's
        // negative button is pressed.
        SplashActivity second = launch();
        waitFor(() -> second.dataLoaded);
        assertFalse(second.mainActivityStarted);
        redirectDialog(second).findViewById(R.id.negative_button).performClick();
        waitFor(() -> second.mainActivityStarted);
    }

    @Test
    public void reportedUpdateLaunchesFlowAndSplashWaits() throws Exception {
        // With f_2.reportUpdate(true), the splash reaches every other readiness flag, then starts
        // the update flow and an ACTION_VIEW instead of the main screen, with no timer left
        // pending.
        f_2.reportUpdate(true);
        SplashActivity splash = launch();
        // Everything else lines up: GDPR accepted, redirect off, data and interstitial loaded.
        waitFor(() -> splash.gdprAccepted && splash.redirectLoaded && splash.dataLoaded && splash.adLoaded);

        assertTrue(splash.startUpdateFlow);
        assertNotNull(shadowOf(splash).getLastIntentSenderRequest());
        assertEquals(Intent.ACTION_VIEW, shadowOf(splash).getNextStartedActivity().getAction()); // the store's update page
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.mainActivityStarted);
        assertNull(splash.timer);
    }
}

package com.priveria.radioukraine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.DatabaseHelper;
import app.server.ApiServer;

/** The splash's station sync, country lookup, retry and redirect notice, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class SplashSyncTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ApiServer.start();
        DatabaseHelper.instance = null; // a fresh process
        context.getSharedPreferences("PriveRia", Context.MODE_PRIVATE).edit().putBoolean("GdprAnswer", true).commit();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
        DatabaseHelper.instance = null;
    }

    private SplashActivity launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(context, SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static long count(String request) {
        return ApiServer.requests().stream().filter(request::equals).count();
    }

    private static String b64(String url) {
        return Base64.encodeToString(url.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE);
    }

    @Test
    public void firstLaunchStoresStationsFavouritesAndCountryThenMovesOn() throws Exception {
        SplashActivity splash = launch();
        waitFor(() -> splash.mainActivityStarted);

        SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();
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
        waitFor(() -> "ua".equals(context.getSharedPreferences("PriveRia", Context.MODE_PRIVATE).getString("CountryCode", null)));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterStartWithSameServerDateKeepsRowsAndSkipsStationFetch() throws Exception {
        SplashActivity first = launch();
        waitFor(() -> first.dataLoaded);
        DatabaseHelper.instance = null; // the app starts again

        SplashActivity second = launch();
        waitFor(() -> second.dataLoaded);

        assertEquals(2, count("GET /v1/pais/ua/last_update"));
        assertEquals(1, count("GET /v1/pais/ua/emisoras"));
        assertEquals(3, DatabaseHelper.getInstance(context).getAllStations().size());
    }

    @Test
    public void serverDownShowsRetryAndRetryStartsSplashAgain() throws Exception {
        ApiServer.stop();
        SplashActivity splash = launch();
        waitFor(() -> splash.splashButton.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, splash.splashTextView.getVisibility());
        assertEquals(View.GONE, splash.splashProgress.getVisibility());
        assertFalse(splash.dataLoaded);

        splash.splashButton.performClick();
        Intent again = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(splash.isFinishing());
    }

    private static Dialog redirectDialog(SplashActivity splash) throws InterruptedException {
        waitFor(() -> splash.getSupportFragmentManager().findFragmentByTag("Update") != null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("Update")).getDialog();
        assertEquals("A new app", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("This app has moved. Get the new one?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void activeRedirectShowsNoticeWhosePositiveOpensUrlAndNegativeGoesOn() throws Exception {
        ApiServer.setRedirectActive(true);

        SplashActivity first = launch();
        redirectDialog(first).findViewById(R.id.positive_button).performClick();
        Intent view = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:8089/new-app", view.getDataString());

        SplashActivity second = launch();
        waitFor(() -> second.dataLoaded);
        assertFalse(second.mainActivityStarted);
        redirectDialog(second).findViewById(R.id.negative_button).performClick();
        waitFor(() -> second.mainActivityStarted);
    }
}

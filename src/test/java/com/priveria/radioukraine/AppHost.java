package com.priveria.radioukraine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.play.core.appupdate.f_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.priveria.radioukraine.player.PlayerService;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.function.BooleanSupplier;

import ads.AdManager;
import app.db.DatabaseHelper;
import app.server.ApiServer;
import config.ConfigFetchHandler;
import core.AppRegistry;

/**
 * Not a test: what the host (Android, here Robolectric) does around every test. Each test starts as a fresh process,
 * although all test classes share one JVM and one sandbox, so the statics of the app and the stand-ins are reset here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    protected final App app = (App) RuntimeEnvironment.getApplication();

    @Before
    public final void freshProcess() throws ReflectiveOperationException {
        // AppCompat's static list of live activities outlives Robolectric's reset between tests; a night-mode
        // change would reach the earlier tests' activities, so they are forgotten first.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        DatabaseHelper.instance = null;
        FirebaseAnalytics.LOGGED.clear();
        ConfigFetchHandler.SERVER_VALUES.clear();
        f_2.reportUpdate(false);
        AdManager.setLoadError(null);
        // The host creates the manifest's content providers before the app's code runs.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public final void stopServer() {
        ApiServer.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app's own threads (HTTP, timers) make the condition true; 30 s at most. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 30_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            idle();
            Thread.sleep(10);
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }

    protected SharedPreferences prefs() {
        return app.getSharedPreferences("PriveRia", Context.MODE_PRIVATE);
    }

    protected static ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** The system switches to night mode while the main screen shows. */
    protected static void nightModeChange(ActivityController<MainActivity> controller) {
        Configuration night = new Configuration(controller.get().getResources().getConfiguration());
        night.uiMode = Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_YES;
        controller.configurationChange(night);
        idle();
    }

    /** The player service as Android holds it once started (after a splash set up Firebase): it exists and answers binds. */
    protected ServiceController<PlayerService> playerServiceHost() {
        AppRegistry.initialize(app);
        ServiceController<PlayerService> host = Robolectric.buildService(PlayerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayerService.class), host.get().onBind(null));
        return host;
    }

    /** The "name" parameter of the first analytics event with this name, or null when none was logged. */
    protected static String loggedName(String event) {
        synchronized (FirebaseAnalytics.LOGGED) {
            for (Pair<String, Bundle> logged : FirebaseAnalytics.LOGGED) {
                if (logged.first.equals(event)) {
                    return logged.second.getString("name");
                }
            }
        }
        return null;
    }
}

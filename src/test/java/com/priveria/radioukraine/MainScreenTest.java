/*
 * Exercises MainActivity's shell: tests start a main screen through startMain(), act on it through
 * the drawer, the toolbar menu, the back dispatcher, broadcasts or stored preferences, then check
 * the title, the fragment in frame_container, dialogs found by fragment tag and the intents the
 * activity started. Dialog lookups idle first and button clicks require a visible button, so a
 * missing or hidden control fails the test instead of passing silently. Rate-prompt tests seed
 * launch_count and date_firstlaunch in the prefs_rate_app file and then play one station, which
 * raises launch_count by one before the thresholds are checked.
 */
package com.priveria.radioukraine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.PowerManager;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.prefs.AppPrefs;
import app.ui.MessageDialogFragment;
import com.priveria.radioukraine.player.PlayerService;
import com.priveria.radioukraine.stations.Station;

/** The main screen's shell: drawer sections, search jump, back/exit dialog, rate prompt, battery saver, idle, night mode. */
public class MainScreenTest extends AppHost {
    /**
     * String.valueOf turns a null action-bar title into the text "null", so a missing title fails
     * the equality checks instead of throwing.
     */
    private static String title(MainActivity activity) {
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    /**
     * The section on screen is whatever fragment currently occupies frame_container, so assertSame
     * against the activity's section fields shows which one is displayed.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * DialogFragment.show commits its transaction asynchronously, so idle() runs before the
     * lookup. Without it, a dialog just requested would read as absent. A missing tag gives null,
     * and the tests use that null as "no dialog shown".
     */
    private static MessageDialogFragment dialog(MainActivity activity, String tag) {
        idle();
        return (MessageDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * performClick also fires on hidden views, so visibility is asserted first; a button the
     * layout hides must not count as pressed. The idle afterwards lets the click's dismissal and
     * any follow-up dialog settle.
     */
    private static void click(MessageDialogFragment fragment, int buttonId) {
        Dialog dialog = fragment.getDialog();
        View button = dialog.findViewById(buttonId);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        idle();
    }

    /**
     * Holds launch_count, date_firstlaunch and dont_show_again, the rate prompt's counters, apart
     * from the app's main prefs().
     */
    private SharedPreferences ratePrefs() {
        return app.getSharedPreferences("prefs_rate_app", Context.MODE_PRIVATE);
    }

    @Test
    public void drawerItemsShowSectionWithTitleAndCheckAndTheLastOneIsRestored() {
        MainActivity activity = startMain().get();
        // The order matters: top20 is selected last, so it is the section stored for the next
        // start that the second half of this test checks.
        int[][] sections = {{R.id.favorites_id, R.string.nav_favorites}, {R.id.settings_id, R.string.nav_settings},
                {R.id.stations_id, R.string.nav_stations}, {R.id.top20_id, R.string.nav_top20}};
        for (int[] section : sections) {
            activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(section[0]));
            idle();
            assertEquals(activity.getString(section[1]), title(activity));
            assertEquals(section[0], activity.navigationView.getCheckedItem().getItemId());
        }
        assertSame(activity.top20Fragment, shown(activity));
        // The next start (the splash stores first_screen the same way on a first run) opens the stored section.
        MainActivity next = startMain().get();
        assertSame(next.top20Fragment, shown(next));
        assertEquals(next.getString(R.string.nav_top20), title(next));
        assertEquals(R.id.top20_id, next.navigationView.getCheckedItem().getItemId());
    }

    /**
     * With screen 2 stored, the main screen opens on the section this test names, where the search
     * item must be visible and must lead to the stations section.
     */
    @Test
    public void top20SearchItemJumpsToStationsWithSearchOpen() {
        AppPrefs.setCurrentScreen(app, 2);
        MainActivity activity = startMain().get();
        // The options menu is rebuilt only on invalidation, so without this and the idle the
        // shadow's menu could still hold the visibility from before the section was set.
        activity.invalidateOptionsMenu();
        idle();
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_search).isVisible());
        activity.toolbar.getMenu().performIdentifierAction(R.id.menu_search, 0);
        idle();

        assertSame(activity.stationsFragment, shown(activity));
        assertEquals(activity.getString(R.string.nav_stations), title(activity));
        // The loop ORs a flag over every toolbar item, so the test passes as long as the search
        // item, wherever it sits, ends up with its action view expanded.
        boolean expanded = false;
        Menu menu = activity.toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            expanded |= menu.getItem(i).getItemId() == R.id.menu_search && menu.getItem(i).isActionViewExpanded();
        }
        assertTrue(expanded);
    }

    @Test
    public void backClosesDrawerElseExitDialogWhoseButtonsAct() {
        // Station 7 is stored so that the exit button's reset of Current_Station_Id to -1 at the
        // end can be seen.
        prefs().edit().putInt("Current_Station_Id", 7).commit();
        app.adsReady = true; // as a fetched showExitBanner leaves it
        MainActivity activity = startMain().get();
        // Opening without animation makes the drawer open at once, so only the close below needs
        // frames run by hand.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The drawer slides shut over the next frames; Robolectric draws none, so one frame is run by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.drawerLayout.computeScroll();
        idle();
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        // The first back press only closes the drawer; no exit dialog tagged "Salir" may appear
        // yet.
        assertNull(dialog(activity, "Salir"));

        activity.getOnBackPressedDispatcher().onBackPressed();
        // With adsReady set, the exit dialog places the application's shared exitBannerAdView as
        // the first child of its ad_exit_banner frame.
        FrameLayout exitBanner = dialog(activity, "Salir").getDialog().findViewById(R.id.ad_exit_banner);
        assertSame(app.exitBannerAdView, exitBanner.getChildAt(0));
        // Negative only dismisses: the activity neither finishes nor moves its task back.
        click(dialog(activity, "Salir"), R.id.negative_button);
        assertNull(dialog(activity, "Salir"));
        assertFalse(activity.isFinishing());
        assertFalse(shadowOf(activity).isTaskMovedToBack());

        activity.getOnBackPressedDispatcher().onBackPressed();
        // Neutral sends the task to the back while the activity stays alive.
        click(dialog(activity, "Salir"), R.id.neutral_button);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        // Positive finishes the activity and clears the stored station to -1.
        click(dialog(activity, "Salir"), R.id.positive_button);
        assertTrue(activity.isFinishing());
        assertEquals(-1, prefs().getInt("Current_Station_Id", 0));
    }

    /**
     * date_firstlaunch is set daysAgo whole days back at 86400000 ms a day, e.g. daysAgo 4 puts it
     * 345600000 ms before now. The single playStation then adds one to launch_count, so 24 seeded
     * becomes 25.
     */
    private MainActivity playWithCounters(long launchCount, long daysAgo) {
        ratePrefs().edit().putLong("launch_count", launchCount)
                .putLong("date_firstlaunch", System.currentTimeMillis() - daysAgo * 86400000L).commit();
        MainActivity activity = startMain().get();
        // The prompt does not wait for the player, so the host leaves the service unbound here.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, PlayerService.class));
        activity.playStation(new Station(3, "Radio Three", "http://127.0.0.1:1/stream", null, "three.png"));
        idle();
        return activity;
    }

    /**
     * 24 seeded plus the one play gives 25 plays, and 4 days passes the 3-day threshold, so the
     * "Like" dialog appears; liking leads to "Rate", and rating opens the store page and stops
     * later prompts.
     */
    @Test
    public void ratePromptAfter25PlaysAnd3DaysLeadsFromLikeToRateAndStore() {
        MainActivity activity = playWithCounters(24, 4);
        click(dialog(activity, "Like"), R.id.positive_button);
        click(dialog(activity, "Rate"), R.id.positive_button);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(ratePrefs().getBoolean("dont_show_again", false));
    }

    /**
     * 23 + 1 = 24 plays misses the play threshold; 30 + 1 = 31 plays with only 2 days misses the
     * day threshold. The counter still rises to 31 even though no prompt shows.
     */
    @Test
    public void ratePromptWaitsForBothThresholds() {
        assertNull(dialog(playWithCounters(23, 4), "Like"));
        assertNull(dialog(playWithCounters(30, 2), "Like"));
        assertEquals(31L, ratePrefs().getLong("launch_count", 0));
    }

    @Test
    public void dislikeAndNeverStopThePromptLaterKeepsIt() {
        MainActivity activity = playWithCounters(30, 4);
        click(dialog(activity, "Like"), R.id.negative_button);
        assertTrue(ratePrefs().getBoolean("dont_show_again", false));

        // Clearing the rate prefs undoes the dont_show_again set by the dislike, so the second
        // prompt starts from scratch.
        ratePrefs().edit().clear().commit();
        activity = playWithCounters(30, 4);
        click(dialog(activity, "Like"), R.id.positive_button);
        // Neutral on "Rate" postpones: no flag is stored and no store intent is started.
        click(dialog(activity, "Rate"), R.id.neutral_button);
        assertFalse(ratePrefs().getBoolean("dont_show_again", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A liked app goes straight to the rate dialog on the next prompt.
        activity = playWithCounters(31, 4);
        assertNull(dialog(activity, "Like"));
        click(dialog(activity, "Rate"), R.id.negative_button);
        assertTrue(ratePrefs().getBoolean("dont_show_again", false));
        // Once dont_show_again is set, even 41 plays bring up no rate dialog.
        assertNull(dialog(playWithCounters(40, 4), "Rate"));
    }

    /**
     * Rate starts a store ACTION_VIEW for this package; share wraps an ACTION_SEND in a chooser
     * whose text is that same store URL.
     */
    @Test
    public void rateAndShareItemsStartTheirIntents() {
        MainActivity activity = startMain().get();
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.rate_id));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), rate.getDataString());

        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.share_id));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(rate.getDataString(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void batterySaverShowsWarningAndItsDismissalAttachesTheBanner() {
        // Power-save mode makes the main screen show its showcase warning first and hold back the
        // banner, whose view has no parent until the warning is dismissed.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsPowerSaveMode(true);
        MainActivity activity = startMain().get();
        assertNotNull(activity.showcaseView);
        assertTrue(activity.showcaseView.isShowing());
        assertNull(app.bannerAdView.getParent());

        activity.showcaseView.findViewById(com.github.amlcurran.showcaseview.R.id.showcase_button).performClick();
        idle();

        assertFalse(activity.showcaseView.isShowing());
        assertSame(activity.findViewById(R.id.ad_view_container), app.bannerAdView.getParent());
    }

    /**
     * A screen-off broadcast alone starts nothing; only when the device is also in idle mode does
     * it start an intent with the home category.
     */
    @Test
    public void screenOffInDeviceIdleMovesToTheBack() {
        MainActivity activity = startMain().get();
        PowerManager powerManager = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(powerManager).setIsDeviceIdleMode(true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    /**
     * After the night-mode change the controller holds a new MainActivity instance, so the screen
     * was recreated rather than updated in place.
     */
    @Test
    public void nightModeChangeRecreatesTheScreen() throws Exception {
        ActivityController<MainActivity> controller = startMain();
        MainActivity before = controller.get();
        nightModeChange(controller);
        assertNotSame(before, controller.get());
    }
}

/*
 * Exercises MainActivity's sleep timer by switching it on, picking the first of seven minute
 * choices (15 minutes, 900 seconds) and moving the main looper's clock forward second by second.
 * The tests read sleepSeconds, sleepActive, the switch and the menu item's visibility, and the
 * dialog's time-left text, and they recreate the activity to check what survives a rotation. Exit
 * is judged by isFinishing and by Current_Station_Id being reset to -1.
 */
package com.priveria.radioukraine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.sleep.SleepTimerDialog;

/** The sleep timer: drawer switch, minutes dialog, countdown, cancel, exit at zero, rotation. */
public class SleepTimerTest extends AppHost {
    /**
     * idleFor moves the main looper's clock ahead and runs every task that falls due meanwhile, so
     * each one-second tick of the timer fires in order.
     */
    private static void advance(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static SleepTimerDialog dialog(MainActivity activity) {
        idle();
        return (SleepTimerDialog) activity.getSupportFragmentManager().findFragmentByTag("Sleep");
    }

    /**
     * Visibility is only applied when the menu is prepared again, so the menu is invalidated and
     * the looper idled before reading it.
     */
    private static boolean sleepItemShown(MainActivity activity) {
        activity.invalidateOptionsMenu();
        idle();
        return shadowOf(activity).getOptionsMenu().findItem(R.id.menu_sleep).isVisible();
    }

    /**
     * Turning the switch on opens the "Sleep" dialog; its seven entries run from "15 ..." to "150
     * ...", and clicking position 0 starts a 900-second countdown.
     */
    private static MainActivity startWithFifteenMinutes(ActivityController<MainActivity> controller) {
        MainActivity activity = controller.get();
        activity.sleepSwitch.setChecked(true);
        ListView list = dialog(activity).listView;
        assertEquals(7, list.getCount());
        assertTrue(String.valueOf(list.getItemAtPosition(0)).startsWith("15 "));
        assertTrue(String.valueOf(list.getItemAtPosition(6)).startsWith("150 "));
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        return activity;
    }

    @Test
    public void switchOpensMinutesAndFifteenCountsDownShowsTimeLeftAndCancels() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity activity = startWithFifteenMinutes(controller);
        assertEquals(900, activity.sleepSeconds);
        assertTrue(activity.sleepSwitch.isChecked());
        assertTrue(sleepItemShown(activity));

        // 900 s minus 60 s of ticks leaves 840 s, which the reopened dialog shows as 14:00; one
        // more second turns it to 13:59, so the text updates while the dialog is open.
        advance(60);
        assertEquals(840, activity.sleepSeconds);
        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_sleep));
        SleepTimerDialog reopened = dialog(activity);
        TextView timeLeft = reopened.getDialog().findViewById(R.id.sleepTime);
        assertEquals(View.VISIBLE, timeLeft.getVisibility());
        assertEquals("14:00", timeLeft.getText().toString());
        advance(1);
        assertEquals("13:59", timeLeft.getText().toString());
        // The dialog's positive button cancels: timer inactive, switch off, menu item hidden, and
        // 1000 s later the activity is still running.
        reopened.getDialog().findViewById(R.id.positive_button).performClick();
        idle();
        assertFalse(activity.sleepActive);
        assertFalse(activity.sleepSwitch.isChecked());
        assertFalse(sleepItemShown(activity));
        advance(1000);
        assertFalse(activity.isFinishing());

        startWithFifteenMinutes(controller);
        // Switching off directly, without the dialog, also zeroes the countdown and stops the
        // exit.
        activity.sleepSwitch.setChecked(false);
        assertEquals(0, activity.sleepSeconds);
        advance(1000);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void dialogRestoredAfterRotationCancelsTheNewScreensTimer() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity activity = startWithFifteenMinutes(controller);
        assertTrue(sleepItemShown(activity));
        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_sleep));
        idle();
        // The dialog open before recreate is restored on the new activity, and its cancel must
        // reach the new activity's timer rather than the old one's.
        controller.recreate();
        MainActivity rotated = controller.get();
        dialog(rotated).getDialog().findViewById(R.id.positive_button).performClick();
        idle();
        assertFalse(rotated.sleepActive);
        assertEquals(0, rotated.sleepSeconds);
    }

    @Test
    public void atZeroTheAppExits() {
        prefs().edit().putInt("Current_Station_Id", 7).commit();
        MainActivity activity = startWithFifteenMinutes(startMain());
        // 898 of the 900 seconds leave the app running; the last 2 seconds bring it to zero, which
        // finishes the activity and resets the stored station to -1.
        advance(898);
        assertFalse(activity.isFinishing());
        advance(2);
        assertTrue(activity.isFinishing());
        assertEquals(-1, prefs().getInt("Current_Station_Id", 0));
    }

    @Test
    public void rotationResumesFromWholeMinutesAndTheOldTimerStops() {
        prefs().edit().putInt("Current_Station_Id", 7).commit();
        ActivityController<MainActivity> controller = startMain();
        startWithFifteenMinutes(controller);
        // After 130 s, 770 s remain; the saved "sleep-time" is 12, the whole minutes of 770 s
        // rounded down, and the recreated screen resumes at 12 × 60 = 720 s.
        advance(130);
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        assertEquals(12, state.getInt("sleep-time"));

        controller.recreate();
        idle();
        assertEquals(720, controller.get().sleepSeconds);
        assertTrue(controller.get().sleepSwitch.isChecked());

        advance(690); // less than a minute left still restarts a minute
        controller.recreate();
        idle();
        MainActivity rotated = controller.get();
        assertEquals(60, rotated.sleepSeconds);
        assertTrue(rotated.sleepSwitch.isChecked());

        // Switching off on the newest screen must leave no earlier timer running: after 1000 s
        // nothing finishes and station 7 is still stored.
        rotated.sleepSwitch.setChecked(false);
        advance(1000);
        assertFalse(rotated.isFinishing());
        assertEquals(7, prefs().getInt("Current_Station_Id", 0));
    }
}

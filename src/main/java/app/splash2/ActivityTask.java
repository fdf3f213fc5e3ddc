/*
 * Runnable posted to the main activity's handlers, with mode choosing one of two loops. Mode 0
 * counts down sleepSeconds once per second and exits the app when the count falls below 1. Any
 * other mode reposts the activity's sleepStopTask every second while the player service is playing
 * or buffering, and stops reposting once it is neither.
 */
package app.splash2;

import android.os.Handler;

import com.priveria.radioukraine.MainActivity;

public final class ActivityTask implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public ActivityTask(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MainActivity activity = this.activity;
                MainActivity mainActivity = activity;
                // The decrement happens before the test. A value of 3 therefore exits on the third
                // run (2, 1, then 0), and a value of 1 exits on the first.
                int i = --mainActivity.sleepSeconds;
                Handler handler = mainActivity.handler;
                if (i < 1) {
                    // Pending copies of sleepTask are removed before exiting so that none fires
                    // after the exit.
                    handler.removeCallbacks(mainActivity.sleepTask);
                    mainActivity.inForeground = true;
                    mainActivity.exitApp();
                } else {
                    handler.postDelayed(mainActivity.sleepTask, 1000L);
                }
                return;
            }
            default: {
                MainActivity mainActivity = this.activity;
                boolean playing = mainActivity.playerService.isPlaying();
                ActivityTask statusTask = mainActivity.sleepStopTask;
                Handler statusHandler = mainActivity.sleepHandler;
                // Keep polling while the player is busy
                if (playing) {
                    statusHandler.postDelayed(statusTask, 1000);
                } else if (mainActivity.playerService.isBuffering()) {
                    statusHandler.postDelayed(statusTask, 1000);
                }
                return;
            }
        }
    }
}

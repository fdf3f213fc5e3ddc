package app.notify;

import android.content.Intent;

import com.priveria.radioukraine.MainActivity;

import w0.p0_2;

/**
 * Starts PlayerService as a foreground service (API 26+) through p0_2.f; PlayerNotificationManager
 * then puts it in the foreground with the media notification.
 */
public final class NotificationHelper {
    public static void startForeground(MainActivity mainActivity, Intent intent) {
        p0_2.f(mainActivity, intent);
    }
}

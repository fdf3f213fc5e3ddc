package app.notify;

import android.content.Intent;

import com.priveria.radioukraine.MainActivity;

/**
 * Starts PlayerService as a foreground service (API 26+); PlayerNotificationManager then puts it in
 * the foreground with the media notification.
 */
public final class NotificationHelper {
    public static void startForeground(MainActivity mainActivity, Intent intent) {
        // A service started this way has to call startForeground shortly afterwards, or the system
        // stops it.
        mainActivity.startForegroundService(intent);
    }
}

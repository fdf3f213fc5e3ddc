package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.StrictMode;

import app.player.PlayerReceiver;

import com.priveria.radioukraine.MainActivity;

/**
 * Framework calls of API 26 and later: notification channels, receiver registration, and starting
 * PlayerService as a foreground service (PlayerNotificationManager then puts it in the foreground
 * with the media notification).
 */
public abstract class NotificationHelper {
    public static NotificationChannel a(int importance) {
        // The channel id must match the one b looks up.
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    public static NotificationChannel b(NotificationManager manager) {
        return manager.getNotificationChannel("offline_notification_channel");
    }

    public static void c(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    public static void d(Context context, PlayerReceiver playerReceiver, IntentFilter intentFilter) {
        // RECEIVER_NOT_EXPORTED lets only this app's own broadcasts reach playerReceiver.
        context.registerReceiver(playerReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void startForeground(MainActivity mainActivity, Intent intent) {
        // A service started this way has to call startForeground shortly afterwards, or the system
        // stops it.
        mainActivity.startForegroundService(intent);
    }

    public static void e(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}

/*
 * Keeps the player notification in step with the media session. A metadata change always rebuilds
 * the notification and posts it under id 6969. A playback state change is stored on the manager
 * first, so buildNotification sees it, and is posted only when the state is not stopped, error or
 * none. When the session is destroyed, the manager is asked to update its session token.
 */
package app.notification;

import android.app.Notification;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;

import com.priveria.radioukraine.notification.PlayerNotificationManager;

public final class MediaSessionCallback extends MediaControllerCompat.Callback {

    public final PlayerNotificationManager manager;

    public MediaSessionCallback(PlayerNotificationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSessionDestroyed() {
        Log.d("NotificationManager", "Session was destroyed, resetting to the new session token");
        try {
            PlayerNotificationManager manager = this.manager;
            // A RemoteException here is only logged, and no retry is made.
            manager.updateSessionToken();
        } catch (RemoteException e) {
            Log.e("NotificationManager", "-could not connect media controller" + e.getMessage());
        }
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        PlayerNotificationManager manager = this.manager;
        Log.d("NotificationManager", "Received new metadata:" + metadata);
        Notification notification = manager.buildNotification();
        // Posting under the same id 6969 replaces the shown notification instead of adding another
        // one.
        manager.notificationManager.notify(6969, notification);
        Log.d("NotificationManager", "onMetadataChanged. Notified");
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        PlayerNotificationManager manager = this.manager;
        // The state is stored before the check, so the manager holds the latest state even when
        // nothing is posted.
        manager.playbackState = state;
        Log.d("NotificationManager", "Received new playback state:" + state);
        int playbackState = state.getState();
        // Example: STATE_PAUSED passes this check and refreshes the notification, while
        // STATE_STOPPED leaves the last posted notification unchanged.
        if (playbackState != PlaybackStateCompat.STATE_STOPPED
                && playbackState != PlaybackStateCompat.STATE_ERROR
                && playbackState != PlaybackStateCompat.STATE_NONE) {
            Notification notification = manager.buildNotification();
            manager.notificationManager.notify(6969, notification);
            Log.d("NotificationManager", "onPlaybackStateChanged. Notified");
        }
    }
}

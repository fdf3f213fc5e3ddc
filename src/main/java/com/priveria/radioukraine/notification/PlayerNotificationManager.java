/*
 * Ties the notification to the service's media session. The constructor and updateSessionToken
 * keep a controller on the current token. showNotification registers the controller callback and
 * the action receiver on its first call and posts through startForeground on every call, and
 * cancelNotification undoes both; the started flag keeps registration and unregistration paired.
 * buildNotification takes the play or pause action from the playback state cached by
 * showNotification.
 */
package com.priveria.radioukraine.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;

import app.util.PlatformCalls;
import com.priveria.radioukraine.R;
import com.priveria.radioukraine.player.PlayerService;

import app.notification.MediaSessionCallback;

/**
 * The media notification of PlayerService (id 6969, channel media_playback_channel). It follows the
 * session through a controller whose callback reposts it. Its play/pause action sends the play or
 * pause string to PlayerService.callbackHandler, and its exit action goes to
 * PlayerService.secondaryHandler, both through a receiver registered while it is shown.
 */
public final class PlayerNotificationManager {
    public static final int NOTIFICATION_ID = 6969;
    public static final String ACTION_PLAY = "com.priveria.radioukraine.notification.PLAY";
    public static final String ACTION_PAUSE = "com.priveria.radioukraine.notification.PAUSE";
    public static final String ACTION_EXIT = "com.priveria.radioukraine.notification.EXIT";

    public final PlayerService service;
    public final NotificationManager notificationManager;
    /**
     * One callback instance, moved from controller to controller by updateSessionToken so it stays
     * on the current one.
     */
    public final MediaSessionCallback controllerCallback = new MediaSessionCallback(this);
    /**
     * The token the current controller was built from; compared to spot a new one, and handed to
     * MediaStyle.
     */
    public MediaSessionCompat.Token sessionToken;
    public MediaControllerCompat controller;
    /**
     * State read by showNotification; when it is null, buildNotification falls back to
     * service.isPlaying.
     */
    public PlaybackStateCompat playbackState;
    /**
     * True from showNotification until cancelNotification: the controller callback and the action
     * receiver are registered and the service is in the foreground.
     */
    public boolean started = false;

    public final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The exit action is passed on as the action string itself, play and pause as the
            // app's play and pause strings; any other action is ignored.
            String action = intent.getAction();
            if (ACTION_EXIT.equals(action)) {
                PlayerService.secondaryHandler.obtainMessage(0, action).sendToTarget();
            } else if (ACTION_PLAY.equals(action)) {
                PlayerService.callbackHandler.obtainMessage(0, service.getString(R.string.play)).sendToTarget();
            } else if (ACTION_PAUSE.equals(action)) {
                PlayerService.callbackHandler.obtainMessage(0, service.getString(R.string.pause)).sendToTarget();
            }
        }
    };

    /**
     * Throws RemoteException when updateSessionToken does. The controller exists after this only
     * if the service already has a token, and showNotification and buildNotification use it.
     */
    public PlayerNotificationManager(PlayerService service) throws RemoteException {
        this.service = service;
        this.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        updateSessionToken();
    }

    /**
     * Follows the service's session token: a new token gets a new controller, which takes over the
     * callback while the notification is shown.
     */
    public void updateSessionToken() throws RemoteException {
        MediaSessionCompat.Token freshToken = this.service.getSessionToken();
        // A null token keeps the current controller, and an equal token changes nothing, so
        // repeated calls do not re-register.
        if (freshToken != null && !freshToken.equals(this.sessionToken)) {
            if (this.controller != null) {
                // The callback is taken off the old controller before the new one is made, so it
                // follows only one session.
                this.controller.unregisterCallback(this.controllerCallback);
            }
            this.sessionToken = freshToken;
            this.controller = new MediaControllerCompat(this.service, freshToken);
            // Before showNotification the callback is not registered here; showNotification
            // registers it on its first call.
            if (this.started) {
                this.controller.registerCallback(this.controllerCallback);
            }
        }
    }

    /**
     * Shows the notification with the session's current state and keeps the service in the
     * foreground with it.
     */
    public void showNotification() {
        // Refreshed on every call, so a repeat call rebuilds the notification with the current
        // play or pause action.
        this.playbackState = this.controller.getPlaybackState();
        // Registration happens only once until cancelNotification clears started.
        if (!this.started) {
            this.controller.registerCallback(this.controllerCallback);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_PLAY);
            filter.addAction(ACTION_PAUSE);
            filter.addAction(ACTION_EXIT);
            if (Build.VERSION.SDK_INT >= 33) {
                PlatformCalls.registerServiceReceiver(this.service, this.actionReceiver, filter);
            } else {
                this.service.registerReceiver(this.actionReceiver, filter);
            }
            this.started = true;
        }
        // Same id each time, so a repeat call replaces the notification already shown.
        this.service.startForeground(NOTIFICATION_ID, buildNotification());
    }

    public void cancelNotification() {
        // Unregisters only what showNotification registered; stopForeground(true) also removes the
        // notification.
        if (this.started) {
            this.started = false;
            this.controller.unregisterCallback(this.controllerCallback);
            this.service.unregisterReceiver(this.actionReceiver);
            this.service.stopForeground(true);
        }
        // Runs even when not started, clearing the notification if it is still posted.
        this.notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Title and text are the station name and "frequency - city" from the session metadata. The
     * first action is pause while playing or buffering and play otherwise; the second is exit.
     */
    public Notification buildNotification() {
        // From API 26 a notification needs a channel; it is created only when getMediaChannel
        // finds none.
        if (Build.VERSION.SDK_INT >= 26 && PlatformCalls.getMediaChannel(this.notificationManager) == null) {
            NotificationChannel channel = PlatformCalls.newMediaChannel();
            PlatformCalls.setMediaChannelDescription(channel);
            this.notificationManager.createNotificationChannel(channel);
        }
        PlaybackStateCompat state = this.playbackState;
        // Buffering counts as playing, so the pause action shows while a stream is loading.
        boolean playing = state != null
                ? state.getState() == PlaybackStateCompat.STATE_PLAYING || state.getState() == PlaybackStateCompat.STATE_BUFFERING
                : this.service.isPlaying();
        MediaMetadataCompat metadata = this.controller.getMetadata();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.service, "media_playback_channel");
        builder.setSmallIcon(R.drawable.ic_notification)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setShowWhen(false);
        if (metadata != null) {
            builder.setContentTitle(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
                    .setContentText(metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
        }
        if (playing) {
            // Each action has its own request code: pause 1, play 2, exit 3.
            builder.addAction(R.drawable.ic_pause, this.service.getString(R.string.pause), actionIntent(ACTION_PAUSE, 1));
        } else {
            builder.addAction(R.drawable.ic_play, this.service.getString(R.string.play), actionIntent(ACTION_PLAY, 2));
        }
        builder.addAction(R.drawable.ic_exit, this.service.getString(R.string.exit_dialog_boton_exit), actionIntent(ACTION_EXIT, 3));
        // Compact view indices 0 and 1 are the two actions added above: play or pause, then exit.
        builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(this.sessionToken)
                .setShowActionsInCompactView(0, 1));
        return builder.build();
    }

    private PendingIntent actionIntent(String action, int requestCode) {
        // setPackage keeps the broadcast within this app, where actionReceiver picks it up.
        Intent intent = new Intent(action).setPackage(this.service.getPackageName());
        // FLAG_IMMUTABLE exists from API 23; FLAG_UPDATE_CURRENT lets a rebuild reuse an existing
        // PendingIntent for the same action and code.
        int flags = Build.VERSION.SDK_INT >= 23
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getBroadcast(this.service, requestCode, intent, flags);
    }
}

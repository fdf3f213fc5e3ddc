/*
 * Static one-line wrappers around framework calls that exist from API 26 onward: notification
 * channel creation and lookup, receiver registration flagged RECEIVER_NOT_EXPORTED, an audio focus
 * request builder and a canvas clip. The methods share no state. Channel ids must match between
 * creation and lookup, so newMediaChannel pairs with getMediaChannel and d pairs with C.
 */
package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.webkit.WebSettings;

import app.player.PlayerReceiver;
import com.priveria.radioukraine.player.PlayerService;
import v4.MediaControlReceiver;

/**
 * Framework calls of API 26 and later that the notification manager and the player make.
 */
public abstract class PlatformCalls {

    public static NotificationChannel C(NotificationManager manager) {
        // Returns null if no channel with this id has been created yet, which is the case until
        // the channel from d is registered.
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static void D(NotificationChannel channel) {
        // Public visibility shows the full notification content on the lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    /**
     * Low importance keeps playback updates silent; the id must match the one getMediaChannel looks up.
     */
    public static NotificationChannel newMediaChannel() {
        return new NotificationChannel("media_playback_channel", "Media Playback",
                NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel getMediaChannel(NotificationManager manager) {
        return manager.getNotificationChannel("media_playback_channel");
    }

    public static NotificationChannel d(String name) {
        // High importance lets notifications on this channel make sound and appear as heads-up;
        // the id is the one C looks up.
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static Intent f(Context context, IntentFilter filter) {
        // With a null receiver nothing is registered; the call only returns the current sticky
        // Intent matching the filter, or null if there is none.
        return context.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static AudioFocusRequest.Builder newFocusRequestBuilder() {
        // AUDIOFOCUS_GAIN asks for focus of unknown duration, the kind used for ongoing playback.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static void o() {
    }

    public static void setMediaChannelDescription(NotificationChannel mediaChannel) {
        mediaChannel.setDescription("Playback controls");
    }

    public static void s(Context context, PlayerReceiver playerReceiver, IntentFilter playerReceiverIntentFilter) {
        // RECEIVER_NOT_EXPORTED keeps other apps from sending to this receiver; it must later be
        // unregistered on the same context.
        context.registerReceiver(playerReceiver, playerReceiverIntentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void t(Context context, MediaControlReceiver mediaControlReceiver, IntentFilter audioBecomingNoisyFilter) {
        context.registerReceiver(mediaControlReceiver, audioBecomingNoisyFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void u(Canvas canvas, RectF rect) {
        // Removes the rectangle from the clip, so later drawing on this canvas skips that area.
        canvas.clipOutRect(rect);
    }

    public static void w(WebSettings settings) {
        settings.setSafeBrowsingEnabled(false);
    }

    public static void registerServiceReceiver(PlayerService playerService, BroadcastReceiver playerReceiver, IntentFilter filter) {
        // Registration is tied to the service's own context, so it must be undone there before the
        // service is destroyed.
        playerService.registerReceiver(playerReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}

/*
 * Reacts to player events for the bound PlayerService. It forwards play-when-ready and
 * playback-state changes to the service's onPlayerStateChanged, records diagnostic key-value pairs
 * on each playback-state change, and handles playback errors. Both state callbacks share the
 * service fields lastReportedPlayWhenReady and lastReportedPlaybackState, so a change is passed on
 * once even when both callbacks fire for it. Once urlIndex exceeds streamMode on error, the player
 * is released and a warning toast is shown. A report is posted too, unless the station is
 * geoblocked. Below that limit, error code 1002 re-prepares the same player and any other error
 * rebuilds it through initializePlayer.
 */
package app.player;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import com.priveria.radioukraine.MainActivity;
import com.priveria.radioukraine.player.PlayerService;

import app.prefs.AppPrefs;
import app.splash2.AdUnitIds;
import app.splash2.IdRes;
import app.splash2.LayoutRes;
import app.sync.ApiClient;
import app.util.AppUtils;

import e3.r_2;

import j$.util.Objects;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import r6.d0;
import r6.s_2;

public final class PlayerServiceListener implements Player.Listener {
   /**
    * The service whose player, station, counters, session and activity this listener reads and
    * changes. Every callback that touches it assumes it was set in the constructor.
    */
   public final PlayerService playerService;

   public PlayerServiceListener(PlayerService player) {
      super();
      this.playerService = player;
   }

   /**
    * Loading changes are not forwarded to the service.
    */
   @Override
   public void onIsLoadingChanged(boolean isLoading) {
   }

   @Override
   public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
      Log.d("PlayerService", "onPlayWhenReadyChanged - " + playWhenReady);
      // The playback state is read from the player, because this callback only carries the
      // play-when-ready flag.
      int playbackState = this.playerService.player.getPlaybackState();
      // The state is reported only when the pair differs from the last one reported. Both fields
      // are stored after the call, so onPlayerStateChanged still sees the previous values.
      if (this.playerService.lastReportedPlayWhenReady != playWhenReady || this.playerService.lastReportedPlaybackState != playbackState) {
         this.playerService.onPlayerStateChanged(playbackState, playWhenReady);
         this.playerService.lastReportedPlayWhenReady = playWhenReady;
         this.playerService.lastReportedPlaybackState = playbackState;
      }

   }

   /**
    * Repeat and shuffle changes are ignored, as a single live stream is played.
    */
   @Override
   public void onRepeatModeChanged(int repeatMode) {
   }

   @Override
   public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
   }

   @Override
   public void onPlaybackStateChanged(int state) {
      // The component is looked up on every state change. A null result throws, which ends this
      // callback before the dedupe and logging below.
      a3.e crashlytics = (a3.e) r2.g.c().b(a3.e.class);
      if (crashlytics == null) {
         throw new NullPointerException("FirebaseCrashlytics component is not present.");
      }
      r_2 core = crashlytics.a;
      // Requires currentStation to be set. The four keys are written before the dedupe, so the
      // lastReported values recorded here are those from before this event.
      String name = this.playerService.currentStation.getName();
      core.o.a.a(new CustomKeyTask(core, "station_name", name));
      String text = Boolean.toString(this.playerService.lastReportedPlayWhenReady);
      core.o.a.a(new CustomKeyTask(core, "lastReportedPlayWhenReady", text));
      String text2 = Integer.toString(this.playerService.lastReportedPlaybackState);
      core.o.a.a(new CustomKeyTask(core, "lastReportedPlaybackState", text2));
      String text3 = Integer.toString(state);
      core.o.a.a(new CustomKeyTask(core, "player_state", text3));

      // Mirrors onPlayWhenReadyChanged with the roles swapped: the state comes from the argument
      // and the flag from the player. For example, with false/BUFFERING stored and the state
      // turning READY, this call reports READY/false and stores it. If onPlayWhenReadyChanged then
      // fires for the same change, it finds the pair equal and skips.
      boolean playWhenReady = this.playerService.player.getPlayWhenReady();
      if (this.playerService.lastReportedPlayWhenReady != playWhenReady || this.playerService.lastReportedPlaybackState != state) {
         this.playerService.onPlayerStateChanged(state, playWhenReady);
         this.playerService.lastReportedPlayWhenReady = playWhenReady;
         this.playerService.lastReportedPlaybackState = state;
      }
      // The switch only logs. It has no default branch, so any other state value logs nothing.
      switch (state) {
         case Player.STATE_IDLE:
               Log.d("PlayerService", "onPlaybackStateChanged state idle");
            break;
         case Player.STATE_BUFFERING:
               Log.d("PlayerService", "onPlaybackStateChanged state buffering");
            break;
         case Player.STATE_READY:
               Log.d("PlayerService", "onPlaybackStateChanged onPlaybackStateChanged state ready");
            break;
         case Player.STATE_ENDED:
               Log.d("PlayerService", "onPlaybackStateChanged state ended");
      }

   }

   @Override
   public void onPlayerError(PlaybackException error) {
         // Logs the station id, name and resolved URL. As in the state callbacks, currentStation
         // must be non-null here.
         Log.d("PlayerService", "@onError:" + this.playerService.currentStation.getId() + "-" + this.playerService.currentStation.getName() + "-" + AppUtils.resolveUrl(this.playerService.currentStation.getUrl()));

      // Once the retry limit is passed, give up on the station and report the error
      if (this.playerService.urlIndex > this.playerService.streamMode) {
         // Example: with streamMode 1 and urlIndex starting at 0, the first two errors other than
         // code 1002 rebuild the player, raising urlIndex to 1 and then 2. The third such error
         // reaches this branch.
         this.playerService.releasePlayer();
         Context context;
         Resources resources;
         LayoutInflater inflater;
         // The geoblock toast is chosen only when the station's geoblock value is 1 and the stored
         // country code, trimmed, differs from the trimmed api_pais string resource. This path
         // shows the toast but posts no report.
         if (this.playerService.currentStation.isGeoblocked() == 1 && !AppPrefs.getCountryCode(this.playerService.getApplicationContext()).trim().equals(this.playerService.getApplicationContext().getResources().getString(AdUnitIds.api_pais).trim())) {
               Log.d("Pais", AppPrefs.getCountryCode(this.playerService.getApplicationContext()) + "-" + this.playerService.getApplicationContext().getResources().getString(AdUnitIds.api_pais));
            context = this.playerService.getApplicationContext();
            resources = this.playerService.getResources();
            CharSequence toastMessage = resources.getString(AdUnitIds.geoblocked_toast);
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View toastView = inflater.inflate(LayoutRes.custom_toast_warning, null);
            TextView text = toastView.findViewById(IdRes.warningToast);
            text.setText(toastMessage);
            Toast toast = new Toast(context);
            toast.setView(toastView);
            toast.setGravity(17, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
         } else {
            // The full stack trace is captured as text so it can be sent in the report body.
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            error.printStackTrace(printWriter);
            String stacktrace = writer.toString();
            // Collects the report fields: station id, device maker and model, error message, stack
            // trace and SDK level. These become the body of the POST below.
            a0.g builder = new a0.g(28);
            builder.c("id_emisora", Integer.toString(this.playerService.currentStation.getId()));
            builder.c("manufacturer", Build.MANUFACTURER);
            builder.c("device", Build.MODEL);
            String errorMessage = error.getMessage();
            // If the error has no message, requireNonNull throws here. The toast, the report and
            // the session update below then do not run.
            Objects.requireNonNull(errorMessage);
            // The message is sent behind a fixed prefix joined by a hyphen.
            builder.c("message", "4.9.426-" + errorMessage);
            builder.c("stacktrace", stacktrace);
            builder.c("api", String.valueOf(Build.VERSION.SDK_INT));
            Object contentType = s_2.c_3;
            s_2 body = new s_2((ArrayList) builder.b, (ArrayList) builder.c_3);
            context = this.playerService.getApplicationContext();
            resources = this.playerService.getResources();
            CharSequence message = resources.getString(AdUnitIds.station_error_desc);
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View toastView = inflater.inflate(LayoutRes.custom_toast_warning, null);
            TextView text = toastView.findViewById(IdRes.warningToast);
            text.setText(message);
            Toast toast = new Toast(context);
            toast.setView(toastView);
            toast.setGravity(17, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
            Object client = ApiClient.httpClient;
            this.playerService.getApplicationContext();

            try {
               // The endpoint is api_domain, a slash, api_version and then "/error". Any exception
               // while building or sending the request is caught and logged, so the toast already
               // shown stays and the session update below still runs.
               String endpoint = this.playerService.getResources().getString(AdUnitIds.api_domain) + "/" + this.playerService.getResources().getString(AdUnitIds.api_version) + "/error";
               d1.i requestBuilder = new d1.i();
               requestBuilder.e(endpoint);
               requestBuilder.d("POST", body);
               d0 request = ApiClient.prepareRequest(requestBuilder.b());
               ApiClient.httpClient.a(request).d(new w3.d_2(11));
            } catch (Exception exception) {
               // String.valueOf turns a missing exception message into the text "null", so the
               // check below does not throw inside the catch block.
               errorMessage = String.valueOf(exception.getMessage());
               Objects.requireNonNull(errorMessage);
               Log.e("PlayerService", errorMessage);
            }
         }

         ((MainActivity)this.playerService.activity).findViewById(IdRes.ac_progressBar).setVisibility(View.GONE);
         // Runs in both the geoblock and the report cases, after the activity's progress bar is
         // hidden, which needs activity to be a MainActivity. The session then gets state 7 at
         // position 0 and speed 1.0, stamped with elapsedRealtime.
         MediaSessionCompat mediaSession = this.playerService.mediaSessionCompat;
         ArrayList customActions = new ArrayList();
         PlaybackStateCompat state = new PlaybackStateCompat.Builder().setState(7, 0L, 1.0F, SystemClock.elapsedRealtime()).build();
         mediaSession.setPlaybackState(state);
         // A null message throws here as well, but the session state has already been set, so only
         // the log line is lost.
         String msg = error.getMessage();
         Objects.requireNonNull(msg);
         Log.e("PlayerService", msg);
      } else if (error.errorCode == 1002) {
         // Error code 1002 does not count toward the limit. urlIndex is left unchanged, and the
         // same player is moved to its default position and prepared again.
         this.playerService.player.seekToDefaultPosition();
         this.playerService.player.prepare();
      } else {
         // Every other error raises urlIndex by one, moving it toward the limit checked at the
         // start of this method.
         ++this.playerService.urlIndex;
         // The listener is detached and the old player released before the reference is dropped,
         // so it no longer calls back into this listener. initializePlayer is then called with
         // player null.
         this.playerService.player.removeListener(this.playerService.playerListener);
         this.playerService.player.release();
         this.playerService.player = null;
         this.playerService.initializePlayer(this.playerService.currentStation);
      }

   }

   /**
    * This override and those after it forward to the Player.Listener defaults. The exceptions are
    * the three-argument onPositionDiscontinuity and onTimelineChanged, which are left empty.
    */
   @Override
   public void onPlayerErrorChanged(PlaybackException playbackException) {
      Player.Listener.super.onPlayerErrorChanged(playbackException);
   }

   @Override
   public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
      Player.Listener.super.onAudioAttributesChanged(audioAttributes);
   }

   @Override
   public void onAudioSessionIdChanged(int audioSessionId) {
      Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
   }

   @Override
   public void onAvailableCommandsChanged(Player.Commands availableCommands) {
      Player.Listener.super.onAvailableCommandsChanged(availableCommands);
   }

   @Override
   public void onCues(List cues) {
      Player.Listener.super.onCues(cues);
   }

   @Override
   public void onCues(CueGroup cues) {
      Player.Listener.super.onCues(cues);
   }

   @Override
   public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
      Player.Listener.super.onDeviceInfoChanged(deviceInfo);
   }

   @Override
   public void onDeviceVolumeChanged(int volume, boolean muted) {
      Player.Listener.super.onDeviceVolumeChanged(volume, muted);
   }

   @Override
   public void onEvents(Player player, Player.Events events) {
      Player.Listener.super.onEvents(player, events);
   }

   @Override
   public void onIsPlayingChanged(boolean isPlaying) {
      Player.Listener.super.onIsPlayingChanged(isPlaying);
   }

   @Override
   public void onLoadingChanged(boolean isLoading) {
      Player.Listener.super.onLoadingChanged(isLoading);
   }

   @Override
   public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
      Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
   }

   @Override
   public void onMediaItemTransition(MediaItem mediaItem, int reason) {
      Player.Listener.super.onMediaItemTransition(mediaItem, reason);
   }

   @Override
   public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
      Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
   }

   @Override
   public void onMetadata(Metadata metadata) {
      Player.Listener.super.onMetadata(metadata);
   }

   @Override
   public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
   }

   @Override
   public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
      Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
   }

   @Override
   public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
      Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
   }

   @Override
   public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
      Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
   }

   @Override
   public void onPositionDiscontinuity(int reason) {
      Player.Listener.super.onPositionDiscontinuity(reason);
   }

   @Override
   public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
   }

   @Override
   public void onRenderedFirstFrame() {
      Player.Listener.super.onRenderedFirstFrame();
   }

   @Override
   public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
      Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
   }

   @Override
   public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
      Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
   }

   @Override
   public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
      Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
   }

   @Override
   public void onSurfaceSizeChanged(int width, int height) {
      Player.Listener.super.onSurfaceSizeChanged(width, height);
   }

   @Override
   public void onTimelineChanged(Timeline timeline, int reason) {
   }

   @Override
   public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
      Player.Listener.super.onTrackSelectionParametersChanged(parameters);
   }

   @Override
   public void onTracksChanged(Tracks tracks) {
      Player.Listener.super.onTracksChanged(tracks);
   }

   @Override
   public void onVideoSizeChanged(VideoSize videoSize) {
      Player.Listener.super.onVideoSizeChanged(videoSize);
   }

   @Override
   public void onVolumeChanged(float volume) {
      Player.Listener.super.onVolumeChanged(volume);
   }
}

package app.player;

import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import com.priveria.radioukraine.player.PlayerService;

/**
 * Maps the session callbacks onPause, onPlay and onStop to pause, play and release on the service,
 * keeping resumeAllowed in step.
 */
public final class MediaSessionCallback extends MediaSessionCompat.Callback {
   public final PlayerService playerService;

   public MediaSessionCallback(PlayerService player) {
      super();
      this.playerService = player;
   }

   @Override
   public void onPause() {
      Log.d("PlayerService", "MediaSessionCallback.pause");
      // The flag is set before pauseMediaPlayer() runs.
      this.playerService.resumeAllowed = true;
      this.playerService.pauseMediaPlayer();
   }

   @Override
   public void onPlay() {
      Log.d("PlayerService", "MediaSessionCallback.play");
      // The flag is cleared only after startMediaPlayer() returns.
      this.playerService.startMediaPlayer();
      this.playerService.resumeAllowed = false;
   }

   @Override
   public void onStop() {
      Log.d("PlayerService", "MediaSessionCallback.stop");
      this.playerService.resumeAllowed = false;
      this.playerService.releasePlayer();
   }
}

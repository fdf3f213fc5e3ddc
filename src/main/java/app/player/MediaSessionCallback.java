package app.player;

import android.support.v4.media.session.v_2;
import android.util.Log;

import com.priveria.radioukraine.player.PlayerService;

/**
 * Maps the session callbacks c, d and e to pause, play and stop on the service, keeping
 * pausedByUser in step.
 */
public final class MediaSessionCallback extends v_2 {
   public final PlayerService playerService;

   public MediaSessionCallback(PlayerService player) {
      super();
      this.playerService = player;
   }

   @Override
   public void c() {
      Log.d("PlayerService", "MediaSessionCallback.pause");
      // The flag is set before pause() runs.
      this.playerService.pausedByUser = true;
      this.playerService.pause();
   }

   @Override
   public void d() {
      Log.d("PlayerService", "MediaSessionCallback.play");
      // The flag is cleared only after play() returns.
      this.playerService.play();
      this.playerService.pausedByUser = false;
   }

   @Override
   public void e() {
      Log.d("PlayerService", "MediaSessionCallback.stop");
      this.playerService.pausedByUser = false;
      this.playerService.stop();
   }
}

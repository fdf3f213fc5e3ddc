/*
 * Binder that hands the bound PlayerService to clients through its playerService field.
 */
package app.player;

import android.os.Binder;

import com.priveria.radioukraine.player.PlayerService;

public final class ServiceBinder extends Binder {
   public final PlayerService playerService;

   public ServiceBinder(PlayerService service) {
      super();
      this.playerService = service;
   }
}

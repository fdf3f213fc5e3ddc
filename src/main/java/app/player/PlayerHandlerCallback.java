/*
 * Handles player service messages in one of two modes, fixed at construction. Mode 0 reads msg.obj
 * as a command string. Matching the play string clears resumeAllowed and starts playback. Matching
 * the pause string, only when a player exists, sets resumeAllowed, pauses, and updates the
 * activity's playback state. Any other mode pauses the player, marks the main activity as in the
 * foreground and exits the app.
 */
package app.player;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.priveria.radioukraine.MainActivity;
import com.priveria.radioukraine.player.PlayerService;

import app.splash2.AdUnitIds;

public final class PlayerHandlerCallback implements Handler.Callback {
    public final PlayerService service;
    public final int mode;
    public PlayerHandlerCallback(PlayerService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        int dl = mode;
        switch (dl) {
            case 0: {
                // msg.obj must be a String, because it is cast here and compared, ignoring case,
                // with the strings from resource ids AdUnitIds.play and AdUnitIds.pause.
                String command = (String) msg.obj;
                PlayerService service = this.service;
                Resources resources = service.getResources();
                int k = AdUnitIds.play;
                if (command.equalsIgnoreCase(resources.getString(k))) {
                    Boolean p = Boolean.FALSE;
                    // FALSE replaces any TRUE left by an earlier user pause.
                    service.resumeAllowed = p;
                    service.startMediaPlayer();
                } else if (null != service.player) {
                    Resources res = service.getResources();
                    int b = AdUnitIds.pause;
                    if (command.equalsIgnoreCase(res.getString(b))) {
                        // TRUE marks a user pause, which the call listener's idle branch does not
                        // resume.
                        service.resumeAllowed = Boolean.TRUE;
                        service.pauseMediaPlayer();
                        ((MainActivity) service.activity).setPlaybackState(false, true);
                    }
                }
                Log.d("PlayerService", "@onStartCommand.PLAY_PAUSE_HANDLER: " + command);
                // Returning false tells Handler the message was not consumed, so the Handler's own
                // handleMessage also runs.
                return false;
            }
        }

        // This switch has only a default, so every mode other than 0 reaches it, because mode 0
        // has already returned.
        switch (dl) {
            default: {
                PlayerService service = this.service;
                service.pauseMediaPlayer();
                MainActivity mainActivity = (MainActivity) service.activity;
                Boolean on = Boolean.TRUE;
                // inForeground is set before exitApp runs, so that call sees TRUE.
                mainActivity.inForeground = on;
                mainActivity.exitApp();
                Log.d("PlayerService", "@onStartCommand.EXIT_HANDLER: " + msg.obj);
            }
        }
        return false;
    }
}

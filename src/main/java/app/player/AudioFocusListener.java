/*
 * Maps audio focus changes onto the player service. GAIN sets audioFocusState to 2,
 * LOSS_TRANSIENT_CAN_DUCK sets it to 1, and LOSS and LOSS_TRANSIENT set it to 0. A transient loss
 * also records in resumeOnFocus whether the player was set to play. The service then applies the
 * result through configurePlayerState whenever a player exists.
 */
package app.player;

import android.media.AudioManager;
import android.util.Log;

import androidx.media3.common.Player;

import com.priveria.radioukraine.player.PlayerService;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final PlayerService service;
    public AudioFocusListener(PlayerService service) {
        this.service = service;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.d("PlayerService", "onAudioFocusChange. focusChange=" + focusChange);

        PlayerService service = this.service;
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                service.audioFocusState = 2;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                service.audioFocusState = 0;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                service.audioFocusState = 0;
                Player player = service.player;
                Boolean v;
                // playWhenReady is read before configurePlayerState runs, so it reflects playback
                // at the moment focus was lost; a null player counts as FALSE.
                if((null != player) && player.getPlayWhenReady())
                    v = Boolean.TRUE;
                else
                    v = Boolean.FALSE;
                service.resumeOnFocus = v;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                service.audioFocusState = 1;
                break;
        }
        // Focus values that match no case leave audioFocusState as it was, but the state is still
        // applied again.
        if (null != service.player) {
            service.configurePlayerState();
        }
    }
}

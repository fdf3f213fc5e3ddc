package app.player;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.priveria.radioukraine.MainActivity;
import com.priveria.radioukraine.player.PlayerService;

/**
 * Pauses on an incoming or active call and resumes when the line goes idle.
 */
public final class PhoneCallListener extends PhoneStateListener {
    public final PlayerService service;

    public PhoneCallListener(PlayerService service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        int dl = state;
        PlayerService service = this.service;

        if (((dl == TelephonyManager.CALL_STATE_RINGING) && (null != service.player)) && service.isPlaying()) {
            // Setting resumeAllowed to FALSE marks this as a call pause, the only kind the idle
            // branch resumes.
            Boolean v = Boolean.FALSE;
            service.resumeAllowed = v;
            service.pauseMediaPlayer();
            ((MainActivity) service.activity).setPlaybackState(false, true);
            Log.i("PlayerService", "State : RING RING");
        }

        if ((dl == TelephonyManager.CALL_STATE_OFFHOOK) && (null != service.player) && service.isPlaying()) {
            Boolean v = Boolean.FALSE;
            service.resumeAllowed = v;
            service.pauseMediaPlayer();
            ((MainActivity) service.activity).setPlaybackState(false, true);
            Log.i("PlayerService", "State : OFFHOOK");
        }
        // Playback is not resumed after a pause by the user or by noisy audio, since both set
        // resumeAllowed to TRUE.
        if ((dl == TelephonyManager.CALL_STATE_IDLE) && (null != service.player) && service.isPaused() && !service.resumeAllowed) {
            service.startMediaPlayer();
            Log.i("PlayerService", "State : IDLE");
        }
    }
}

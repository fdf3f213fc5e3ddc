package androidx.media3.exoplayer;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

/**
 * R8 outline of an API 26 call: gives up the focus that the request asked for.
 */
public final class a_2 {
    public static int t(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        return audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }
}

// Stand-in for an SDK's audio-becoming-noisy receiver that b_2.t registers (no job calls b_2.t);
// PlayerService's own noisy receiver is PlayerReceiver kind 0.
package v4;

import android.content.BroadcastReceiver;

public abstract class MediaControlReceiver extends BroadcastReceiver {
}

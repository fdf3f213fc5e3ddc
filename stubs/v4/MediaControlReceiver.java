// Stand-in for an SDK's audio-becoming-noisy receiver that PlatformCalls.t registers (nothing calls PlatformCalls.t);
// PlayerService's own noisy receiver is PlayerReceiver kind 0.
package v4;

import android.content.BroadcastReceiver;

public abstract class MediaControlReceiver extends BroadcastReceiver {
}

// Stand-in for Picasso's Dispatcher under its minified name (its network receiver is merged into
// PlayerReceiver kind 1, which no job registers): only the handler that receives the network
// (9) and airplane-mode (10) messages.
package k5;

import android.os.Handler;
import android.os.Looper;

public final class NetworkStateHandler {
    public final Handler handler = new Handler(Looper.getMainLooper());
}

// Stand-in for Google Mobile Ads' in-process broadcast registry relocated into app.notify (its
// dispatching receiver is PlayerReceiver kind 3, which nothing registers): receivers and filters.
package app.notify;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

public final class ReceiverRegistry {
    public final Map<BroadcastReceiver, IntentFilter> receivers = new HashMap<>();
}

// Stand-in for Firebase's RemoteConfigComponent: makes the default FirebaseRemoteConfig once.
package remote;

import android.content.Context;

/**
 * Keeps one instance, unlike Firebase, which keeps one per namespace.
 */
public final class RemoteConfigProvider {
    private final Context context;
    private RemoteConfig remoteConfig;

    public RemoteConfigProvider(Context context) {
        this.context = context;
    }

    public synchronized RemoteConfig get() {
        if (remoteConfig == null) {
            remoteConfig = new RemoteConfig(context);
        }
        return remoteConfig;
    }
}

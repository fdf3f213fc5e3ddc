// Stand-in for FirebaseRemoteConfig: defaults, fetched and active config caches; a(key) is
// getBoolean; activate() makes a new fetch the active configs.
package remote;

import android.content.Context;

import config.ConfigFetchHandler;
import config.ConfigMetadataStore;
import direct.DirectExecutor;
import g4.d_2;
import g4.f_2;

public final class RemoteConfig {
    public final Context context;
    public final d_2 defaultsCache = new d_2();
    public final executors.Executor executor = DirectExecutor.INSTANCE;
    public final ConfigFetchHandler fetchHandler;
    public final g4.j h;

    public RemoteConfig(Context context) {
        this.context = context;
        this.fetchHandler = new ConfigFetchHandler(new ConfigMetadataStore(context));
        this.h = new g4.j(new d_2(), defaultsCache);
    }

    public boolean a(String key) {
        return h.getBoolean(key);
    }

    /** True when a fetch newer than the active configs was activated. */
    public synchronized boolean activate() {
        f_2 fetched = fetchHandler.fetchedCache.c();
        if (fetched == null || fetched == h.c.c()) {
            return false;
        }
        h.c.put(fetched);
        return true;
    }
}

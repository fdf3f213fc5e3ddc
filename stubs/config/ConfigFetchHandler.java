// Stand-in for Firebase Remote Config's ConfigFetchHandler. There is no Firebase server: a fetch
// takes the "server" values from SERVER_VALUES (empty unless a test puts some there), unless the
// last fetch is younger than the minimum fetch interval, in which case the cached fetch is kept.
// Headers are accepted and unused, as no HTTP request is made.
package config;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import direct.DirectExecutor;
import g4.d_2;
import tasks.Task;
import taskutil.TaskUtils;

public final class ConfigFetchHandler {
    /** HTTP status codes the real handler treats as throttling; unused without HTTP. */
    public static final int[] STATUS_CODES = {429, 502, 503, 504};
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL = 43200L;
    public static final Map<String, String> SERVER_VALUES = new HashMap<>();

    public final ConfigMetadataStore metadataStore;
    public final Map<String, String> customHeaders = new HashMap<>();
    public final d_2 fetchedCache = new d_2();
    public final executors.Executor executor = DirectExecutor.INSTANCE;

    public ConfigFetchHandler(ConfigMetadataStore metadataStore) {
        this.metadataStore = metadataStore;
    }

    public Task fetch(Task cached, long minimumFetchIntervalInSeconds, Map<?, ?> headers) {
        long now = System.currentTimeMillis();
        long last = metadataStore.prefs.getLong("last_fetch_time_in_millis", -1L);
        if (cached.i() && cached.g() != null && last >= 0 && now - last < minimumFetchIntervalInSeconds * 1000L) {
            return TaskUtils.forResult(cached.g());
        }
        ConfigContainer fetched = new ConfigContainer(new JSONObject(SERVER_VALUES));
        metadataStore.prefs.edit().putLong("last_fetch_time_in_millis", now).apply();
        return fetchedCache.put(fetched);
    }
}

package app.splash2;

import java.util.HashMap;

import config.ConfigFetchHandler;
import tasks.Continuation;
import tasks.Task;

/**
 * Remote Config fetch step of SplashActivity.onPostResume: after the cached fetch is read, fetches
 * through the handler with the minimum fetch interval and headers captured there.
 */
public final class ConfigFetchContinuation implements Continuation {
    public final ConfigFetchHandler fetchHandler;
    public final long minimumFetchInterval;
    public final HashMap headers;

    public ConfigFetchContinuation(ConfigFetchHandler fetchHandler, long minimumFetchInterval, HashMap headers) {
        this.fetchHandler = fetchHandler;
        this.minimumFetchInterval = minimumFetchInterval;
        this.headers = headers;
    }

    @Override
    public Object then(Task cachedTask) {
        return fetchHandler.fetch(cachedTask, minimumFetchInterval, headers);
    }
}

package androidx.media3.datasource;

import java.util.concurrent.Callable;

import remote.ConfigSettings;
import remote.RemoteConfig;

/**
 * Kind 2: stores the Remote Config settings of SplashActivity.onCreate; its minimum fetch interval
 * is what onPostResume reads back before fetching.
 */
public final class d_2 implements Callable<Void> {
    public final RemoteConfig remoteConfig;
    public final ConfigSettings settings;

    public d_2(int kind, RemoteConfig remoteConfig, ConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.fetchHandler.metadataStore.prefs.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds)
                .apply();
        return null;
    }
}

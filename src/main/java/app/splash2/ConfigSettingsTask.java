package app.splash2;

import java.util.concurrent.Callable;

import remote.ConfigSettings;
import remote.RemoteConfig;

/**
 * Stores the Remote Config settings of SplashActivity.onCreate; its minimum fetch interval
 * is what onPostResume reads back before fetching.
 */
public final class ConfigSettingsTask implements Callable<Void> {
    public final RemoteConfig remoteConfig;
    public final ConfigSettings settings;

    public ConfigSettingsTask(RemoteConfig remoteConfig, ConfigSettings settings) {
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

// Stand-in for FirebaseRemoteConfigSettings.
package remote;

/**
 * Writable here, unlike Firebase's builder-made immutable settings, which also hold a fetch
 * timeout.
 */
public final class ConfigSettings {
    public long minimumFetchIntervalInSeconds = config.ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL;
}

// Stand-in for Firebase Remote Config's ConfigMetadataClient: settings and fetch times in prefs.
package config;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigMetadataStore {
    public final SharedPreferences prefs;

    public ConfigMetadataStore(Context context) {
        prefs = context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE);
    }
}

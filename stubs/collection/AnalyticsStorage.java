// Stand-in for Firebase's DataCollectionConfigStorage: the data-collection switch, kept in prefs.
package collection;

import android.content.Context;
import android.content.SharedPreferences;

public final class AnalyticsStorage {
    public final SharedPreferences prefs;
    public boolean enabled;

    public AnalyticsStorage(Context context) {
        prefs = context.getSharedPreferences("com.google.firebase.common.prefs", Context.MODE_PRIVATE);
        enabled = prefs.getBoolean("firebase_data_collection_default_enabled", true);
    }

    public synchronized void updateEnabled(boolean value) {
        enabled = value;
    }
}

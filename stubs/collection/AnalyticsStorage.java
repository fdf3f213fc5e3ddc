// Stand-in for Firebase's DataCollectionConfigStorage: the prefs the data-collection switch is kept
// in (the caller writes it there); nothing in the stand-in reads the switch, so updateEnabled has
// nothing to update.
package collection;

import android.content.Context;
import android.content.SharedPreferences;

public final class AnalyticsStorage {
    public final SharedPreferences prefs;

    public AnalyticsStorage(Context context) {
        prefs = context.getSharedPreferences("com.google.firebase.common.prefs", Context.MODE_PRIVATE);
    }

    public void updateEnabled(boolean value) {
    }
}

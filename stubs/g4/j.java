// Stand-in for Firebase Remote Config's ConfigGetParameterHandler: reads a value from the active
// configs (c), else from the defaults (d).
package g4;

import android.util.Log;

import java.util.regex.Pattern;

public final class j {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public final d_2 c;
    public final d_2 d;

    public j(d_2 active, d_2 defaults) {
        this.c = active;
        this.d = defaults;
    }

    /** Tells the listeners of active-value reads; this app registers none, so there is nothing to call. */
    public void b(String key, f_2 configs) {
    }

    public static void c(String key, String type) {
        Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", type, key));
    }

    public boolean getBoolean(String key) {
        for (d_2 cache : new d_2[] {c, d}) {
            f_2 configs = cache.c();
            String value = configs == null ? null : configs.b.optString(key, null);
            if (value != null) {
                if (TRUE.matcher(value).matches()) {
                    return true;
                }
                if (FALSE.matcher(value).matches()) {
                    return false;
                }
            }
        }
        c(key, "Boolean");
        return false;
    }
}

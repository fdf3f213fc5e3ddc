package util;

import android.content.Context;

import com.google.android.play.core.appupdate.b_2;
import com.google.android.play.core.appupdate.f_2;

/**
 * Splash-side helpers: the store's update manager, and diagnostics reported through
 * app.util.AppUtils.logRemote.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static b_2 createUpdateManager(Context context) {
        return new f_2(context);
    }

    public static void report(String tag, String message) {
        app.util.AppUtils.logRemote(tag, message);
    }
}

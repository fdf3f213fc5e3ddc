// Stand-in for Google Mobile Ads' logger (minified x0.f_2): b debug, h error with a cause.
package x0;

import android.util.Log;

public final class f_2 {
    private static final String TAG = "Ads";

    public static void b(String message) {
        Log.d(TAG, message);
    }

    public static void h(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}

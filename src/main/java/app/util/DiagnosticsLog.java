package app.util;

import android.util.Log;

/**
 * Pieces of the sync's diagnostics messages.
 */
public final class DiagnosticsLog {
    private DiagnosticsLog() {
    }

    public static StringBuilder startMessage(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * Logs an answer whose HTTP code is not 200, as message followed by the code.
     */
    public static void logInvalidCode(int code, String message, String tag) {
        Log.w(tag, message + code);
    }
}

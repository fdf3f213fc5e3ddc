// Stand-in for Play Core's service-connection holder relocated into app.connection, kept only so
// that BoundServiceConnection kind 0 (which no job uses) compiles: a logger and the handler that
// connection work is posted to.
package app.connection;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class ServiceHolder {
    public final Logger logger = new Logger();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }

    public static final class Logger {
        public void log(String format, Object... args) {
            Log.i("ServiceHolder", String.format(format, args));
        }
    }
}

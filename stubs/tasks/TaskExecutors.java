// Stand-in for Play-services TaskExecutors: MAIN_THREAD posts to the main Looper.
package tasks;

import android.os.Handler;
import android.os.Looper;

public final class TaskExecutors {
    public static final executors.Executor MAIN_THREAD =
            command -> new Handler(Looper.getMainLooper()).post(command);
}

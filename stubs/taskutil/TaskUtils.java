// Stand-in for Play-services Tasks: a finished Task, or one completed by a Callable on an executor.
package taskutil;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import tasks.Task;

public final class TaskUtils {
    public static Task forResult(Object result) {
        Task task = new Task();
        task.setResult(result);
        return task;
    }

    public static Task call(Callable<?> callable, Executor executor) {
        Task task = new Task();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }
}

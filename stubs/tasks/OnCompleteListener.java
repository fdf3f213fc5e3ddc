// Stand-in for the Play-services completion-listener wrapper: delivers a finished Task to a
// g2.e listener on the given executor, unless it was cancelled first (TaskOnStopCallback).
package tasks;

public final class OnCompleteListener {
    private final java.util.concurrent.Executor executor;
    private g2.e listener;

    public OnCompleteListener(java.util.concurrent.Executor executor, g2.e listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public synchronized void cancel() {
        listener = null;
    }

    void onComplete(Task task) {
        executor.execute(() -> {
            g2.e target;
            synchronized (this) {
                target = listener;
            }
            if (target != null) {
                target.onComplete(task);
            }
        });
    }
}

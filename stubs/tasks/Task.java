// Stand-in for the Play-services Task (also g2.j): completes once with a result or an exception;
// queued listeners are delivered on their executors once it is complete; continuations run on
// their executor and complete the task they return.
package tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub has no cancelled state, unlike the Play-services Task.
 */
public class Task extends g2.j {
    public final List<OnCompleteListener> listenerQueue = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    @Override
    public synchronized boolean i() {
        return complete && exception == null;
    }

    @Override
    public synchronized Object g() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // Play services wraps the failure in RuntimeExecutionException, but this stub throws a
            // plain RuntimeException.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public void setResult(Object value) {
        synchronized (this) {
            if (complete) {
                // Play services throws DuplicateTaskCompletionException here, a subclass of
                // IllegalStateException.
                throw new IllegalStateException("Task is already complete");
            }
            result = value;
            complete = true;
        }
        flushListeners();
    }

    public void setException(Exception e) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            exception = e;
            complete = true;
        }
        flushListeners();
    }

    /** Delivers every queued listener when the task is complete; otherwise they stay queued. */
    public void flushListeners() {
        List<OnCompleteListener> ready;
        synchronized (this) {
            if (!complete) {
                return;
            }
            ready = new ArrayList<>(listenerQueue);
            listenerQueue.clear();
        }
        for (OnCompleteListener listener : ready) {
            listener.onComplete(this);
        }
    }

    private Task addListener(java.util.concurrent.Executor executor, g2.e listener) {
        synchronized (this) {
            listenerQueue.add(new OnCompleteListener(executor, listener));
        }
        flushListeners();
        return this;
    }

    public Task addOnSuccessListener(java.util.concurrent.Executor executor, g2.g listener) {
        return addListener(executor, task -> {
            if (task.i()) {
                listener.onSuccess(task.g());
            }
        });
    }

    public Task continueWith(java.util.concurrent.Executor executor, Continuation continuation) {
        Task next = new Task();
        addListener(executor, task -> {
            try {
                next.setResult(continuation.then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }

    public Task continueWithTask(java.util.concurrent.Executor executor, Continuation continuation) {
        Task next = new Task();
        addListener(executor, task -> {
            try {
                ((Task) continuation.then(this)).addListener(direct.DirectExecutor.INSTANCE, inner -> {
                    if (inner.i()) {
                        next.setResult(inner.g());
                    } else {
                        next.setException(((Task) inner).exception);
                    }
                });
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }
}

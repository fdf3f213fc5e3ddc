// Stand-in for Play-services' TaskOnStopCallback: when the activity stops, the Task listeners
// added here are cancelled, so no result reaches a stopped activity.
package tasks;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import lifecycle.LifecycleFragment;

public final class TaskOnStopCallback implements LifecycleFragment.Callback {
    private final List<WeakReference<OnCompleteListener>> listeners = new ArrayList<>();

    public TaskOnStopCallback(LifecycleFragment fragment) {
        fragment.addCallback("TaskOnStopCallback", this);
    }

    public synchronized void addListener(OnCompleteListener listener) {
        listeners.add(new WeakReference<>(listener));
    }

    @Override
    public synchronized void onStop() {
        for (WeakReference<OnCompleteListener> reference : listeners) {
            OnCompleteListener listener = reference.get();
            if (listener != null) {
                listener.cancel();
            }
        }
        listeners.clear();
    }
}

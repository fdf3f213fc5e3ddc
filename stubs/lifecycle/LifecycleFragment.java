// Stand-in for Play-services' SupportLifecycleFragmentImpl: a headless androidx Fragment that
// keeps lifecycle callbacks by tag and tells them when its activity stops.
package lifecycle;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Only onStop reaches the callbacks here, while Play services' lifecycle fragment also passes on
 * create, start, resume, destroy and activity results.
 */
public class LifecycleFragment extends Fragment {
    /** Callbacks kept by the fragment. */
    public interface Callback {
        void onStop();
    }

    public static final WeakHashMap<Activity, WeakReference<LifecycleFragment>> FRAGMENTS = new WeakHashMap<>();
    private final Map<String, Callback> callbacks = new HashMap<>();

    public synchronized <T extends Callback> T getCallbackOrNull(Class<T> type, String tag) {
        return type.cast(callbacks.get(tag));
    }

    public synchronized void addCallback(String tag, Callback callback) {
        if (callbacks.containsKey(tag)) {
            throw new IllegalArgumentException("LifecycleCallback with tag " + tag + " already added to this fragment.");
        }
        callbacks.put(tag, callback);
    }

    @Override
    public void onStop() {
        super.onStop();
        Callback[] current;
        synchronized (this) {
            current = callbacks.values().toArray(new Callback[0]);
        }
        for (Callback callback : current) {
            callback.onStop();
        }
    }
}

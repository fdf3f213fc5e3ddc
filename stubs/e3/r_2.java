// Stand-in for Crashlytics' core under its minified name (not served): keeps the custom keys set
// through tasks handed to its worker (`o.a.a(task)`), which runs each task at once. Nothing is sent.
package e3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class r_2 {
    public final Workers o = new Workers();
    public final Map<String, String> customKeys = new ConcurrentHashMap<>();

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public static final class Workers {
        public final Worker a = new Worker();
    }

    public static final class Worker {
        public void a(Runnable task) {
            task.run();
        }
    }
}

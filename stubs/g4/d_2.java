// Stand-in for Firebase Remote Config's ConfigCacheClient: holds one config container in memory.
package g4;

import tasks.ConfigTask;
import tasks.Task;
import taskutil.TaskUtils;

public final class d_2 {
    private f_2 container;

    public synchronized Task put(f_2 configs) {
        container = configs;
        return TaskUtils.forResult(configs);
    }

    /** The cached container, or null when none was put. */
    public synchronized f_2 c() {
        return container;
    }

    public ConfigTask get() {
        ConfigTask task = new ConfigTask();
        task.setResult(c());
        return task;
    }
}

// Stand-in for FirebaseInstallations: hands out an installation auth token (made locally; there is
// no Firebase server), a new one when a refresh is forced.
package components;

import java.util.UUID;

import tasks.Task;
import taskutil.TaskUtils;

public final class ConfigComponent implements ConfigComponentKey {
    public static final Object LOCK = new Object();
    private String token;

    public Task getToken(boolean forceRefresh) {
        synchronized (LOCK) {
            if (token == null || forceRefresh) {
                token = UUID.randomUUID().toString();
            }
            return TaskUtils.forResult(token);
        }
    }
}

// Stand-in for Firebase Remote Config's activate step of fetchAndActivate: passes on a failed
// fetch, else activates and answers whether new configs became active.
package remote;

import tasks.Continuation;
import tasks.Task;

public final class ActivateCallback implements Continuation {
    private final RemoteConfig remoteConfig;

    public ActivateCallback(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Object then(Task task) {
        task.g();
        return remoteConfig.activate();
    }
}

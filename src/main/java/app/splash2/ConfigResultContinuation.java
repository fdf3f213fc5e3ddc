package app.splash2;

import tasks.Continuation;
import tasks.Task;

/**
 * Remote Config continuation of SplashActivity: it follows the defaults being stored, and the
 * fetch. Both drop the result and pass on a failure (getResult throws it).
 */
public final class ConfigResultContinuation implements Continuation {

    @Override
    public Object then(Task task) {
        task.g();
        return null;
    }
}

package androidx.media3.extractor.amr;

import tasks.Continuation;
import tasks.Task;

/**
 * Remote Config continuation of SplashActivity: kind 24 follows the defaults being stored, kind 25
 * the fetch. Both drop the result and pass on a failure (getResult throws it).
 */
public final class a_2 implements Continuation {

    public a_2(int kind) {
    }

    @Override
    public Object then(Task task) {
        task.g();
        return null;
    }
}

// Stand-in for OkHttp's internal task runner under its minified name, kept only so that
// TaskRunnable's queue drain (kind 18, which no job runs) compiles: it never has a task to run.
package u6;

import java.util.logging.Logger;

public final class c {
    public static final Logger i = Logger.getLogger(c.class.getName());

    public final Backend a = new Backend();

    public a_2 c() {
        return null;
    }

    public static void a(c runner, a_2 task) {
    }

    public static final class Backend {
        public Object b;
    }

    public static final class Queue {
        public c a_4;
    }
}

// Stand-in for Google Mobile Ads' background initialisation task (minified t0.o2_2): runs the
// settings manager's initialisation; kind 0 and 1 differ only in the executor used.
package t0;

import android.content.Context;

public class o2_2 implements Runnable {
    public final r2_2 manager;
    public final Context context;

    public o2_2(r2_2 manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.b(context);
    }
}

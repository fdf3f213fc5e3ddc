// Stand-in for a Google Mobile Ads internal placed in app.notify (minified k0_2): its shared
// main-thread handler.
package app.notify;

import android.os.Handler;
import android.os.Looper;

public class k0_2 extends Handler {
    public k0_2() {
        super(Looper.getMainLooper());
    }
}

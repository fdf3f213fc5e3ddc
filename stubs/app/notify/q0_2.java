// Stand-in for a Google Mobile Ads internal placed in app.notify (minified q0_2): l is its shared
// handler; j(context, action, url) reports a URL, which the stand-in does not do.
package app.notify;

import android.content.Context;

public class q0_2 {
    public static final k0_2 l = new k0_2();

    public static void j(Context context, String action, String url) {
    }
}

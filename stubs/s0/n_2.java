// Stand-in for Google Mobile Ads' internal registry (minified s0.n_2): B is the one instance, c
// its URL helper.
package s0;

import app.notify.q0_2;

public final class n_2 {
    public static final n_2 B = new n_2();

    public final q0_2 c = new q0_2();
}

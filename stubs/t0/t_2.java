// Stand-in for Google Mobile Ads' client registry (minified t0.t_2): d.c.zza(flag) reads a flag's
// value.
package t0;

import com.google.android.gms.internal.ads.zzbcm;

public final class t_2 {
    public static final t_2 d = new t_2();

    public final Flags c = new Flags();

    public static final class Flags {
        public Object zza(zzbcm flag) {
            return flag.value;
        }
    }
}

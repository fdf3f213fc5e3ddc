// Stand-in for a minified Google Mobile Ads holder of an ad listener (a), read by TaskRunnable
// kinds 13 and 14; no job runs those kinds.
package t0;

import com.google.android.gms.internal.ads.zzbxm;

public final class x2_2 {
    public zzbxm a;
}

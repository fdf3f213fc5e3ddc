// Stand-in for a minified Google Mobile Ads holder of an initialization callback (a), read by
// TaskRunnable kind 15; no job runs that kind.
package t0;

import com.google.android.gms.internal.ads.zzbmb;

public final class y2_2 {
    public zzbmb a;
}

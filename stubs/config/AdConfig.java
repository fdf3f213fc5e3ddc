// Stand-in for a Google Mobile Ads internal (adaptive-banner settings) as the app names it: App
// only reads the static b.
package config;

import com.google.android.gms.internal.ads.zzfun;

public final class AdConfig {
    public static final zzfun b = new zzfun();
}

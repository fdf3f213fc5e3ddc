// Stand-in for Google Mobile Ads' MobileAds: a = setRequestConfiguration, which the stand-in has no
// use for. Initialisation itself goes through t0.r2_2.
package com.google.android.gms.ads;

import adconfig.RequestConfiguration;

public final class MobileAds {
    public static void a(RequestConfiguration configuration) {
    }
}

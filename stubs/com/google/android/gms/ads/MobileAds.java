// Stand-in for Google Mobile Ads' MobileAds: keeps the request configuration (a =
// setRequestConfiguration). Initialisation itself goes through t0.r2_2.
package com.google.android.gms.ads;

import adconfig.RequestConfiguration;

public final class MobileAds {
    private static RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    public static void a(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}

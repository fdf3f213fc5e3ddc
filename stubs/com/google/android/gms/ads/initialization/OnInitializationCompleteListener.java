// Stand-in for Google Mobile Ads' OnInitializationCompleteListener: t0.r2_2 calls the listeners
// queued in its list b when initialisation completes.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(r0.c status);
}

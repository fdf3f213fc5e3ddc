// Stand-in for Google Mobile Ads' flag registry: zza(Context) loads the flags (nothing to load
// here); zzkN chooses the background executor, off.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbcv {
    public static final zzbcm zzkN = new zzbcm(Boolean.FALSE);

    public static void zza(Context context) {
    }
}

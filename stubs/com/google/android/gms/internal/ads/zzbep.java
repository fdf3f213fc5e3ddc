// Stand-in for Google Mobile Ads' initialisation-thread flags: zza (background thread) and zzb
// (second executor) are both off, so initialisation runs on the calling thread.
package com.google.android.gms.internal.ads;

public final class zzbep {
    public static final zzbep zza = new zzbep(Boolean.FALSE);
    public static final zzbep zzb = new zzbep(Boolean.FALSE);

    private final Object value;

    private zzbep(Object value) {
        this.value = value;
    }

    public Object zze() {
        return value;
    }
}

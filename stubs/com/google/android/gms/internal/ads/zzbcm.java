// Stand-in for a Google Mobile Ads internal: a feature flag with its value.
package com.google.android.gms.internal.ads;

public class zzbcm {
    public final Object value;

    public zzbcm(Object value) {
        this.value = value;
    }
}

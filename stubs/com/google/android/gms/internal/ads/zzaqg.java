// Stand-in for a Google Mobile Ads internal interface: the error listener of a URL request.
package com.google.android.gms.internal.ads;

public interface zzaqg {
    void zza(zzaql error);
}

// Stand-in for a Google Mobile Ads internal initialization callback that TaskRunnable kind 15
// completes (zzb with the adapter statuses); no job runs that kind.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

public interface zzbmb {
    void zzb(List<Object> statuses) throws RemoteException;
}

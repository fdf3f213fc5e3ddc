// Stand-in for a Google Mobile Ads internal listener that TaskRunnable kinds 13, 14 and 16 notify
// (zze(1), a failed load); no job runs those kinds.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzbxm {
    void zze(int errorCode) throws RemoteException;
}

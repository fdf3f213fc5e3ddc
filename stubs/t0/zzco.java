// Stand-in for Google Mobile Ads' settings-manager client (field f of t0.r2_2): the calls that
// register the completion callback and the adapter creator; nothing is remote here.
package t0;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbph;

public class zzco {
    public void zzs(q2_2 callback) throws RemoteException {
    }

    public void zzo(zzbph adapterCreator) throws RemoteException {
    }
}

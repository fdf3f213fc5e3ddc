// Stand-in for Google Mobile Ads' settings manager behind MobileAds.initialize (minified t0.r2_2).
// a guards c (initialising) and d (initialised); b queues the listeners. b(Context) initialises at
// once and hands the status to every queued listener.
package t0;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class r2_2 {
    private static r2_2 instance;

    public final Object a = new Object();
    public final List<OnInitializationCompleteListener> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public final zzco f = new zzco();

    public static synchronized r2_2 e() {
        if (instance == null) {
            instance = new r2_2();
        }
        return instance;
    }

    /** Makes sure the client exists; the stand-in's client always does. */
    public void c(Context context) {
    }

    /** Initialises and tells the queued listeners. */
    public void b(Context context) {
        List<OnInitializationCompleteListener> listeners;
        synchronized (a) {
            c = false;
            d = true;
            listeners = new ArrayList<>(b);
            b.clear();
        }
        for (OnInitializationCompleteListener listener : listeners) {
            listener.onInitializationComplete(d());
        }
    }

    public r0.c d() {
        return new r0.c();
    }
}

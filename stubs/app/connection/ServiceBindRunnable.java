// Stand-in for Play Core's "service connected" task relocated into app.connection (see
// ServiceHolder): no job binds such a service, so it does nothing.
package app.connection;

import android.os.IBinder;

public final class ServiceBindRunnable implements Runnable {
    public final BoundServiceConnection connection;
    public final IBinder binder;

    public ServiceBindRunnable(BoundServiceConnection connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public void run() {
    }
}

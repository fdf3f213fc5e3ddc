// Stand-in for Play Core's "service disconnected" task relocated into app.connection (see
// ServiceHolder): no job binds such a service, so it does nothing.
package app.connection;

public final class ServiceUnbindRunnable implements Runnable {
    public final BoundServiceConnection connection;
    public final int kind;

    public ServiceUnbindRunnable(BoundServiceConnection connection, int kind) {
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}

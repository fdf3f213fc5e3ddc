// Stand-in for Firebase Sessions' SessionLifecycleClient under its minified name, kept only so
// that BoundServiceConnection kind 1 (which no job uses) compiles: its coroutine context (a), the
// service messenger (b) and the queue of messages waiting for the service (c_3).
package c0;

import android.os.Messenger;

import java.util.concurrent.LinkedBlockingDeque;

public final class a_2 {
    public q5.i a;
    public Messenger b;
    public final LinkedBlockingDeque<Object> c_3 = new LinkedBlockingDeque<>();
}

// Stand-in for a Google Mobile Ads internal worker relocated into app.notify, run by TaskRunnable
// kind 20 (which records its thread, then runs it); no job runs that kind. It does nothing.
package app.notify;

public class o_2 {
    public Thread thread;

    public static void zzc(o_2 worker, Thread thread) {
        worker.thread = thread;
    }

    public void zza() {
    }
}

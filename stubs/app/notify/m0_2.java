// Stand-in for a Google Mobile Ads internal task relocated into app.notify, run by TaskRunnable
// kind 21 (w()); no job runs that kind. It does nothing.
package app.notify;

public class m0_2 {
    public void w() {
    }
}

// Stand-in for a Google Mobile Ads internal placed in app.notify (minified u_2): a result callback.
package app.notify;

public class u_2 {
    public void zzc(Object result) {
    }
}

// Stand-in for a minified ad SDK holder whose WebView (g) TaskRunnable kind 17 destroys; no job
// makes one.
package u4;

public final class c {
    public Object g;
}

// Stand-in for a Google Mobile Ads click-handling interface (minified x0.b_2): zza handles a URL.
package x0;

public interface b_2 {
    boolean zza(String url);
}

// Stand-in for Google Mobile Ads' FullScreenContentCallback (minified k0.j): a() is
// onAdDismissedFullScreenContent.
package k0;

public abstract class j {
    public void a() {
    }
}

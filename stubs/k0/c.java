// Stand-in for Google Mobile Ads' AdListener (minified k0.c): banner load events, empty by default.
package k0;

public abstract class c {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(k error) {
    }
}

// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (minified y0.b_2): onAdLoaded gets the
// loaded ads.AdManager.
package y0;

public abstract class b_2 {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(k0.k error) {
    }
}

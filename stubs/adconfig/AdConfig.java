// Stand-in for Google Mobile Ads' AdRequest.Builder as the app names it (minified e4.c). The int is
// R8's merged-class kind (19 for this builder), taken and unused; the stand-in has nothing to set.
package adconfig;

public class AdConfig {
    public AdConfig(int kind) {
    }
}

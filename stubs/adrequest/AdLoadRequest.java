// Stand-in for Google Mobile Ads' AdRequest as the app names it (minified k0.g), built from its
// builder adconfig.AdConfig.
package adrequest;

import adconfig.AdConfig;

public class AdLoadRequest {
    public final AdConfig config;

    public AdLoadRequest(AdConfig config) {
        this.config = config;
    }
}

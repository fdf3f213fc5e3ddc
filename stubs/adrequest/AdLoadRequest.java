// Stand-in for Google Mobile Ads' AdRequest as the app names it (minified k0.g), built from its
// builder adconfig.AdConfig; it carries nothing.
package adrequest;

import adconfig.AdConfig;

public class AdLoadRequest {
    public AdLoadRequest(AdConfig config) {
    }
}

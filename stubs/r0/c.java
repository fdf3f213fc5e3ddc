// Stand-in for Google Mobile Ads' InitializationStatus (minified r0.c): the stand-in SDK has one
// adapter, ready at once.
package r0;

import java.util.Collections;
import java.util.Map;

public class c {
    public Map<String, b_2> getAdapterStatusMap() {
        return Collections.singletonMap("com.google.android.gms.ads.MobileAds", new b_2("Ready (stand-in)", 0));
    }
}

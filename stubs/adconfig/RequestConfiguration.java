// Stand-in for Google Mobile Ads' RequestConfiguration: takes the test-device ids; the stand-in
// serves no real ads, so nothing reads them.
package adconfig;

import java.util.ArrayList;

public class RequestConfiguration {
    public RequestConfiguration(ArrayList<String> testDeviceIds) {
    }
}

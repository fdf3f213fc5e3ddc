// Stand-in for Google Mobile Ads' RequestConfiguration: the test-device ids, kept as given.
package adconfig;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
    public final List<String> testDeviceIds;

    public RequestConfiguration(ArrayList<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}

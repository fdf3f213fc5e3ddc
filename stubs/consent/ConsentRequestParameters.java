// Stand-in for the UMP consent SDK's ConsentRequestParameters as the app names it; the stand-in's
// consent update reads nothing from it.
package consent;

public class ConsentRequestParameters {
    public ConsentRequestParameters(ConsentRequestBuilder builder) {
    }
}

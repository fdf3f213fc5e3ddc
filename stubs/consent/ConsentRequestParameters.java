// Stand-in for the UMP consent SDK's ConsentRequestParameters as the app names it.
package consent;

public class ConsentRequestParameters {
    public final boolean tagForUnderAgeOfConsent;

    public ConsentRequestParameters(ConsentRequestBuilder builder) {
        this.tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
    }
}

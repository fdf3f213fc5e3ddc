// Stand-in for the UMP consent SDK's ConsentRequestParameters.Builder as the app names it.
package consent;

public class ConsentRequestBuilder {
    public boolean tagForUnderAgeOfConsent;
}

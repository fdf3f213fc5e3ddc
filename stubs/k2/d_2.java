// Stand-in for the UMP consent SDK's OnConsentInfoUpdateFailureListener (minified k2.d_2).
package k2;

public interface d_2 {
    void onConsentInfoUpdateFailure(i error);
}

// Stand-in for the UMP consent SDK's OnConsentInfoUpdateSuccessListener (minified k2.e).
package k2;

public interface e {
    void onConsentInfoUpdateSuccess();
}

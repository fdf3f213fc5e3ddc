package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the IAB TCF v2 answer that the consent form stores in the default SharedPreferences. Each
 * IABTCF_* string holds one '0' or '1' per purpose or vendor, starting with number 1. Google is
 * vendor 755.
 */
public final class AdConsent {
    private static final int GOOGLE_VENDOR_ID = 755;

    private AdConsent() {
    }

    // Personalised ads need consent to purposes 1, 3 and 4, and consent or legitimate interest
    // for purposes 2, 7, 9 and 10.
    public static boolean canShowPersonalizedAds(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return hasConsent(prefs, 1, 3, 4) && hasConsentOrInterest(prefs, 2, 7, 9, 10);
    }

    // Non-personalised ads need consent to purpose 1, and consent or legitimate interest for
    // purposes 2, 7, 9 and 10.
    public static boolean canShowAds(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return hasConsent(prefs, 1) && hasConsentOrInterest(prefs, 2, 7, 9, 10);
    }

    private static boolean hasConsent(SharedPreferences prefs, int... purposes) {
        if (!isSet(prefs.getString("IABTCF_VendorConsents", ""), GOOGLE_VENDOR_ID)) {
            return false;
        }
        String consents = prefs.getString("IABTCF_PurposeConsents", "");
        for (int purpose : purposes) {
            if (!isSet(consents, purpose)) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasConsentOrInterest(SharedPreferences prefs, int... purposes) {
        boolean vendorConsent = isSet(prefs.getString("IABTCF_VendorConsents", ""), GOOGLE_VENDOR_ID);
        boolean vendorInterest = isSet(prefs.getString("IABTCF_VendorLegitimateInterests", ""), GOOGLE_VENDOR_ID);
        String consents = prefs.getString("IABTCF_PurposeConsents", "");
        String interests = prefs.getString("IABTCF_PurposeLegitimateInterests", "");
        for (int purpose : purposes) {
            if (!(vendorConsent && isSet(consents, purpose)) && !(vendorInterest && isSet(interests, purpose))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isSet(String bits, int number) {
        return bits.length() >= number && bits.charAt(number - 1) == '1';
    }
}

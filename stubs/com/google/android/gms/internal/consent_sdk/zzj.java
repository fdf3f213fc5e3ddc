// Stand-in for the UMP consent SDK's ConsentInformation: the update always succeeds (answered on
// the main thread); canRequestAds and the privacy-options status are read from the stand-in's
// SharedPreferences (see zza).
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import consent.ConsentRequestParameters;

public final class zzj {
    private final SharedPreferences prefs;

    zzj(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params, k2.e onSuccess, k2.d_2 onFailure) {
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public boolean canRequestAds() {
        return prefs.getBoolean(zza.KEY_CAN_REQUEST_ADS, true);
    }

    public k2.f_2 getPrivacyOptionsRequirementStatus() {
        return prefs.getBoolean(zza.KEY_PRIVACY_OPTIONS_REQUIRED, false) ? k2.f_2.REQUIRED : k2.f_2.NOT_REQUIRED;
    }
}

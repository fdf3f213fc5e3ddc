// Stand-in for the UMP consent SDK's registry: zza(context) gives the consent information (zzb)
// and the form loader (zzc). Their answers come from the stand-in's own SharedPreferences PREFS:
// KEY_PRIVACY_OPTIONS_REQUIRED (default false) and KEY_CAN_REQUEST_ADS (default true).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class zza {
    public static final String PREFS = "ump_stand_in";
    public static final String KEY_PRIVACY_OPTIONS_REQUIRED = "privacy_options_required";
    public static final String KEY_CAN_REQUEST_ADS = "can_request_ads";

    private final zzj consentInformation;
    private final zzbn formLoader = new zzbn();

    private zza(SharedPreferences prefs) {
        consentInformation = new zzj(prefs);
    }

    public static zza zza(Context context) {
        return new zza(context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE));
    }

    public zzj zzb() {
        return consentInformation;
    }

    public zzbn zzc() {
        return formLoader;
    }
}

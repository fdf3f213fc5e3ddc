// Stand-in for the UMP consent SDK's main-thread check before a form load; nothing to check here.
package com.google.android.gms.internal.consent_sdk;

public final class zzcr {
    public static void zza() {
    }
}

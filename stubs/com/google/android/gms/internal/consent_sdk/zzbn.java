// Stand-in for the UMP consent SDK's form loader: the consent form (zzb) and the privacy-options
// form always load, show nothing and report their dismissal without error, on the main thread.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class zzbn {
    zzbn() {
    }

    /** Loads the consent form and hands it to onLoaded; onLoadFailure is never needed here. */
    public void zzb(zzbl onLoaded, k2.b_2 onLoadFailure) {
        new Handler(Looper.getMainLooper()).post(onLoaded::onFormLoaded);
    }

    public void showPrivacyOptionsForm(Activity activity, k2.b_2 onDismissed) {
        new Handler(Looper.getMainLooper()).post(() -> onDismissed.a(null));
    }
}

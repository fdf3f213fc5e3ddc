// Stand-in for the UMP consent SDK's form-loaded listener: shows the loaded consent form over the
// activity; the form is dismissed at once and reports that to its listener.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

public final class zzbl {
    private final Activity activity;
    private final k2.b_2 onDismissed;

    public zzbl(Activity activity, k2.b_2 onDismissed) {
        this.activity = activity;
        this.onDismissed = onDismissed;
    }

    void onFormLoaded() {
        onDismissed.a(null);
    }
}

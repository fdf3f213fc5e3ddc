// Stand-in for the UMP consent SDK's form-loaded listener: the loaded consent form shows nothing
// over the activity; it is dismissed at once and reports that to its listener.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

public final class zzbl {
    private final k2.b_2 onDismissed;

    public zzbl(Activity activity, k2.b_2 onDismissed) {
        this.onDismissed = onDismissed;
    }

    void onFormLoaded() {
        onDismissed.a(null);
    }
}

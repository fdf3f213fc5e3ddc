// Stand-in for a Google Mobile Ads internal: the error of a failed URL request.
package com.google.android.gms.internal.ads;

public class zzaql extends Exception {
    public zzaql(String message) {
        super(message);
    }
}

// Stand-in for Google Mobile Ads' adapter creator, handed to the settings manager's client.
package com.google.android.gms.internal.ads;

public class zzbph {
}

// Stand-in for a Google Mobile Ads internal value that App.getAdSize reads and does not use.
package com.google.android.gms.internal.ads;

public class zzfun {
}

// Stand-in for media3's Util (not served): SDK_INT is the device's API level.
package androidx.media3.common.util;

import android.os.Build;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
}

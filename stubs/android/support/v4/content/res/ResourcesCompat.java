// Stand-in for the old support library's ResourcesCompat, which ShowcaseView 5.4.3's classes call
// (StandardShowcaseDrawer); a Gradle build's Jetifier would point that call at androidx. Hands on to
// androidx.core's ResourcesCompat. Only the member ShowcaseView calls.
package android.support.v4.content.res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourcesCompat {
    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        return androidx.core.content.res.ResourcesCompat.getDrawable(res, id, theme);
    }
}

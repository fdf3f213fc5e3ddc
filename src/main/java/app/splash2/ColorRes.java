// R.color under the name the minified code uses for it.
package app.splash2;

import com.priveria.radioukraine.R;

public final class ColorRes {
    public static final int colorPrimary_alpha = R.color.colorPrimary_alpha;
    public static final int list_view_favorite_ok = R.color.list_view_favorite_ok;
}

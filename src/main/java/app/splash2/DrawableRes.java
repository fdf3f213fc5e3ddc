// R.drawable under the name the minified code uses for it.
package app.splash2;

import com.priveria.radioukraine.R;

public final class DrawableRes {
    public static final int ic_action_favorite = R.drawable.ic_action_favorite;
    public static final int ic_action_favorite_ok = R.drawable.ic_action_favorite_ok;
    public static final int ic_drawer = R.drawable.ic_drawer;
}

// R.layout under the name the minified code uses for it.
package app.splash2;

import com.priveria.radioukraine.R;

/**
 * Layout resource ids, named after their layout files, for use with an inflater or setContentView.
 * Renaming a layout file means renaming the matching field here.
 */
public final class LayoutRes {
    public static final int custom_toast_warning = R.layout.custom_toast_warning;
    public static final int dialog_custom = R.layout.dialog_custom;
    public static final int dialog_custom_ads = R.layout.dialog_custom_ads;
    public static final int dialog_gdpr = R.layout.dialog_gdpr;
    public static final int dialog_sleep = R.layout.dialog_sleep;
    public static final int splash_screen = R.layout.splash_screen;
    public static final int textview_sleep = R.layout.textview_sleep;
}

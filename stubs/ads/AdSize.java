// Stand-in for Google Mobile Ads' AdSize (also minified k0.h): a width and height in dp, with the
// px conversions the app's layouts use. i is the standard banner, m the medium rectangle used by
// the exit banner, q the invalid size returned when the screen size is unknown.
package ads;

import android.content.Context;

public class AdSize {
    public static final AdSize i = new AdSize(320, 50);
    public static final AdSize m = new AdSize(300, 250);
    public static final AdSize q = new AdSize(0, 0);

    /** Width in dp. */
    public final int a;
    /** Height in dp. */
    public final int b;
    /** Set on anchored adaptive sizes. */
    public boolean d;

    public AdSize(int width, int height) {
        this.a = width;
        this.b = height;
    }

    /** Height in px for the context's screen density. */
    public int a(Context context) {
        return Math.round(b * context.getResources().getDisplayMetrics().density);
    }

    /** Width in px for the context's screen density. */
    public int b(Context context) {
        return Math.round(a * context.getResources().getDisplayMetrics().density);
    }
}

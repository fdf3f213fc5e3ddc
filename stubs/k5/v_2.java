// Adapter: Picasso 2.8's Picasso under its minified name (d() = get(), e(String) = load(String));
// hands on to imaging.ImageLoader, the fullest name of the same thing.
package k5;

public class v_2 extends imaging.ImageLoader {

    private static final v_2 INSTANCE = new v_2();

    public static v_2 d() {
        return INSTANCE;
    }

    public b0_2 e(String url) {
        return new b0_2(load(url).creator);
    }
}

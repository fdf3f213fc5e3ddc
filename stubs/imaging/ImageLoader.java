// Adapter: the app's renamed name for Picasso 2.8's Picasso singleton; hands on to the real
// com.squareup.picasso.Picasso. image.ImageLoader and k5.v_2 are the same thing under other names.
package imaging;

import com.squareup.picasso.Picasso;

public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(Picasso.get().load(url));
    }
}

// Adapter: a second renamed name for Picasso 2.8's Picasso singleton (static get() = Picasso.get());
// hands on to imaging.ImageLoader, the fullest name of the same thing.
package image;

public class ImageLoader extends imaging.ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader get() {
        return INSTANCE;
    }

    @Override
    public ImageRequest load(String url) {
        return new ImageRequest(super.load(url).creator);
    }
}

// Adapter: the app's renamed name for Picasso 2.8's RequestCreator; hands on to the real one.
// image.ImageRequest and k5.b0_2 are the same thing under other names.
package imaging;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

public class ImageRequest {

    public final RequestCreator creator;
    public final RequestSpec spec;

    public ImageRequest(RequestCreator creator) {
        this.creator = creator;
        this.spec = new RequestSpec(creator);
    }

    public ImageRequest placeholder(int resId) {
        creator.placeholder(resId);
        return this;
    }

    public void into(ImageView target) {
        if (spec.centerCrop) {
            creator.centerCrop();
        }
        creator.into(target);
    }
}

// Adapter: a second renamed name for Picasso 2.8's RequestCreator; hands on to imaging.ImageRequest.
// The boolean field is RequestCreator's noFade flag: set true, the image appears without the fade.
package image;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

public class ImageRequest extends imaging.ImageRequest {

    public boolean fadeIn;

    public ImageRequest(RequestCreator creator) {
        super(creator);
    }

    @Override
    public void into(ImageView target) {
        if (fadeIn) {
            creator.noFade();
        }
        super.into(target);
    }
}

// Adapter: Picasso 2.8's RequestCreator under its minified name (d(int) = placeholder, field d = the
// noFade flag, c(ImageView) = into); hands on to imaging.ImageRequest, the fullest name.
package k5;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

public class b0_2 extends imaging.ImageRequest {

    public boolean d;

    public b0_2(RequestCreator creator) {
        super(creator);
    }

    public b0_2 d(int resId) {
        placeholder(resId);
        return this;
    }

    public void c(ImageView target) {
        if (d) {
            creator.noFade();
        }
        into(target);
    }
}

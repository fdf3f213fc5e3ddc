// Adapter: the app's renamed name for the size and crop part of a Picasso 2.8 request
// (RequestCreator.resize / centerCrop); hands on to the real RequestCreator.
package imaging;

import com.squareup.picasso.RequestCreator;

public class RequestSpec {

    private final RequestCreator creator;
    /** Applied as RequestCreator.centerCrop() when the request is put into its view. */
    public boolean centerCrop;

    RequestSpec(RequestCreator creator) {
        this.creator = creator;
    }

    public void resize(int targetWidth, int targetHeight) {
        creator.resize(targetWidth, targetHeight);
    }
}

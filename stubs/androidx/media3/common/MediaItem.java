// Stand-in for media3's MediaItem (not served): the stream URI the player opens; the MIME type is
// taken and unused, as the stand-in player decodes nothing.
package androidx.media3.common;

import android.net.Uri;

public final class MediaItem {
    public final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    public static final class Builder {
        private Uri uri;

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            return this;
        }

        public MediaItem build() {
            return new MediaItem(uri);
        }
    }
}

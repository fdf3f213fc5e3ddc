// Stand-in for media3's DefaultDrmSessionManagerProvider (not served): radio streams carry no DRM,
// so it only takes the factory it is given.
package androidx.media3.exoplayer.drm;

import androidx.media3.datasource.DefaultHttpDataSource;

public final class DefaultDrmSessionManagerProvider {
    public void setDrmHttpDataSourceFactory(DefaultHttpDataSource.Factory factory) {
    }
}

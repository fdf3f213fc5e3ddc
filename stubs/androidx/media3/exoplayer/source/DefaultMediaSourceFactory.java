// Stand-in for media3's DefaultMediaSourceFactory (not served): holds the data source factory the
// player opens media items through.
package androidx.media3.exoplayer.source;

import android.content.Context;

import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;

public final class DefaultMediaSourceFactory {
    public OkHttpDataSource.Factory dataSourceFactory;

    public DefaultMediaSourceFactory(Context context) {
    }

    public DefaultMediaSourceFactory setDataSourceFactory(OkHttpDataSource.Factory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
        return this;
    }

    public DefaultMediaSourceFactory setDrmSessionManagerProvider(DefaultDrmSessionManagerProvider provider) {
        return this;
    }
}

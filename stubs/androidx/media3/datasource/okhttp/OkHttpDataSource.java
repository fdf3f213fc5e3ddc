// Stand-in for media3's OkHttpDataSource (not served): its Factory carries the OkHttp client and
// user agent through which the stand-in player opens the stream.
package androidx.media3.datasource.okhttp;

import okhttp3.Call;

public final class OkHttpDataSource {
    public static final class Factory {
        public final Call.Factory callFactory;
        public String userAgent;

        public Factory(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        public Factory setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }
    }
}

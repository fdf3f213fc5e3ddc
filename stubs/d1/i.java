// OkHttp's Request.Builder under its minified name: the same adapter as request.RequestBuilder,
// with e = url, d = method and b = build.
package d1;

import okhttp3.RequestBody;

import r6.d0;
import request.RequestBuilder;

public final class i extends RequestBuilder {
    public i e(String url) {
        url(url);
        return this;
    }

    public i d(String method, RequestBody body) {
        method(method, body);
        return this;
    }

    public d0 b() {
        return new d0(builder.build());
    }
}

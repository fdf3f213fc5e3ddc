// OkHttp's OkHttpClient.Builder under its minified name: the same adapter as http.HttpClientBuilder,
// with the short names a (connect timeout) and b (read timeout).
package r6;

import http.HttpClientBuilder;

import java.util.concurrent.TimeUnit;

public final class a0_2 extends HttpClientBuilder {
    public a0_2 a(long timeout, TimeUnit unit) {
        connectTimeout(timeout, unit);
        return this;
    }

    public a0_2 b(long timeout, TimeUnit unit) {
        readTimeout(timeout, unit);
        return this;
    }
}

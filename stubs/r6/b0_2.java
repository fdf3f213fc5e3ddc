// OkHttp's OkHttpClient under its minified name: the same adapter as http.HttpClient, with the
// timeouts in w (connect) and x (read) and a(request) = newCall.
package r6;

import http.HttpClient;

public final class b0_2 extends HttpClient {
    public final int w;
    public final int x;

    public b0_2(a0_2 builder) {
        super(builder);
        this.w = connectTimeoutMillis;
        this.x = readTimeoutMillis;
    }

    public j a(d0 request) {
        return new j(newCall(request));
    }
}

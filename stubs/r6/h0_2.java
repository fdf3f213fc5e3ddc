// OkHttp's Response under its minified name: holds the real okhttp3.Response; c() = isSuccessful,
// d = code, f = headers, g = body.
package r6;

import okhttp3.Response;

public final class h0_2 {
    public final Response response;
    public final int d;
    public final v_2 f;
    public final j0_2 g;

    public h0_2(Response response) {
        this.response = response;
        this.d = response.code();
        this.f = new v_2(response.headers());
        this.g = new j0_2(response.body());
    }

    public boolean c() {
        return response.isSuccessful();
    }

    @Override
    public String toString() {
        return response.toString();
    }
}

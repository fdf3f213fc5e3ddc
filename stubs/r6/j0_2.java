// OkHttp's ResponseBody under its minified name: holds the real okhttp3.ResponseBody; d() = string().
package r6;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class j0_2 {
    public final ResponseBody body;

    public j0_2(ResponseBody body) {
        this.body = body;
    }

    public String d() throws IOException {
        return body.string();
    }

    @Override
    public String toString() {
        return String.valueOf(body);
    }
}

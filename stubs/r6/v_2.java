// OkHttp's Headers under its minified name: holds the real okhttp3.Headers; b(i) = name, e(i) = value.
package r6;

import okhttp3.Headers;

public final class v_2 {
    public final Headers headers;

    public v_2(Headers headers) {
        this.headers = headers;
    }

    public int size() {
        return headers.size();
    }

    public String b(int index) {
        return headers.name(index);
    }

    public String e(int index) {
        return headers.value(index);
    }

    @Override
    public String toString() {
        return headers.toString();
    }
}

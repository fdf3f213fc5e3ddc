// OkHttp's Call under its minified name: holds the real okhttp3.Call; d(callback) = enqueue.
package r6;

import okhttp3.Call;

public final class j {
    public final Call call;

    public j(Call call) {
        this.call = call;
    }

    public void d(k callback) {
        call.enqueue(callback);
    }
}

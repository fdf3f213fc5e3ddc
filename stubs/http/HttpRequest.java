// Adapter for OkHttp's Request under the renamed package the app uses (≡ r6.d0): holds the real
// okhttp3.Request (a final class).
package http;

import okhttp3.Request;

public class HttpRequest {
    public final Request request;

    public HttpRequest(Request request) {
        this.request = request;
    }
}

// Adapter for OkHttp's Request.Builder under the renamed package the app uses (≡ d1.i): hands on
// to a real okhttp3.Request.Builder.
package request;

import http.HttpRequest;

import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestBuilder {
    public final Request.Builder builder = new Request.Builder();

    public RequestBuilder url(String url) {
        builder.url(url);
        return this;
    }

    public RequestBuilder method(String method, RequestBody body) {
        builder.method(method, body);
        return this;
    }

    public HttpRequest build() {
        return new HttpRequest(builder.build());
    }
}

// OkHttp's Request under its minified name: the same adapter as http.HttpRequest.
package r6;

import http.HttpRequest;

import okhttp3.Request;

public final class d0 extends HttpRequest {
    public d0(Request request) {
        super(request);
    }
}

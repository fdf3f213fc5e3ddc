// Adapter for OkHttp's OkHttpClient under the renamed package the app uses (≡ r6.b0_2): a real
// okhttp3.OkHttpClient (so also a Call.Factory) that keeps its timeouts in the fields the callers
// read and takes the adapter request type.
package http;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class HttpClient extends OkHttpClient {
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;

    public HttpClient() {
        super();
        this.connectTimeoutMillis = connectTimeoutMillis();
        this.readTimeoutMillis = readTimeoutMillis();
    }

    public HttpClient(HttpClientBuilder builder) {
        super(builder.builder);
        this.connectTimeoutMillis = connectTimeoutMillis();
        this.readTimeoutMillis = readTimeoutMillis();
    }

    public Call newCall(HttpRequest request) {
        return newCall(request.request);
    }
}

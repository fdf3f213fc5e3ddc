// OkHttp's Callback under its minified name: an okhttp3.Callback whose answers arrive as the
// minified Call and Response adapters. The response is closed once the callback returns.
package r6;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public interface k extends Callback {
    void onFailure(j call, IOException e);

    void onResponse(j call, h0_2 response);

    @Override
    default void onFailure(Call call, IOException e) {
        onFailure(new j(call), e);
    }

    @Override
    default void onResponse(Call call, Response response) {
        try (Response closed = response) {
            onResponse(new j(call), new h0_2(closed));
        }
    }
}

// OkHttp's FormBody under its minified name: a RequestBody that hands on to a real okhttp3.FormBody
// built from the encoded names and values (a0.g collects them); c_3 is its content type.
package r6;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class s_2 extends RequestBody {
    public static final MediaType c_3 = MediaType.get("application/x-www-form-urlencoded");

    public final FormBody form;

    public s_2(List<String> encodedNames, List<String> encodedValues) {
        this.form = new FormBody(encodedNames, encodedValues);
    }

    @Override
    public MediaType contentType() {
        return form.contentType();
    }

    @Override
    public long contentLength() {
        return form.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        form.writeTo(sink);
    }
}

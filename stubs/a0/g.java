// OkHttp's FormBody.Builder as the minifier merged it (kind 28): c(name, value) adds a field,
// form-encoded in UTF-8 as FormBody.Builder does; b holds the encoded names and c_3 the values,
// which r6.s_2 takes.
package a0;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public final class g {
    public final ArrayList<String> b = new ArrayList<>();
    public final ArrayList<String> c_3 = new ArrayList<>();

    public g(int kind) {
    }

    public g c(String name, String value) {
        b.add(encode(name));
        c_3.add(encode(value));
        return this;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

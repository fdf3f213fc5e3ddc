// Stand-in for Google Mobile Ads' LoadAdError (minified k0.k): an error code and message.
package k0;

public class k {
    public final int code;
    public final String message;

    public k(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "{ Code: " + code + ", Message: " + message + " }";
    }
}

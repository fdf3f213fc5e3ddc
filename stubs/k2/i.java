// Stand-in for the UMP consent SDK's FormError (minified k2.i): a is the code, b the message.
package k2;

public class i {
    public final int a;
    public final String b;

    public i(int code, String message) {
        this.a = code;
        this.b = message;
    }
}

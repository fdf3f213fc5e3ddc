// Stand-in for the UMP consent SDK's FormError (minified k2.i): a is the code, b the message. The
// stand-in's forms never fail, so none is made.
package k2;

public class i {
    public int a;
    public String b;
}

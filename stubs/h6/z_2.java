// Stand-in for kotlinx.coroutines' scope builders under their minified name (see c0.a_2):
// a(context) makes a scope, n(...) is launch; no job launches anything through it, so it does not
// run the block.
package h6;

public final class z_2 {
    public static Object a(q5.i context) {
        return context;
    }

    public static Object n(Object scope, Object start, k4.u0 block, int mask) {
        return null;
    }
}

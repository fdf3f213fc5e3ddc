// Stand-in for OkHttp's internal task logger under its minified name (see u6.c): logs nothing.
package a;

public final class a_2 {
    public static void d(u6.a_2 task, u6.c.Queue queue, String message) {
    }

    public static String i(long nanos) {
        return nanos / 1000000L + " ms";
    }
}

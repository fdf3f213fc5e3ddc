// Stand-in for OkHttp's internal task under its minified name (see u6.c): its queue.
package u6;

public final class a_2 {
    public c.Queue c_3;
}

// Stand-in for Google Mobile Ads' initialisation-complete callback (minified t0.q2_2), bound to its
// settings manager.
package t0;

public class q2_2 {
    public final r2_2 manager;

    public q2_2(r2_2 manager) {
        this.manager = manager;
    }
}

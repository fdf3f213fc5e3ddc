// Stand-in for Google Mobile Ads' initialisation-complete callback (minified t0.q2_2), made for its
// settings manager and handed to the client, which has nothing to call back.
package t0;

public class q2_2 {
    public q2_2(r2_2 manager) {
    }
}

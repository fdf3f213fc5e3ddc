// Stand-in for a minified Google Mobile Ads task holder that TaskRunnable kind 13 reads (a.a, the
// ad listener); no job runs that kind.
package t0;

public final class v2_2 {
    public x2_2 a;
}

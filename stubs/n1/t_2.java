// Stand-in for a minified Google Play services type that only TaskRunnable's kind-12 constructor
// names (never stored); no job makes one.
package n1;

public final class t_2 {
}

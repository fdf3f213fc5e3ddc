// Stand-in for a minified Firebase type that only TaskRunnable's kind-12 constructor names as its
// payload; no job makes one.
package g3;

public final class m_2 {
}

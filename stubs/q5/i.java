// Stand-in for Kotlin's CoroutineContext under its minified name (see c0.a_2).
package q5;

public interface i {
}

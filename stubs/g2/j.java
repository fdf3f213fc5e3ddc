// Stand-in for the Play-services Task under its minified name (g2.j). The one Task class is
// tasks.Task, which extends this; g2.j only names the two getters OnCompleteListeners call.
package g2;

public abstract class j {
    /** isSuccessful: completed without an exception. */
    public abstract boolean i();

    /** getResult: the result, or a RuntimeException carrying the failure. */
    public abstract Object g();
}

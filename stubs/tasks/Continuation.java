// Stand-in for the Play-services Continuation: turns a finished Task into a result (continueWith)
// or into another Task (continueWithTask).
package tasks;

public interface Continuation {
    Object then(Task task) throws Exception;
}

// Stand-in for Firebase's direct executor: runs each task at once on the calling thread.
package direct;

public enum DirectExecutor implements executors.Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}

// Stand-in for the Play-services/Firebase executor type: a plain java.util.concurrent.Executor.
package executors;

public interface Executor extends java.util.concurrent.Executor {
}

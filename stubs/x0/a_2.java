// Stand-in for Google Mobile Ads' executors (minified x0.a_2): a and b run tasks on background
// threads.
package x0;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class a_2 {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = Executors.newSingleThreadExecutor();
}

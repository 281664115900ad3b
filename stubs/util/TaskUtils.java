// Stand-in for Play services' shared task executor.
package util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskUtils {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}

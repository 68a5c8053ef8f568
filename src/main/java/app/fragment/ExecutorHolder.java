/*
 * Holds a shared TaskExecutor in a volatile static field. The TaskExecutor builds its pool the
 * first time submit is called and runs each task on that pool.
 */
package app.fragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {
    public static volatile TaskExecutor executor;


    public static final class TaskExecutor {
        public TaskExecutor(int core, int max, long time) {

        }

        public ThreadPoolExecutor pool;

        public final void submit(Runnable taskRunnable) {
            if (pool == null) {
                // One core thread and one maximum thread run tasks one at a time in arrival order,
                // and an idle thread is kept for 1 second. Because the LinkedBlockingQueue is
                // unbounded, the queue never fills, so AbortPolicy does not reject tasks for lack
                // of space.
                pool = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS,
                        new LinkedBlockingQueue(),
                        Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            }
            if (pool == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            pool.execute(taskRunnable);
        }
    }

}

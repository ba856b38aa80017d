/*
 * Wraps one ThreadPoolExecutor shared across the app, created lazily with double-checked locking
 * on a volatile field. Tasks enter through execute into an unbounded queue. WorkerFactory makes
 * each thread a numbered, lower-priority daemon.
 */
package com.calverex.common.util.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's one pool of background threads, for work that must stay off the main thread (file
 * compression and uploads, blocking image loads, list merging). ThreadPool and ThreadManager are
 * other names of this class. Tasks post their results back through App.mainHandler themselves.
 */
public class ThreadPoolManager {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * The core size is the CPU count minus one, kept within 2 to 4: one or two CPUs give 2, four
     * give 3, eight or more give 4.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final long KEEP_ALIVE_SECONDS = 30L;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile ThreadPoolManager instance;

    private final ThreadPoolExecutor executor;

    protected ThreadPoolManager() {
        // With an unbounded LinkedBlockingQueue the executor adds threads beyond the core size
        // only when the queue refuses a task, so further tasks wait in the queue; Math.max keeps
        // the maximum no smaller than the core size, which the constructor requires.
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, Math.max(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE),
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new WorkerFactory());
        // Idle core threads end too, so an idle app keeps no threads alive.
        executor.allowCoreThreadTimeOut(true);
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the task on a pool thread. A null task is ignored.
     */
    public void execute(Runnable task) {
        if (task == null) {
            return;
        }
        executor.execute(task);
    }

    /**
     * Names the threads and keeps them below the main thread's priority.
     */
    private static final class WorkerFactory implements ThreadFactory {
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "app-pool-" + count.getAndIncrement());
            // Daemon threads never keep the process's JVM alive on their own.
            thread.setDaemon(true);
            thread.setPriority(Thread.NORM_PRIORITY - 1);
            return thread;
        }
    }
}

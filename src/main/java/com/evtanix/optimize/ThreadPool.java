package com.evtanix.optimize;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's background threads: a pool for one-off work (getInstance().execute) and a scheduler
 * for delayed and repeated requests (getScheduler()). shutdown() stops both when the app exits;
 * they are made anew when used again.
 */
public final class ThreadPool {

    private static final int POOL_THREADS = 4;
    private static final int SCHEDULER_THREADS = 2;

    private static ThreadPool instance;
    private static ScheduledExecutorService scheduler;

    private final ExecutorService executor;

    private ThreadPool() {
        executor = Executors.newFixedThreadPool(POOL_THREADS, new NamedFactory("hexin-pool"));
    }

    public static synchronized ThreadPool getInstance() {
        if (instance == null || instance.executor.isShutdown()) {
            instance = new ThreadPool();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public static synchronized ScheduledExecutorService getScheduler() {
        if (scheduler == null || scheduler.isShutdown()) {
            scheduler = Executors.newScheduledThreadPool(SCHEDULER_THREADS, new NamedFactory("hexin-scheduler"));
        }
        return scheduler;
    }

    /** Cancels future when there is one (a null future is ignored). */
    public static void cancel(Future<?> future, boolean mayInterrupt) {
        if (future != null) {
            future.cancel(mayInterrupt);
        }
    }

    public static synchronized void shutdown() {
        if (instance != null) {
            instance.executor.shutdownNow();
            instance = null;
        }
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    /** Daemon threads with readable names. */
    private static final class NamedFactory implements ThreadFactory {
        private final String prefix;
        private final AtomicInteger count = new AtomicInteger();

        NamedFactory(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, prefix + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    }
}

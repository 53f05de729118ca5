/*
 * Hands out one shared set of executors, created on the first Companion.getInstance call and
 * reused after that. The startup, refresh and disk executors each run their tasks one at a time in
 * the order they were submitted. The network pool runs up to three tasks at once. The main-thread
 * executor posts each task to the main looper's Handler.
 */
package q5;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The watch app's executors: one for start-up work, one for data refreshes, one for the database and files, one for
 * network calls, and the main thread.
 */
public final class ExecutorHolder {
    public static final Companion companion = new Companion();
    private static ExecutorHolder instance;
    private final Executor startupExecutor = Executors.newSingleThreadExecutor();
    private final Executor refreshExecutor = Executors.newSingleThreadExecutor();
    private final Executor diskExecutor = Executors.newSingleThreadExecutor();
    /**
     * Three threads, so up to three network tasks run at the same time; any further tasks wait in
     * the pool's queue.
     */
    private final Executor networkExecutor = Executors.newFixedThreadPool(3);
    /**
     * Method reference to Handler.post; the boolean that post returns is dropped.
     */
    private final Executor mainThreadExecutor = new Handler(Looper.getMainLooper())::post;

    public Executor getStartupExecutor() {
        return startupExecutor;
    }

    public Executor getRefreshExecutor() {
        return refreshExecutor;
    }

    public Executor getDiskExecutor() {
        return diskExecutor;
    }

    public Executor getNetworkExecutor() {
        return networkExecutor;
    }

    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    public static final class Companion {
        /**
         * Synchronized so that two threads making the first call both get the same instance.
         */
        public synchronized ExecutorHolder getInstance() {
            if (instance == null) {
                instance = new ExecutorHolder();
            }
            return instance;
        }
    }
}

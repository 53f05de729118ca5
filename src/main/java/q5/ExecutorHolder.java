package q5;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The watch app's background executors: one for start-up work, one for data refreshes. */
public final class ExecutorHolder {
    public static final Companion companion = new Companion();
    private static ExecutorHolder instance;
    private final Executor startupExecutor = Executors.newSingleThreadExecutor();
    private final Executor refreshExecutor = Executors.newSingleThreadExecutor();

    public Executor getStartupExecutor() {
        return startupExecutor;
    }

    public Executor getRefreshExecutor() {
        return refreshExecutor;
    }

    public static final class Companion {
        public synchronized ExecutorHolder getInstance() {
            if (instance == null) {
                instance = new ExecutorHolder();
            }
            return instance;
        }
    }
}

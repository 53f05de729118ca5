/*
 * Gives one shared object whose public fields are aliases for the two executors of AppExecutors:
 * six names for the main-thread executor and three for the background looper executor. getInstance
 * builds it on first call, creating AppExecutors first if needed, and get, instance and services
 * only delegate to it.
 */
package app.core4;

import com.google.android.gms.common.api.internal.LooperExecutor;

/**
 * The executors that app code reaches through AppContainer: the main-thread looper and the
 * background looper of AppExecutors, under the names that their callers use.
 */
public class AppContainer {
    private static AppContainer instance;

    public final MainThreadExecutor handler;
    public final MainThreadExecutor mainHandler;
    public final MainThreadExecutor scheduler;
    public final MainThreadExecutor uiThread;
    public final MainThreadExecutor primary;
    public final MainThreadExecutor delayedExecutor;
    public final LooperExecutor executor;
    public final LooperExecutor backgroundExecutor;
    public final LooperExecutor diskThread;

    private AppContainer(AppExecutors executors) {
        // Chained assignment stores the same object in every field, so work posted through any of
        // these names runs on the one main looper.
        handler = mainHandler = scheduler = uiThread = primary = delayedExecutor = executors.mainThread;
        executor = backgroundExecutor = diskThread = executors.backgroundExecutor;
    }

    /**
     * Synchronized so that two threads calling first cannot each build an instance.
     */
    public static synchronized AppContainer getInstance() {
        if (instance == null) {
            instance = new AppContainer(AppExecutors.getInstance());
        }
        return instance;
    }

    public static AppContainer get() {
        return getInstance();
    }

    public static AppContainer instance() {
        return getInstance();
    }

    public static AppContainer services() {
        return getInstance();
    }

    public MainThreadExecutor getMainHandler() {
        return handler;
    }
}

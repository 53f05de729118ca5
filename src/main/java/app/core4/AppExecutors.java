/*
 * Lazily builds one set of executors: a main-looper executor under three field names, a
 * single-thread ExecutorService, and a LooperExecutor on a started HandlerThread named background.
 */
package app.core4;

import android.os.HandlerThread;

import com.google.android.gms.common.api.internal.LooperExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's shared executors: main thread, disk and one background looper. */
public class AppExecutors {
    private static AppExecutors instance;

    public final MainThreadExecutor mainThread = new MainThreadExecutor();
    public final MainThreadExecutor mainHandler = mainThread;
    public final MainThreadExecutor scheduler = mainThread;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final LooperExecutor backgroundExecutor;

    private AppExecutors() {
        HandlerThread thread = new HandlerThread("background");
        // The thread must be started before getLooper, which otherwise returns null; nothing here
        // quits it, so it keeps running once created.
        thread.start();
        backgroundExecutor = new LooperExecutor(thread.getLooper());
    }

    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }

    public MainThreadExecutor mainThread() {
        return mainThread;
    }

    public LooperExecutor backgroundExecutor() {
        return backgroundExecutor;
    }
}

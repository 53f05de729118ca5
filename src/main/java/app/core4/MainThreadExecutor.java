package app.core4;

import android.os.Looper;

import com.google.android.gms.common.api.internal.LooperExecutor;

/** The main-thread executor of AppExecutors and AppContainer, under the names their callers use. */
public class MainThreadExecutor extends LooperExecutor {
    public MainThreadExecutor() {
        super(Looper.getMainLooper());
    }

    public void postDelayed(long delayMs, Runnable runnable) {
        executeDelayed(delayMs, runnable);
    }

    public void removeCallbacks(Runnable runnable) {
        cancel(runnable);
    }
}

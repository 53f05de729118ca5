/*
 * Refreshes the lockscreen-enabled LiveData each time the observed lifecycle reaches ON_START.
 */
package app.core4;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.challenge.ui.BooleanLiveData;

public final class LifecycleStartObserver implements LifecycleObserver {
    public final BooleanLiveData handler;

    public LifecycleStartObserver(BooleanLiveData booleanLiveData) {
        this.handler = booleanLiveData;
    }

    /**
     * Gives a DispatchRunnable with action 0 to the main handler with a 200 ms delay; that
     * runnable then moves the query onto the executor.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        ((com.google.android.gms.common.api.internal.LooperExecutor) AppContainer.get().mainHandler).executeDelayed(200L, new DispatchRunnable(this.handler, 0));
    }
}

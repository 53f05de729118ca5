/*
 * Reads the lockscreen-enabled state off the main thread in two steps: action 0 hands a new
 * action-1 runnable to the app executor, and action 1 runs the query and posts the result to the
 * BooleanLiveData.
 */
package app.core4;

import app.challenge.ui.BooleanLiveData;

import java.util.concurrent.ExecutorService;

public final class DispatchRunnable implements Runnable {
    public final int action;
    public final BooleanLiveData liveData;

    public DispatchRunnable(BooleanLiveData booleanLiveData, int i) {
        this.action = i;
        this.liveData = booleanLiveData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        BooleanLiveData booleanLiveData = this.liveData;
        switch (i) {
            case 0:
                // runs the query step on the background executor
                ((ExecutorService) AppContainer.get().executor).execute(new DispatchRunnable(booleanLiveData, 1));
                return;
            default:
                // Uses postValue rather than setValue because this step runs on the executor
                // thread.
                booleanLiveData.postValue(LockscreenPluginUtils.queryLockscreenEnabled());
                return;
        }
    }
}

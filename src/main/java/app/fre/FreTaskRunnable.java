/*
 * A Runnable that carries out one step on FreActivity, chosen by the taskId fixed at construction.
 * The activity is held strongly until the runnable is discarded.
 */
package app.fre;

import androidx.lifecycle.LiveData;

import app.di.PrefKey;
import com.samsung.sree.fre.FreActivity;

public final class FreTaskRunnable implements Runnable{

    public final int taskId;
    public final FreActivity activity;

    public FreTaskRunnable(FreActivity freActivity, int i) {
        this.taskId = i;
        this.activity = freActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FreActivity freActivity = this.activity;
        // taskId 0 completes the run, 1 opens the next screen, and any other value starts observing the user
        // country.
        switch (this.taskId) {
            case 0:
                int i = FreActivity.INITIAL_SCREEN_COUNTER;
                freActivity.completeFre();
                return;
            case 1:
                int i2 = FreActivity.INITIAL_SCREEN_COUNTER;
                freActivity.continueToNextScreen();
                return;
            default:
                int i3 = FreActivity.INITIAL_SCREEN_COUNTER;
                // The started flag makes the country observer register at most once per activity,
                // even if this runnable runs more than once.
                if (!freActivity.started) {
                    freActivity.started = true;
                    LiveData liveData = PrefKey.USER_COUNTRY.getLiveData();
                    // The activity is the lifecycle owner, so observation follows its lifecycle.
                    // The same LiveData is also passed into FreObserver with kind 0.
                    liveData.observe(freActivity, new FreObserver(0, freActivity, liveData));
                    return;
                }
                return;
        }
    }
}

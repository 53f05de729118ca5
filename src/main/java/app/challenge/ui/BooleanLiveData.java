/*
 * A MutableLiveData of Boolean whose behaviour is chosen by type. Type 1 registers a
 * LifecycleStartObserver on the process lifecycle when constructed, and re-reads
 * LockscreenPluginUtils.queryLockscreenEnabled whenever it becomes active. Type 1 also routes
 * every setValue through setIfChanged, so an equal value does not notify observers. Type 0 resets
 * to null once it has no active observers.
 */
package app.challenge.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.core4.LifecycleStartObserver;
import app.core4.LockscreenPluginUtils;

import java.util.Objects;

public final class BooleanLiveData extends MutableLiveData {
    // 0: cleared when inactive; 1: follows the process lifecycle.
    public final int type;

    public BooleanLiveData(int i) {
        this.type = i;
        switch (i) {
            case 1:
                ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleStartObserver(this));
                break;
        }
    }

    public void setIfChanged(Boolean bool) {
        // Objects.equals treats two nulls as equal, so setting null over null is also dropped.
        if (Objects.equals(getValue(), bool)) {
            return;
        }
        // Calls super directly because the overridden setValue would send type 1 back into
        // setIfChanged without end.
        super.setValue(bool);
    }

    @Override
    public void onActive() {
        switch (this.type) {
            case 1:
                // Refreshes the value each time the first observer attaches, so observers see the
                // current lockscreen state rather than a stale one.
                setIfChanged(LockscreenPluginUtils.queryLockscreenEnabled());
                break;
            default:
                super.onActive();
                break;
        }
    }

    @Override
    public void onInactive() {
        switch (this.type) {
            case 0:
                super.onInactive();
                // For type 0 this goes through the default branch of setValue, so the null is
                // always stored.
                setValue(null);
                break;
            default:
                super.onInactive();
                break;
        }
    }

    @Override
    public void setValue(Object obj) {
        switch (this.type) {
            case 1:
                setIfChanged((Boolean) obj);
                break;
            default:
                super.setValue(obj);
                break;
        }
    }
}

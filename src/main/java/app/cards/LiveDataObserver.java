/*
 * Observer that LockscreenLiveData registers on each of its two sources. Any emission, whatever
 * its value, makes the owner recompute through updateValue, and both index values do the same.
 */
package app.cards;

import androidx.lifecycle.Observer;

public final class LiveDataObserver implements Observer {
    public final int index;
    public final LockscreenLiveData owner;

    public LiveDataObserver(LockscreenLiveData lockscreenLiveData, int i) {
        this.index = i;
        this.owner = lockscreenLiveData;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.index;
        LockscreenLiveData lockscreenLiveData = this.owner;
        switch (i) {
            case 0:
                lockscreenLiveData.updateValue();
                return;
            default:
                lockscreenLiveData.updateValue();
                return;
        }
    }
}

/*
 * MutableLiveData that pulls its value from source on observe and on activation, at most once per
 * second, timed on the monotonic elapsedRealtime clock.
 */
package app.core4;

import android.os.SystemClock;

import androidx.emoji2.text.flatbuffer.SupplierDispatcher;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public final class ThrottledLiveData extends MutableLiveData {
    public long lastRefresh;
    public SupplierDispatcher source;

    public final void refresh() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (elapsedRealtime - this.lastRefresh > 1000) {
            Object obj = this.source.get();
            // A lastRefresh of 0 means nothing has been loaded yet, so the first value is set even
            // if it equals the current one. After that, equal values are skipped to avoid needless
            // notifications. A null from source throws here.
            if (this.lastRefresh == 0 || !obj.equals(getValue())) {
                setValue(obj);
            }
            this.lastRefresh = elapsedRealtime;
        }
    }

    @Override // androidx.lifecycle.LiveData
    public final void observe(LifecycleOwner lifecycleOwner, Observer observer) {
        refresh();
        super.observe(lifecycleOwner, observer);
    }

    @Override // androidx.lifecycle.LiveData
    public final void observeForever(Observer observer) {
        refresh();
        super.observeForever(observer);
    }

    @Override // androidx.lifecycle.LiveData
    public final void onActive() {
        refresh();
    }
}

/*
 * Lets a LiveData reach an observer only while the lifecycle owner is resumed. The source is added
 * to a private MediatorLiveData with the given observer as its source observer. A mediator passes
 * source values on only while it has an active observer of its own, and a NoOpObserver attached
 * forever on resume and removed on pause supplies one. On destroy the instance unregisters itself
 * from the lifecycle.
 */
package app.core4;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Arrays;

public final class ObserveWhileResumed implements LifecycleEventObserver {
    public final MediatorLiveData liveData;
    public final NoOpObserver observer;

    public ObserveWhileResumed(LiveData mutableLiveData, Observer observer) {
        MediatorLiveData mediatorLiveData = new MediatorLiveData();
        // The given observer is attached to the source through the mediator, not to the mediator
        // itself, which is why the no-op observer is needed.
        mediatorLiveData.addSource(mutableLiveData, observer);
        this.liveData = mediatorLiveData;
        this.observer = new NoOpObserver();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Compares the mediator and the no-op observer, and each constructor call creates new ones
        // of both.
        boolean equal = false;
        if (obj != null && ObserveWhileResumed.class == obj.getClass()) {
            ObserveWhileResumed other = (ObserveWhileResumed) obj;
            equal = Arrays.equals(new Object[]{this.liveData, this.observer}, new Object[]{other.liveData, other.observer});
        }
        return equal;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.liveData, this.observer}) * 31 + ObserveWhileResumed.class.hashCode();
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            this.liveData.observeForever(this.observer);
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            this.liveData.removeObserver(this.observer);
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        // Produces text such as ObserveWhileResumed[b=..., c=...], pairing each name with the
        // field at the same position.
        Object[] values = {this.liveData, this.observer};
        // Component names as recorded for the generated toString
        String[] names;
        if ("b;c".length() == 0) {
            names = new String[0];
        } else {
            names = "b;c".split(";");
        }
        StringBuilder sb = new StringBuilder();
        sb.append(ObserveWhileResumed.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < names.length; i++) {
            sb.append(names[i]);
            sb.append("=");
            sb.append(values[i]);
            if (i != names.length - 1) {
                sb.append(", ");
            }
        }
        return sb.append("]").toString();
    }
}

package com.samsung.sree.util;

import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class LiveDataUtils {

    /**
     * ConstantLiveData has no public setter, so these values never change.
     */
    public static LiveData TRUE_LIVE_DATA = new ConstantLiveData<>(true);
    public static LiveData FALSE_LIVE_DATA = new ConstantLiveData<>(false);

    public static LiveData createThrottled(Supplier supplier) {
        return new ThrottledLiveData(supplier);
    }


    public static class ConstantLiveData<T> extends LiveData<T> {
        public ConstantLiveData(T value) {
            super(value);
        }
    }

    /**
     * Pulls its value from the supplier lazily, at most once per second.
     */
    public static class ThrottledLiveData extends MutableLiveData {
        public Supplier supplier;
        public long lastUpdateTime;

        public ThrottledLiveData(Supplier supplier) {
            this.supplier = supplier;
        }

        public final void refreshIfStale() {
            // Refresh at most every 1000ms.
            long now = SystemClock.elapsedRealtime();
            // lastUpdateTime starts at 0, so the first call fetches once the device has been up
            // over a second. Example: last 5000, now 5800 skips; now 6001 refreshes.
            if (now - lastUpdateTime > 1000) {
                // Fetch new value from supplier.
                Object newValue = supplier.get();

                // Always set on the first fetch, afterwards only when the value changed.
                if (lastUpdateTime == 0 || !Objects.equals(newValue, ThrottledLiveData.this.getValue())) {
                    // setValue must run on the main thread, so refreshIfStale must too.
                    ThrottledLiveData.this.setValue(newValue);
                }

                // The timestamp advances even when the value is unchanged, so unchanged fetches
                // still count toward the throttle.
                lastUpdateTime = now;
            }
        }

        @Override
        public void observe(final LifecycleOwner owner, final Observer observer) {
            // Refreshes before registering, so the new observer's initial dispatch gets the fresh
            // value.
            this.refreshIfStale();
            super.observe(owner, observer);
        }

        @Override
        public void observeForever(Observer observer) {
            this.refreshIfStale();
            super.observeForever(observer);
        }

        public void onActive() {
            this.refreshIfStale();
        }
    }



    /**
     * Return a observable LivData whose value is the result of the combining of
     * two source LiveData
     * @param data1 LiveData 1
     * @param data2 LiveData 2
     * @param combinator Lambda fn that takes the value of data1 and data2 and return 1 single value
     * @return an observable live data whose value is the result of the combining of the source data1 and 2
     */
    public static LiveData combineLatest(LiveData data1, LiveData data2,
                                           BiFunction combinator) {
        // Emits whenever either source changes, even if the other has no value yet. The combinator
        // must accept null.
        MediatorLiveData result = new MediatorLiveData();
        result.addSource(data1, value -> {
            combineOnFirstChange(result, combinator, data1, data2, value);
        });

        result.addSource(data2, value -> {
            combineOnSecondChange(result, combinator, data1, data2, value);
        });

        return result;
    }

    @SuppressWarnings(value = "unchecked")
    public static void combineOnFirstChange(MediatorLiveData result,
                                             BiFunction combinator,
                                             LiveData data1,
                                             LiveData data2,
                                             Object value) {
        // The delivered value is unused; both current values are read instead. Must run on the
        // main thread.
        Object value1 = data1.getValue();
        Object value2 = data2.getValue();
        Object newValue = combinator.apply(value1, value2);
        result.setValue(newValue);
    }

    @SuppressWarnings(value = "unchecked")
    public static void combineOnSecondChange(MediatorLiveData result,
                                             BiFunction combinator,
                                             LiveData data1,
                                             LiveData data2,
                                             Object value) {
        // Same as the first-source handler: the delivered value is unused and both current values
        // are combined.
        Object value1 = data1.getValue();
        Object value2 = data2.getValue();
        Object newValue = combinator.apply(value1, value2);
        result.setValue(newValue);
    }


    public static interface ValuePredicate<T> {
        public boolean test(T item);
    }

    /**
     * Observe a LiveData until the predicate accepts one of its values
     * @param liveData LiveData to observe
     * @param p Predicate lambda function use to test each element of the LiveData
     */
    public static void observeUntil(LiveData liveData, ValuePredicate p) {

        // Not tied to any lifecycle. The observer stays registered until the predicate accepts a
        // value, and a value already present is tested immediately.
        liveData.observeForever(new Observer<Object>() {
            @Override
            public void onChanged(Object newValue) {
                if (p.test(newValue)) {
                    liveData.removeObserver(this);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    /**
     * Observe the LiveData only while the owner is resumed
     */
    public static void observeWhenResumed(LifecycleOwner owner, LiveData data, Observer valueObserver) {
        // The ResumedObserver removes itself on ON_DESTROY.
        ResumedObserver observer = new ResumedObserver(data, valueObserver);
        owner.getLifecycle().addObserver(observer);
    }

    @SuppressWarnings("unchecked")
    public static class ResumedObserver<T> implements LifecycleEventObserver {
        public final LiveData mediatorData;
        public final Observer valueObserver;

        public ResumedObserver(LiveData data, Observer observer) {
            // The caller's observer is the mediator's source callback. The mediator forwards
            // source values only while it has an active observer, so the callback runs only while
            // resumed.
            MediatorLiveData mediator = new MediatorLiveData();
            mediator.addSource(data, observer);
            this.mediatorData = mediator;
            this.valueObserver = value -> onValue(value);
        }

        @Override
        public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
            // ON_PAUSE always precedes ON_DESTROY from the resumed state, so the mediator is
            // already unobserved by then.
            if (event == Lifecycle.Event.ON_DESTROY) {
                lifecycleOwner.getLifecycle().removeObserver(this);
            }

            if (event == Lifecycle.Event.ON_RESUME) {
                // Activates the mediator, which re-subscribes to the source. If the source changed
                // meanwhile, the latest value is delivered.
                mediatorData.observeForever(valueObserver);
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                // UnObserve the mediator but keep the live data unchanged so that next resume we can
                // get the last value.
                mediatorData.removeObserver(valueObserver);
            }
        }

        /**
         * A no-op that exists only to keep the mediator active.
         */
        public static void onValue(Object ignore) {

        }
    }
}

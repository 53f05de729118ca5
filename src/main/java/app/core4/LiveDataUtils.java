/*
 * Small LiveData helpers. bindObserver ties an observer's delivery to an activity being resumed
 * through ObserveWhileResumed. switchMap builds a mediator that follows whichever LiveData a
 * function returns for each new input value.
 */
package app.core4;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.cards.DefaultLiveData;
import com.samsung.sree.ui.AppBaseActivity;

import java.util.function.Function;

public abstract class LiveDataUtils {
    /**
     * Shared LiveData holding Boolean.FALSE.
     */
    public static final DefaultLiveData falseValue;

    static {
        new DefaultLiveData(Boolean.TRUE);
        falseValue = new DefaultLiveData(Boolean.FALSE);
    }

    /**
     * Adding the helper to the lifecycle is the only step needed here; the helper removes itself
     * when the activity is destroyed.
     */
    public static void bindObserver(AppBaseActivity appBaseActivity, LiveData mutableLiveData, Observer observer) {
        ObserveWhileResumed observeWhileResumed = new ObserveWhileResumed(mutableLiveData, observer);
        appBaseActivity.getLifecycle().addObserver(observeWhileResumed);
    }

    public static MediatorLiveData switchMap(MutableLiveData mutableLiveData, Function function, Function sourceMapper) {
        MediatorLiveData mediatorLiveData = new MediatorLiveData();
        mediatorLiveData.addSource(mutableLiveData, new SwitchSourceObserver(function, mediatorLiveData, sourceMapper));
        return mediatorLiveData;
    }
}

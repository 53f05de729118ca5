/*
 * Input observer behind LiveDataUtils.switchMap. For each input value it asks switchFunction for a
 * LiveData and makes that the mediator's only inner source, dropping the previous one.
 */
package app.core4;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.paypal.pyplcheckout.ui.utils.LiveDataObserver;

import java.util.function.Function;

public final class SwitchSourceObserver implements Observer {
    public LiveData currentSource;
    public final Function switchFunction;
    public final MediatorLiveData mediator;
    public final Function sourceMapper;

    public SwitchSourceObserver(Function switchFunction, MediatorLiveData mediator, Function sourceMapper) {
        this.switchFunction = switchFunction;
        this.mediator = mediator;
        this.sourceMapper = sourceMapper;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LiveData liveData = (LiveData) this.switchFunction.apply(obj);
        LiveData previousSource = this.currentSource;
        // When the function returns the same LiveData again, the existing source is kept; adding
        // it a second time with a new observer would make MediatorLiveData throw.
        if (previousSource == liveData) {
            return;
        }
        if (previousSource != null) {
            MediatorLiveData mediatorLiveData = this.mediator;
            mediatorLiveData.removeSource(previousSource);
        }
        this.currentSource = liveData;
        // A null result leaves the mediator with no inner source until a later value yields one.
        if (liveData != null) {
            MediatorLiveData mediatorLiveData = this.mediator;
            Observer sourceObserver = new LiveDataObserver(4, mediatorLiveData, this.sourceMapper);
            mediatorLiveData.addSource(liveData, sourceObserver);
        }
    }
}

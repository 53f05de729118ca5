package app.cards;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.paypal.android.platform.authsdk.captcha.analytics.AppObservers;

import app.compose.SwitchMapFunction;

public final class SwitchMapLiveData extends MediatorLiveData {
    /**
     * Typed Object, so callers must cast it to MutableLiveData to post triggers. It stays null
     * after the int constructor.
     */
    public Object trigger;

    public SwitchMapLiveData() {
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.trigger = mutableLiveData;
        // Each value posted to trigger swaps the inner source through SwitchMapFunction(25). The
        // AppObservers observer sees only the current inner source.
        addSource(Transformations.switchMap(mutableLiveData, (kotlin.jvm.functions.Function1) new SwitchMapFunction(25)), new AppObservers(this, 20));
    }

    public SwitchMapLiveData(int i) {
    }
}

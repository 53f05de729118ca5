package com.paypal.pyplcheckout.ui.utils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.function.Function;

/**
 * The app's LiveData observers merged into one class (not PayPal code); kind picks the case:
 * 4 = a source of app.core4.SwitchSourceObserver: the mediator takes the mapped value.
 */
public final class f implements Observer {
    public final int kind;
    public final Object first;
    public final Object second;

    public f(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 4:
                ((MediatorLiveData) first).setValue(((Function) second).apply(value));
                return;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}

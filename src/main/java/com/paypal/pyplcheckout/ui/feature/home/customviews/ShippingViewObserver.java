/*
 * Routes observed value changes to six static handlers on the shipping view, picking one by the
 * kind given at construction and casting the value to the type that handler takes. Kinds 0, 3 and
 * 4 carry Boolean flags, 1 a shipping address, 2 shipping methods, and any other kind a
 * contingency events model.
 */
package com.paypal.pyplcheckout.ui.feature.home.customviews;

import androidx.lifecycle.Observer;

import com.paypal.pyplcheckout.common.events.model.ContingencyEventsModel;
import com.paypal.pyplcheckout.data.model.pojo.ShippingAddress;
import com.paypal.pyplcheckout.data.model.pojo.ShippingMethods;

public final class ShippingViewObserver implements Observer {
    // Selects which handler of the view receives the observed value
    public final int kind;
    public final ShippingView view;

    public ShippingViewObserver(ShippingView shippingView, int i) {
        this.kind = i;
        this.view = shippingView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // An instance has to observe data whose type matches its kind, because a mismatch throws
        // ClassCastException at the first change. Null values pass the casts unchecked.
        switch (this.kind) {
            case 0:
                ShippingView.onFirstFlagChanged(this.view, (Boolean) obj);
                return;
            case 1:
                ShippingView.onShippingAddressChanged(this.view, (ShippingAddress) obj);
                return;
            case 2:
                ShippingView.onShippingMethodsChanged(this.view, (ShippingMethods) obj);
                return;
            case 3:
                ShippingView.onSecondFlagChanged(this.view, (Boolean) obj);
                return;
            case 4:
                ShippingView.onThirdFlagChanged(this.view, (Boolean) obj);
                return;
            default:
                ShippingView.onContingencyEvent(this.view, (ContingencyEventsModel) obj);
                return;
        }
    }
}

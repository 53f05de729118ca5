/*
 * Forwards Boolean observer updates to one of four static flag handlers on the top banner view,
 * selected by the kind fixed at construction. Kinds 0 to 2 each have their own handler, and any
 * other value reaches the fourth.
 */
package com.paypal.pyplcheckout.ui.feature.home.customviews;

import androidx.lifecycle.Observer;

public final class PayPalTopBannerViewObserver implements Observer {
    // Selects which handler of the view receives the observed value
    public final int kind;
    public final PayPalTopBannerView view;

    public PayPalTopBannerViewObserver(PayPalTopBannerView payPalTopBannerView, int i) {
        this.kind = i;
        this.view = payPalTopBannerView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The cast runs before the switch, so a non-Boolean value throws ClassCastException
        // whatever the kind. A null value is passed through to the handler.
        Boolean bool = (Boolean) obj;
        switch (this.kind) {
            case 0:
                PayPalTopBannerView.onFirstFlagChanged(this.view, bool);
                return;
            case 1:
                PayPalTopBannerView.onSecondFlagChanged(this.view, bool);
                return;
            case 2:
                PayPalTopBannerView.onThirdFlagChanged(this.view, bool);
                return;
            default:
                PayPalTopBannerView.onFourthFlagChanged(this.view, bool);
                return;
        }
    }
}

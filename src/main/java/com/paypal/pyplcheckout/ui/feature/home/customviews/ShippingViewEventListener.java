/*
 * Lets the shipping view register ten separate event callbacks through one class. The kind set at
 * construction picks which static handler on the view receives the event type and result data, and
 * the object holds no other state.
 */
package com.paypal.pyplcheckout.ui.feature.home.customviews;

import com.paypal.pyplcheckout.common.events.EventListener;
import com.paypal.pyplcheckout.common.events.EventType;
import com.paypal.pyplcheckout.common.events.ResultData;

public final class ShippingViewEventListener implements EventListener {
    // Selects which handler of the view receives the event
    public final int kind;
    public final ShippingView view;

    public ShippingViewEventListener(ShippingView shippingView, int i) {
        this.kind = i;
        this.view = shippingView;
    }

    @Override // com.paypal.pyplcheckout.common.events.EventListener
    public final void onEvent(EventType eventType, ResultData resultData) {
        // Kinds 0 through 8 map in order to the first through ninth handlers, so kind 4 reaches
        // the fifth. Any other value, such as 9, 10 or -1, lands on the tenth. A new handler
        // therefore needs its own case above default, or its kind would be routed to the tenth
        // handler.
        switch (this.kind) {
            case 0:
                ShippingView.onFirstEvent(this.view, eventType, resultData);
                return;
            case 1:
                ShippingView.onSecondEvent(this.view, eventType, resultData);
                return;
            case 2:
                ShippingView.onThirdEvent(this.view, eventType, resultData);
                return;
            case 3:
                ShippingView.onFourthEvent(this.view, eventType, resultData);
                return;
            case 4:
                ShippingView.onFifthEvent(this.view, eventType, resultData);
                return;
            case 5:
                ShippingView.onSixthEvent(this.view, eventType, resultData);
                return;
            case 6:
                ShippingView.onSeventhEvent(this.view, eventType, resultData);
                return;
            case 7:
                ShippingView.onEighthEvent(this.view, eventType, resultData);
                return;
            case 8:
                ShippingView.onNinthEvent(this.view, eventType, resultData);
                return;
            default:
                ShippingView.onTenthEvent(this.view, eventType, resultData);
                return;
        }
    }
}

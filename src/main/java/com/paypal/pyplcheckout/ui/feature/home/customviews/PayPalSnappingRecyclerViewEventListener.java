/*
 * Adapts one snapping recycler view to the event-listener interface, so that a single class can
 * stand in for several separate callbacks. The kind given at construction is final, so it fixes
 * for the life of the object which of four static handlers on the view receives each event type
 * and its result data.
 */
package com.paypal.pyplcheckout.ui.feature.home.customviews;

import com.paypal.pyplcheckout.common.events.EventListener;
import com.paypal.pyplcheckout.common.events.EventType;
import com.paypal.pyplcheckout.common.events.ResultData;

public final class PayPalSnappingRecyclerViewEventListener implements EventListener {
    // Selects which handler of the view receives the event
    public final int kind;
    public final PayPalSnappingRecyclerView view;

    public PayPalSnappingRecyclerViewEventListener(PayPalSnappingRecyclerView payPalSnappingRecyclerView, int i) {
        this.kind = i;
        this.view = payPalSnappingRecyclerView;
    }

    @Override // com.paypal.pyplcheckout.common.events.EventListener
    public final void onEvent(EventType eventType, ResultData resultData) {
        // Kinds 0, 1 and 2 each pick their own handler, and any other value goes to the fourth
        // handler, including negatives and numbers above 3.
        switch (this.kind) {
            case 0:
                PayPalSnappingRecyclerView.onFirstEvent(this.view, eventType, resultData);
                return;
            case 1:
                PayPalSnappingRecyclerView.onSecondEvent(this.view, eventType, resultData);
                return;
            case 2:
                PayPalSnappingRecyclerView.onThirdEvent(this.view, eventType, resultData);
                return;
            default:
                PayPalSnappingRecyclerView.onFourthEvent(this.view, eventType, resultData);
                return;
        }
    }
}

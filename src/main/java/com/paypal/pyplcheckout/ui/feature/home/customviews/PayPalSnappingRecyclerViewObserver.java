/*
 * Routes observed value changes to one of three static handlers on the view, chosen by the kind
 * passed at construction. Kinds 0 and 1 expect a Boolean, and every other kind expects a
 * contingency events model.
 */
package com.paypal.pyplcheckout.ui.feature.home.customviews;

import androidx.lifecycle.Observer;

import com.paypal.pyplcheckout.common.events.model.ContingencyEventsModel;

public final class PayPalSnappingRecyclerViewObserver implements Observer {
    // Selects which handler of the view receives the observed value
    public final int kind;
    public final PayPalSnappingRecyclerView view;

    public PayPalSnappingRecyclerViewObserver(PayPalSnappingRecyclerView payPalSnappingRecyclerView, int i) {
        this.kind = i;
        this.view = payPalSnappingRecyclerView;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Nothing checks the value's type against kind, so observing data of the wrong type throws
        // ClassCastException on the first change. A null value passes the cast and reaches the
        // handler.
        switch (this.kind) {
            case 0:
                PayPalSnappingRecyclerView.onFirstFlagChanged(this.view, (Boolean) obj);
                return;
            case 1:
                PayPalSnappingRecyclerView.onSecondFlagChanged(this.view, (Boolean) obj);
                return;
            default:
                PayPalSnappingRecyclerView.onContingencyEvent(this.view, (ContingencyEventsModel) obj);
                return;
        }
    }
}

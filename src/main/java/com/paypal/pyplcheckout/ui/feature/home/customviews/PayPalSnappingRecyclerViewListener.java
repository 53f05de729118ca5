/*
 * Bundles four callback roles into one object that forwards each call unchanged to a static
 * handler on the view it was built with. Dismissal and selection pass the affected child view and
 * its int argument, smooth-scroll completion passes only the view, and the positive click passes
 * the dialog. Apart from the view reference it holds no state, so one instance can be registered
 * for all four roles.
 */
package com.paypal.pyplcheckout.ui.feature.home.customviews;

import android.view.View;

import com.paypal.pyplcheckout.ui.utils.DialogMaker;

public final class PayPalSnappingRecyclerViewListener implements SnappingRecyclerView.OnViewDismissedListener, SnappingRecyclerView.OnViewSelectedListener, SnappingRecyclerView.OnSmoothScrollByListener, DialogMaker.PositiveClickListener {
    /**
     * The view that receives every forwarded callback. It is set once in the constructor and never
     * replaced.
     */
    public final PayPalSnappingRecyclerView view;

    public PayPalSnappingRecyclerViewListener(PayPalSnappingRecyclerView payPalSnappingRecyclerView) {
        this.view = payPalSnappingRecyclerView;
    }

    @Override // com.paypal.pyplcheckout.ui.feature.home.customviews.SnappingRecyclerView.OnViewDismissedListener
    public final void onDismissed(View view, int i) {
        PayPalSnappingRecyclerView.onViewDismissed(this.view, view, i);
    }

    @Override // com.paypal.pyplcheckout.ui.feature.home.customviews.SnappingRecyclerView.OnViewSelectedListener
    public final void onSelected(View view, int i) {
        PayPalSnappingRecyclerView.onViewSelected(this.view, view, i);
    }

    @Override // com.paypal.pyplcheckout.ui.feature.home.customviews.SnappingRecyclerView.OnSmoothScrollByListener
    public final void onCompleted() {
        PayPalSnappingRecyclerView.onSmoothScrollCompleted(this.view);
    }

    @Override // com.paypal.pyplcheckout.ui.utils.DialogMaker.PositiveClickListener
    public final void onPositiveClick(DialogMaker dialogMaker) {
        PayPalSnappingRecyclerView.onDialogPositiveClick(this.view, dialogMaker);
    }
}

/*
 * Wraps one of two view tasks as a Runnable, so the task can be posted or scheduled without
 * another class. Kind 0 runs the first task and any other kind runs the second. Each call to run
 * invokes the task again on the same captured view.
 */
package com.paypal.pyplcheckout.ui.feature.home.customviews;

public final class PayPalSnappingRecyclerViewRunnable implements Runnable {
    // Selects which task of the view is run
    public final int kind;
    public final PayPalSnappingRecyclerView view;

    public PayPalSnappingRecyclerViewRunnable(PayPalSnappingRecyclerView payPalSnappingRecyclerView, int i) {
        this.kind = i;
        this.view = payPalSnappingRecyclerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                PayPalSnappingRecyclerView.runFirstTask(this.view);
                return;
            default:
                PayPalSnappingRecyclerView.runSecondTask(this.view);
                return;
        }
    }
}

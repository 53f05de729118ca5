/*
 * Lets one captured callback serve either as a dialog positive-click listener or as an updatable
 * card. A refresh passes the callback to the card container's action invoker. A positive click
 * hands the callback and the dialog to one of two preset handlers, chosen by kind.
 */
package com.paypal.pyplcheckout.ui.utils;

import app.cards.support.Updatable;

import com.samsung.sree.widget.CardContainer;

import kotlin.jvm.functions.Function0;

public final class DialogPositiveClickListener implements DialogMaker.PositiveClickListener, Updatable {
    // Selects which preset handles the positive click
    public final int kind;
    public final Function0 callback;

    public DialogPositiveClickListener(Function0 actionCallback2, int i) {
        this.kind = i;
        this.callback = actionCallback2;
    }

    @Override // app.cards.support.Updatable
    public final void refresh() {
        CardContainer.invokeAction(this.callback);
    }

    @Override // com.paypal.pyplcheckout.ui.utils.DialogMaker.PositiveClickListener
    public final void onPositiveClick(DialogMaker dialogMaker) {
        // Kind 0 picks the first preset, and any other value picks the second.
        switch (this.kind) {
            case 0:
                DialogPresets.onFirstPositiveClick(this.callback, dialogMaker);
                return;
            default:
                DialogPresets.onSecondPositiveClick(this.callback, dialogMaker);
                return;
        }
    }
}

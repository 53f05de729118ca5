package app.donations.ui;

import com.samsung.sree.analytics.Event;

import analytics.AnalyticsManager;

import app.payment5.UpiDonorInfoViewModel;
import app.payment5.UpiFormState;

import kotlin.Unit;

import flows.MutableFlowState;

import functions.ActionCallback2;

/**
 * Cancels the UPI donor form. Both branches do the same thing, so caseIndex does not change
 * behaviour.
 */
public final class UpiCancelAction implements ActionCallback2 {
    public final int caseIndex;
    public final UpiDonorInfoViewModel store;

    public UpiCancelAction(UpiDonorInfoViewModel store, int caseIndex) {
        this.caseIndex = caseIndex;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.caseIndex) {
            case 0: {
                UpiDonorInfoViewModel store = this.store;
                UpiFormState state = UpiFormState.INSTANCE;
                MutableFlowState formState = store.formState;
                // Throws NullPointerException here if formState is null, before any state change
                // or log.
                formState.getClass();
                formState.updateState(null, state);
                // Logged only after the form state has been reset.
                AnalyticsManager.logEvent(Event.UPI_FORM_CANCELLED, null);
                return unit;
            }
            default: {
                UpiDonorInfoViewModel store = this.store;
                UpiFormState state = UpiFormState.INSTANCE;
                MutableFlowState formState = store.formState;
                formState.getClass();
                formState.updateState(null, state);
                AnalyticsManager.logEvent(Event.UPI_FORM_CANCELLED, null);
                return unit;
            }
        }
    }
}

/*
 * Cancel callback for the UPI donor form: it puts the view model's form-error flow back to
 * UpiFormIdle and logs a cancellation event. Both branches do the same thing, so caseIndex does
 * not change the result.
 */
package app.donations.ui;

import com.samsung.sree.analytics.Event;

import analytics.AnalyticsManager;

import app.payment5.UpiDonorInfoViewModel;
import app.payment5.UpiFormIdle;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function0;

public final class UpiCancelAction implements Function0 {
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
                UpiFormIdle state = UpiFormIdle.INSTANCE;
                MutableStateFlow formState = store.getFormErrors();
                // getClass throws a NullPointerException if the flow is null, before any state
                // changes.
                formState.getClass();
                formState.setValue(state);
                // Logged after the reset, with no extra parameters.
                AnalyticsManager.logEvent(Event.UPI_FORM_CANCELLED, null);
                return unit;
            }
            default: {
                UpiDonorInfoViewModel store = this.store;
                UpiFormIdle state = UpiFormIdle.INSTANCE;
                MutableStateFlow formState = store.getFormErrors();
                formState.getClass();
                formState.setValue(state);
                AnalyticsManager.logEvent(Event.UPI_FORM_CANCELLED, null);
                return unit;
            }
        }
    }
}

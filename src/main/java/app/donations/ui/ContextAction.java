/*
 * Zero-argument action chosen by kind. Kinds 0 and 1 show the message resource resId through
 * ShareUtils on the stored Context. Any other kind treats the stored object as a DonationViewModel
 * and restarts its donation flow with resId.
 */
package app.donations.ui;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import app.core4.ShareUtils;
import app.payment5.DonationIdLauncher;
import app.payment5.DonationViewModel;
import app.payment5.IdleState;

public final class ContextAction implements kotlin.jvm.functions.Function0 {
    /**
     * Holds a Context for kinds 0 and 1 and a DonationViewModel for any other kind; an object that
     * does not match the kind fails its cast with ClassCastException.
     */
    public final Object context;
    public final int resId;
    public final int kind;

    public ContextAction(Object context, int resId, int kind) {
        this.kind = kind;
        this.context = context;
        this.resId = resId;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ShareUtils.showMessage((Context) this.context, this.resId);
                return kotlin.Unit.INSTANCE;
            case 1:
                ShareUtils.showMessage((Context) this.context, this.resId);
                return kotlin.Unit.INSTANCE;
            default:
                DonationViewModel viewModel = (DonationViewModel) this.context;
                IdleState idleState = IdleState.INSTANCE;
                // The state is set to IdleState before DonationIdLauncher is launched in
                // viewModelScope, and that scope ties the launched coroutine to the view model's
                // lifetime.
                viewModel.getDonationState().setValue(idleState);
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DonationIdLauncher(viewModel, this.resId));
                return kotlin.Unit.INSTANCE;
        }
    }
}

package app.donations.ui;

import android.view.View;

import androidx.compose.runtime.DisposableEffectResult;

import app.payment5.DonationPriceState;
import app.payment5.DonationPriceViewModel;

/**
 * Cleanup for two effects, chosen by kind. Kind 0 resets the view model's price state, and any
 * other value treats target as a View.
 */
public final class DisposeEffect implements DisposableEffectResult {
    public final Object target;
    public final int kind;

    public DisposeEffect(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        kotlinx.coroutines.flow.MutableStateFlow state;
        Object value;
        switch (this.kind) {
            case 0:
                final DonationPriceViewModel donationViewModel3 = (DonationPriceViewModel) this.target;
                // Swap in a fresh price state, retrying until the update succeeds
                do {
                    // The state is reread and a new DonationPriceState built on each pass. The
                    // loop has no bound and ends only when compareAndSet returns true.
                    state = donationViewModel3.mutablePriceState;
                    value = state.getValue();
                } while (!state.compareAndSet(value, new DonationPriceState()));
                return;
            default:
                View view = (View) this.target;
                // Clears the keep-screen-on flag once the effect leaves composition.
                view.setKeepScreenOn(false);
                return;
        }
    }
}

package app.rating;

import app.ui2.RateDialogFragment;
import uikit.RateChangedListener;

/** The rate dialog's listener on its RateBar: a picked rating shows the dialog's matching step. */
public final class AccountCrypto implements RateChangedListener {
    public final RateDialogFragment fragment;

    public AccountCrypto(RateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRateChanged(int rating) {
        fragment.showRateStep(rating);
    }
}

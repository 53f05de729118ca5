package app.rating;

import app.ui2.RateDialogFragment;
import uikit.RateChangedListener;

/** The rate dialog's listener on its RateBar: a picked rating shows the dialog's matching step. */
public final class RateBarListener implements RateChangedListener {
    public final RateDialogFragment fragment;

    public RateBarListener(RateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRateChanged(int rating) {
        fragment.showRateStep(rating);
    }
}

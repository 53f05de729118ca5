/*
 * Click handler that records an answer on the given ConsentDialogFragment: kind 0 records true,
 * and any other kind records false.
 */
package app.leaderboard2;

import android.view.View;

public final class LeaderboardToggleClickListener implements View.OnClickListener {
    public final ConsentDialogFragment controller;
    /**
     * Fixed at construction; it decides which answer every click records.
     */
    public final int kind;

    public LeaderboardToggleClickListener(ConsentDialogFragment consentDialogFragment, int kind) {
        this.kind = kind;
        this.controller = consentDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.controller.recordConsent(true);
                return;
            default:
                this.controller.recordConsent(false);
                return;
        }
    }
}

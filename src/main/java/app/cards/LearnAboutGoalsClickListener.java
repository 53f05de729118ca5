/*
 * Click handler on a feed card that logs a "learn_about_goals" click with no URL through the
 * FeedCardBinder's analytics. It then opens the "goals" tab of MainActivity with the stored
 * context. Both kinds do the same two steps.
 */
package app.cards;

import android.content.Context;
import android.view.View;

import com.samsung.sree.ui.MainActivity;

public final class LearnAboutGoalsClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedCardBinder presenter;
    public final Context context;

    public LearnAboutGoalsClickListener(FeedCardBinder cardBinder2, Context context, int i) {
        this.kind = i;
        this.presenter = cardBinder2;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Analytics is sent before navigation starts, so the click is logged even if
                // opening the tab fails.
                this.presenter.sendClickAnalytics("learn_about_goals", null);
                MainActivity.startMainTab(this.context, "goals", true, true);
                return;
            default:
                this.presenter.sendClickAnalytics("learn_about_goals", null);
                MainActivity.startMainTab(this.context, "goals", true, true);
                return;
        }
    }
}

/*
 * Routes a click on a single-stat card to the card's stats binder. Action 0 opens an info dialog
 * built from the item's three info resource ids. Any other action value forwards the item's stat
 * event as an action click.
 */
package app.stats.click;

import android.view.View;

import app.stats2.Single;
import app.stats2.StatItem;

import com.samsung.sree.stats.presentation.cards.global.CardStatSingle;

public final class CardStatClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Only 0 selects the info dialog; every other value, negative ones
     * included, takes the default branch.
     */
    public final int action;
    public final Single model;
    public final CardStatSingle stat;

    public CardStatClickListener(CardStatSingle cardStatSingle, Single single, int i) {
        this.action = i;
        this.stat = cardStatSingle;
        this.model = single;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                StatsCardBinder statsCardBinder = this.stat.statsAdapter;
                // The binder can be absent. When it is, the click is ignored in both branches, and
                // no dialog or event results.
                if (statsCardBinder != null) {
                    StatItem statItem = this.model.statItem;
                    statsCardBinder.showInfoDialog(statItem.infoTitleResId, statItem.infoSubtitleResId, statItem.infoSubtitle2ResId);
                    return;
                }
                return;
            default:
                StatsCardBinder statsCardBinder2 = this.stat.statsAdapter;
                if (statsCardBinder2 != null) {
                    statsCardBinder2.onActionClick(this.model.statItem.statEvent);
                    return;
                }
                return;
        }
    }
}

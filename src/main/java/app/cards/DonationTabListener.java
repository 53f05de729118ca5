package app.cards;

import com.samsung.sree.R;
import com.samsung.sree.cards.CardDonationHistory;

public final class DonationTabListener implements v8.e_2 {
    public final CardDonationHistory card;
    public final GoalData tabCallback;
    public final CardHost viewHolder;

    public DonationTabListener(CardDonationHistory card, GoalData tabCallback, CardHost viewHolder) {
        this.card = card;
        this.tabCallback = tabCallback;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onTabReselected(v8.h tab) {
    }

    @Override
    public final void onTabSelected(v8.h tab) {
        // Position 1 maps to the right button and every other position to the left.
        int position = tab.d;
        int i = CardDonationHistory.DEFAULT_VALUE;
        int id = position == 1 ? R.id.right_button : R.id.left_button;
        this.card.showStatistics(id, this.tabCallback);
        // Saves the chosen button id, not the tab position, under CardDonationHistory.tab.
        this.viewHolder.getSavedState().set("CardDonationHistory.tab", Integer.valueOf(id));
    }

    @Override
    public final void onTabUnselected(v8.h tab) {
    }
}

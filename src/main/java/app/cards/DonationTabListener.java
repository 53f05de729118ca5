/*
 * Tab listener for the donation history card that switches its statistics view. Selecting a tab
 * maps position 1 to the right button id and any other position to the left one. It shows the
 * statistics for that id with the GoalData, then records the id in the host's saved state.
 * Reselecting or unselecting a tab does nothing.
 */
package app.cards;

import com.google.android.material.tabs.TabLayout;
import com.samsung.sree.R;
import com.samsung.sree.cards.CardDonationHistory;

public final class DonationTabListener implements TabLayout.OnTabSelectedListener {
    public final CardDonationHistory card;
    public final GoalData tabCallback;
    public final CardHost viewHolder;

    public DonationTabListener(CardDonationHistory card, GoalData tabCallback, CardHost viewHolder) {
        this.card = card;
        this.tabCallback = tabCallback;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        int i = CardDonationHistory.DEFAULT_VALUE;
        int id = position == 1 ? R.id.right_button : R.id.left_button;
        this.card.showStatistics(id, this.tabCallback);
        // The value stored under "CardDonationHistory.tab" is the button id, not the tab position.
        this.viewHolder.getSavedState().set("CardDonationHistory.tab", Integer.valueOf(id));
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}

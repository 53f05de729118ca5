/*
 * Fills a CardBlueBox with the enhanced-ads opt-in message and call-to-action text, and attaches
 * click listeners to the call-to-action and close buttons; the data argument is ignored.
 */
package app.cards;

import android.view.View;

import com.samsung.sree.R;
import com.samsung.sree.cards.CardBlueBox;

public final class EnhancedAdsOptInBinder implements CardBinding {
    @Override
    public final void bind(CardHost cardHost, View view, Object o) {
        // Throws ClassCastException if the bound view is not a CardBlueBox.
        CardBlueBox cardBlueBox = (CardBlueBox) view;
        cardBlueBox.message.setText(R.string.enhanced_ads_opt_in_msg);
        cardBlueBox.cta.setText(R.string.enhanced_ads_opt_in_cta);
        cardBlueBox.cta.setOnClickListener(new androidx.navigation.CardActionClickListener(this, 23));
        cardBlueBox.closeButton.setOnClickListener(new androidx.picker.adapter.viewholder.CardButtonClickListener(21, this, cardHost));
    }
}

/*
 * Map from card type names to integer values, built once in the constructor from the container's
 * column count. With 2 columns every value passed is 2; with 3 columns some entries get 3.
 * subscription_stats maps to 2 in both cases, and any other column count leaves the map empty.
 */
package app.cards.support;

import com.samsung.sree.cards.CardFailSnail;
import com.samsung.sree.widget.CardContainer;

import java.util.HashMap;

public final class CardTypeMap {
    public final CardContainer container;
    public final HashMap cardTypes;

    public CardTypeMap(CardContainer container) {
        this.container = container;
        this.cardTypes = new HashMap<>();
        // Columns are read once, so a later change to container.columns does not rebuild the map.
        int cols = container.columns;
        if (cols == 2) {
            int defaultValue = CardFailSnail.DEFAULT_VALUE;
            androidx.media3.common.util.MapHelpers.putTwo(2, this.cardTypes, "snail", 2, "donation_history");
            androidx.media3.common.util.MapHelpers.putTwo(2, this.cardTypes, "see_more", 2, "carousel_goals_id");
            androidx.media3.common.util.MapHelpers.putTwo(2, this.cardTypes, "stats_donate_base", 2, "stats_donate_extended");
            androidx.media3.common.util.MapHelpers.putTwo(2, this.cardTypes, "user_stats", 2, "story");
            this.cardTypes.put("subscription_stats", 2);
        } else if (cols == 3) {
            int defaultValue2 = CardFailSnail.DEFAULT_VALUE;
            androidx.media3.common.util.MapHelpers.putTwo(3, this.cardTypes, "snail", 2, "donation_history");
            androidx.media3.common.util.MapHelpers.putTwo(3, this.cardTypes, "see_more", 3, "carousel_goals_id");
            androidx.media3.common.util.MapHelpers.putTwo(2, this.cardTypes, "stats_donate_base", 2, "stats_donate_extended");
            androidx.media3.common.util.MapHelpers.putTwo(2, this.cardTypes, "user_stats", 3, "story");
            this.cardTypes.put("subscription_stats", 2);
        }
    }
}

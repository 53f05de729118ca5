/*
 * Click listener for fact cards that does one of two things by kind. Kind 0 logs a navigation
 * analytics event and opens goal details for the item's version. Any other kind shares the item
 * with goal share text and a link ending in fact/<item name>.
 */
package app.cards.support;

import android.content.Context;
import android.view.View;

import analytics.AnalyticsManager;
import com.samsung.sree.analytics.Event;
import com.samsung.sree.db.ItemKey;
import com.samsung.sree.ui.GoalDetailsActivity;
import com.samsung.sree.widget.CardGartaDex;
import com.samsung.sree.widget.CardGartaDexNoArrow;
import app.core4.ShareUtils;

public final class FactClickListener implements View.OnClickListener {
    public final int kind;
    public final Context context;
    public final ItemKey item;

    public FactClickListener(Context context, ItemKey item, int kind) {
        this.kind = kind;
        this.context = context;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                int flag = CardGartaDex.DEFAULT_FLAG;
                AnalyticsManager.logEvent(Event.NAV_UPDATES_FF_CLICKED, null);
                GoalDetailsActivity.open(context, item.version, false);
                return;
            default:
                int flag2 = CardGartaDexNoArrow.DEFAULT_FLAG;
                String name = item.name;
                // For a name abc, the link is the share base URI plus /fact/abc; appendPath
                // encodes characters such as spaces.
                ShareUtils.share(context, ShareUtils.goalShareText(context, item.version), ShareUtils.shareBaseUri.buildUpon().appendPath("fact").appendPath(name).build());
                return;
        }
    }
}

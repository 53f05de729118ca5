/*
 * Click listener whose two stored objects mean different things by kind. Kind 0 takes a
 * FactCardView and an ItemKey: it logs a shared interaction for the facts carousel with the item
 * name, then shares the item with goal text and a fact link. Any other kind takes a CardBinder and
 * a CardHost that must be a CardContainer. It asks the container for a CardDismissListener model
 * and dismisses a fixed card id, or logs an error when there is no model.
 */
package app.cards.support;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.cards.CardBinder;
import app.cards.CardHost;
import app.feed.CardDismissListener;
import app.util.LogUtils;
import app.core4.ShareUtils;
import analytics.AnalyticsManager;
import com.samsung.sree.analytics.Event;
import com.samsung.sree.analytics.EventParam;
import com.samsung.sree.db.ItemKey;
import com.samsung.sree.widget.CardContainer;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        Object args = this.second;
        Object obj = this.first;
        switch (this.kind) {
            case 0:
                FactCardView cardView = (FactCardView) obj;
                // The discarded getClass call throws on a null card view before any analytics is
                // logged.
                cardView.getClass();
                Event event = Event.USER_CARD_INTERACTION;
                AnalyticsManager analytics = AnalyticsManager.INSTANCE;
                Bundle bundle = new Bundle();
                bundle.putString(EventParam.CARD_ID.name(), "carousel_facts_figures");
                bundle.putString(EventParam.ACTION.name(), "shared");
                EventParam param = EventParam.ID;
                ItemKey item = (ItemKey) args;
                String name = item.name;
                bundle.putString(param.name(), name);
                if (event != null) {
                    AnalyticsManager.logEvent(event, bundle);
                }
                Context context = cardView.getContext();
                String name2 = item.name;
                ShareUtils.share(context, ShareUtils.goalShareText(context, item.version), ShareUtils.shareBaseUri.buildUpon().appendPath("fact").appendPath(name2).build());
                return;
            default:
                CardBinder binder = (CardBinder) obj;
                binder.getClass();
                // The host is cast to CardContainer unchecked, so any other host type throws here.
                CardDismissListener dismissListener = (CardDismissListener) ((CardContainer) ((CardHost) args)).getModelIfInstance(CardDismissListener.class);
                if (dismissListener != null) {
                    dismissListener.dismissCard("login_to_samsung_account");
                    return;
                } else {
                    LogUtils.logError("Misc", binder + " can't get a model");
                    return;
                }
        }
    }
}

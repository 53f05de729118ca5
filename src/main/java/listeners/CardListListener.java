package listeners;

import analytics.AnalyticsManager;

import app.cards.support.Updatable;

import com.samsung.sree.analytics.Event;

/**
 * The card lists' bottom-reached listeners merged into one class; kind picks the screen whose event is logged.
 */
public final class CardListListener implements Updatable {
    public final int kind;

    public CardListListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void refresh() {
        switch (kind) {
            // The ad wall
            case 4:
                AnalyticsManager.logEvent(Event.NAV_ADWALL_BOTTOM_REACHED, null);
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}

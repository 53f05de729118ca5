/*
 * Click handler that logs a "store_intro" click and sets CARD_STORE_INTRO_SHOWN to true, which
 * records the store intro as seen. Both kinds behave the same way.
 */
package app.cards;

import android.view.View;

import app.di.PrefKey;

public final class StoreIntroClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedCardBinder host;

    public StoreIntroClickListener(FeedCardBinder cardBinder2, int i) {
        this.kind = i;
        this.host = cardBinder2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.host.sendClickAnalytics("store_intro", null);
                // The preference is written after the analytics call, so the click is logged
                // before the intro is marked as seen.
                PrefKey.CARD_STORE_INTRO_SHOWN.setBoolean(true);
                return;
            default:
                this.host.sendClickAnalytics("store_intro", null);
                PrefKey.CARD_STORE_INTRO_SHOWN.setBoolean(true);
                return;
        }
    }
}

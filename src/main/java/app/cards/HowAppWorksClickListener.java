/*
 * Click handler that reports a how_app_works click through its FeedCardBinder and sets the
 * acknowledgement preference; both modes behave the same.
 */
package app.cards;

import android.view.View;

import app.di.PrefKey;

public final class HowAppWorksClickListener implements View.OnClickListener {

    public final int mode;
    public final FeedCardBinder owner;

    public HowAppWorksClickListener(FeedCardBinder cardBinder2, int i) {
        this.mode = i;
        this.owner = cardBinder2;
    }

    @Override
    public void onClick(View view) {
        if (this.mode != 0) {
            this.owner.sendClickAnalytics("how_app_works", null);
            // Setting the flag to true makes RefreshingLiveData, which observes this preference,
            // post null.
            PrefKey.HOW_THIS_APP_WORKS_ACKNOWLEDGED.setBoolean(true);
        } else {
            this.owner.sendClickAnalytics("how_app_works", null);
            PrefKey.HOW_THIS_APP_WORKS_ACKNOWLEDGED.setBoolean(true);
        }
    }

}

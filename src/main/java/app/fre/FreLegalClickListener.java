/*
 * Handles clicks on legal items in the first-run flow. The action depends on the clickId fixed at
 * construction: logging a terms or privacy-policy event, or recording acceptance of the privacy
 * policy and syncing it.
 */
package app.fre;

import android.view.View;

import analytics.AnalyticsManager;
import app.di.PrefKey;
import app.sync4.SyncManager;
import com.samsung.sree.analytics.Event;
import com.samsung.sree.fre.FreActivity;
import com.samsung.sree.sync.SyncEndpoint;

public final class FreLegalClickListener implements View.OnClickListener {
    public final int clickId;

    public FreLegalClickListener(int i) {
        this.clickId = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // clickId 0 and 1 only log analytics, and any other value records privacy acceptance.
        switch (this.clickId) {
            case 0:
                int i = FreActivity.INITIAL_SCREEN_COUNTER;
                AnalyticsManager.logEvent(Event.FRE_TOS_CLICK, null);
                return;
            case 1:
                int i2 = FreActivity.INITIAL_SCREEN_COUNTER;
                AnalyticsManager.logEvent(Event.FRE_PP_CLICK, null);
                return;
            default:
                // Copies the latest privacy update date into the accepted date, so the two
                // preferences match after acceptance.
                PrefKey.LAST_ACCEPTED_PRIVACY_DATE.setLong(PrefKey.LAST_PRIVACY_UPDATE_DATE.getLong());
                SyncManager syncManager = SyncManager.instance;
                // Requests an immediate sync of the AGREE_PP endpoint once the preference is
                // saved.
                SyncManager.syncNow(SyncEndpoint.AGREE_PP);
                return;
        }
    }
}

/*
 * Click handler for an inspiration quote card, built from the card and the art it shows. Variant 0
 * opens the donation feed: it records a "quote" click, logs an inspiration-card event with the
 * goal number and wallpaper id, logs entry to the donate feed tab, and opens the feed address for
 * the art's goal and id. Any other variant shares the art: it records a share analytics event with
 * the art id, then shares the goal's share text with a link to the art.
 */
package app.cards;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.art2.ArtModel;
import app.core4.ShareUtils;
import app.core4.UriUtils;
import com.safedk.android.utils.Logger;
import com.samsung.sree.analytics.Event;
import com.samsung.sree.analytics.EventParam;
import com.samsung.sree.cards.CardQuote;
import com.samsung.sree.ui.DonationFeedActivity;
import analytics.AnalyticsManager;

public final class QuoteClickListener implements View.OnClickListener {
    public final int variant;
    public final CardQuote cardQuote;
    public final ArtModel artModel;

    public QuoteClickListener(CardQuote cardQuote, ArtModel artModel, int variant) {
        this.variant = variant;
        this.cardQuote = cardQuote;
        this.artModel = artModel;
    }

    // Starts the activity only when an intent was built.
    public static void startActivity(Context context, Intent intent) {
        // Logs a fixed debug line on every call, ahead of the null check.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                int i = CardQuote.DEFAULT_VALUE;
                cardQuote.sendClickAnalytics("quote", null);
                Event event = Event.NAV_INSPIRATION_CARD_CLICK;
                AnalyticsManager analyticsManager = AnalyticsManager.INSTANCE;
                Bundle bundle = new Bundle();
                EventParam goalParam = EventParam.GOAL_NUMBER_STRING;
                String goal = String.valueOf(artModel.goalNo);
                // Bundle keys are the enum constant names, and the goal number goes in as text, so
                // goal 4 is stored as "4" under GOAL_NUMBER_STRING.
                bundle.putString(goalParam.name(), goal);
                EventParam wallpaperParam = EventParam.WALLPAPER_ID;
                String id = artModel.id;
                bundle.putString(wallpaperParam.name(), id);
                if (event != null) {
                    AnalyticsManager.logEvent(event, bundle);
                }
                Context context = cardQuote.getContext();
                Uri uri = DonationFeedActivity.FEED_URI;
                // Logged with no parameters and before the start attempt, so it is recorded even
                // when no intent comes back.
                AnalyticsManager.logEvent(Event.NAV_DONATE_FEED_TAB_ENTERED, null);
                startActivity(context, UriUtils.buildViewIntent(DonationFeedActivity.buildFeedUri(artModel.goalNo, 1, id)));
                return;
            }
            default: {
                int i = CardQuote.DEFAULT_VALUE;
                cardQuote.getClass();
                // Only share analytics run in this branch; no click analytics are sent for a
                // share.
                cardQuote.sendShareAnalytics("quote", artModel.id);
                Context context = cardQuote.getContext();
                int goalNo = artModel.goalNo;
                String id = artModel.id;
                // Shares art/<id> under the share base URI with the goal's share text. For example,
                // id "abc" gives a path ending in art/abc.
                ShareUtils.share(context, ShareUtils.getGoalShareText(context, goalNo), ShareUtils.SHARE_BASE_URI.buildUpon().appendPath("art").appendPath(id).build());
                return;
            }
        }
    }
}

/*
 * Handles taps on a wide card's how-to-win link. It reports the click through the owning
 * CardBinder, builds a view intent from the binder's data as a Uri, and starts that intent from
 * the card's context. Both index values run the same steps.
 */
package app.cards;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.core4.UriUtils;

import com.safedk.android.utils.Logger;
import com.samsung.sree.cards.CardBaseWide;

public final class HowToWinClickListener implements View.OnClickListener {
    public final int index;
    public final CardBinder owner;
    public final CardBaseWide wide;

    public HowToWinClickListener(CardBinder cardBinder, CardBaseWide cardBaseWide, int i) {
        this.index = i;
        this.owner = cardBinder;
        this.wide = cardBaseWide;
    }

    /**
     * Logs a debug line, then starts the activity. A null intent returns without starting
     * anything, so if buildViewIntent yields null the tap produces only the analytics event.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        CardBaseWide cardBaseWide = this.wide;
        CardBinder cardBinder = this.owner;
        switch (i) {
            case 0:
                cardBinder.sendClickAnalytics("how_to_win", null);
                Context context = cardBaseWide.getContext();
                // The binder's data must be a Uri or null; any other type throws
                // ClassCastException here.
                Intent buildViewIntent = UriUtils.buildViewIntent((Uri) cardBinder.data);
                safedkStartActivity(context, buildViewIntent);
                return;
            default:
                cardBinder.sendClickAnalytics("how_to_win", null);
                Context context2 = cardBaseWide.getContext();
                Intent buildViewIntent2 = UriUtils.buildViewIntent((Uri) cardBinder.data);
                safedkStartActivity(context2, buildViewIntent2);
                return;
        }
    }
}

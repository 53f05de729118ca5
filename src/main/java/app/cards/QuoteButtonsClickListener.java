/*
 * Click handler for a quote card's buttons. Each click records a "quote_buttons" click carrying
 * the quote string. It then has the host's navigation open that same string as a URL in the
 * captured context. Every variant value follows this path, with analytics before navigation.
 */
package app.cards;

import android.content.Context;
import android.view.View;

import app.link.NavigationHost;
import com.samsung.sree.cards.CardQuoteButtons;

public final class QuoteButtonsClickListener implements View.OnClickListener {
    public final int variant;
    public final CardQuoteButtons card;
    public final String quote;
    public final CardHost host;
    public final Context context;

    public QuoteButtonsClickListener(CardQuoteButtons card, String quote, CardHost host, Context context, int variant) {
        this.variant = variant;
        this.card = card;
        this.quote = quote;
        this.host = host;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        NavigationHost navigationHost = this.host;
        // The card supplies the analytics call, and host is used through its NavigationHost type
        // to reach getNavigation.
        CardBinding binding = this.card;
        switch (this.variant) {
            case 0:
                int i = CardQuoteButtons.DEFAULT_VALUE;
                binding.sendClickAnalytics("quote_buttons", quote);
                navigationHost.getNavigation().openUrl(context, quote);
                break;
            default:
                int i2 = CardQuoteButtons.DEFAULT_VALUE;
                binding.sendClickAnalytics("quote_buttons", quote);
                navigationHost.getNavigation().openUrl(context, quote);
                break;
        }
    }
}

/*
 * Builds an order summary card: the constructor styles the card, inflates card_order_summary,
 * keeps its child views and picks a logo drawable from the night-mode bits of the current
 * configuration. bind fills those views from an OrderSummaryData model. The tile image and total
 * text come from count and amount. The name and email rows appear only for a non-empty url and
 * label, and the status line only when subtitle is non-empty. The title text read just after
 * inflation is kept so that bind can restore it for orders that are not enabled, which matters
 * when one card instance is bound again with different data.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.samsung.sree.R;

import app.cards.CardBinding;
import app.cards.CardHost;
import app.cards.OrderSummaryData;
import app.cards.support.TileBitmapCache;
import app.core4.CurrencyFormats;
import app.core4.AppUtils;
import app.core4.SalesCodeUtils;

import java.util.List;

/**
 * Order summary card, bound from an OrderSummaryData. It shows an amount total, optional name and email
 * rows, and an optional payment status line.
 */
public class CardOrderSummary extends androidx.cardview.widget.CardView implements CardBinding {

    public final ImageView imageView;
    public final TextView nameView;
    public final TextView emailView;
    public final View progressArea;
    public final ImageView checkmarkView;
    public final TextView statusView;
    public final TextView totalView;
    public final TextView titleView;
    public final Button button;
    /**
     * Title text as inflated from the layout. bind puts it back for non-enabled orders; otherwise
     * the subscription title from an earlier enabled order would stay on a reused card.
     */
    private final CharSequence defaultTitle;

    @Keep
    public CardOrderSummary(@NonNull Context context) {
        super(context, null, 0);
        setCardBackgroundColor(getContext().getColor(R.color.card_background));
        setPreventCornerOverlap(false);
        setRadius(getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius));
        setCardElevation(0);

        LayoutInflater.from(getContext()).inflate(R.layout.card_order_summary, this, true);

        titleView = findViewById(R.id.title);
        defaultTitle = titleView.getText();
        totalView = findViewById(R.id.total);
        nameView = findViewById(R.id.name);
        emailView = findViewById(R.id.email);
        statusView = findViewById(R.id.status);
        imageView = findViewById(R.id.image);
        progressArea = findViewById(R.id.progress_area);
        checkmarkView = findViewById(R.id.checkmark);
        button = findViewById(R.id.button);
        ImageView logo = findViewById(R.id.logo);
        Configuration configuration = getResources().getConfiguration();
        List restrictedSalesCodes = SalesCodeUtils.RESTRICTED_SALES_CODES;
        // Only the night bits of uiMode are compared. UI_MODE_NIGHT_YES picks the white logo, and
        // both NO and UNDEFINED pick the black one.
        int mask = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        logo.setImageResource(mask == Configuration.UI_MODE_NIGHT_YES ? R.drawable.ic_sgg_logo_white_color : R.drawable.ic_sgg_logo_black_color);
    }

    @Override
    public final void bind(CardHost host, View view, Object model) {
        CardOrderSummary card = (CardOrderSummary) view;
        OrderSummaryData dh = (OrderSummaryData) model;
        // The tile bitmap is chosen by count, and the same count is also the second format
        // argument of the total string below.
        imageView.setImageBitmap(TileBitmapCache.getTileBitmap(getContext(), dh.count));
        String amountTxt = CurrencyFormats.formatWholeUnits(dh.amount, dh.title, true);
        // order_total_value receives the whole-unit amount text, formatted with the title, and the
        // count as its two format arguments.
        String totalText = getContext().getString(R.string.order_total_value, amountTxt, dh.count);
        totalView.setText(totalText);
        if (dh.url != null && !dh.url.isEmpty()) {
            findViewById(R.id.name_row).setVisibility(View.VISIBLE);
            nameView.setText(dh.url);
        } else {
            findViewById(R.id.name_row).setVisibility(View.GONE);
        }
        if (dh.label != null && !dh.label.isEmpty()) {
            findViewById(R.id.email_row).setVisibility(View.VISIBLE);
            emailView.setText(dh.label);
        } else {
            findViewById(R.id.email_row).setVisibility(View.GONE);
        }
        // Checkmark and button are hidden on every bind, and no branch in bind shows them again.
        checkmarkView.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
        if (TextUtils.isEmpty(dh.subtitle)) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.VISIBLE);
            // The subtitle is turned into a payment method label, which fills the single argument
            // of order_processed_msg.
            String paymentMsg = AppUtils.INSTANCE.paymentMethodLabel(getContext(), dh.subtitle);
            statusView.setText(getContext().getString(R.string.order_processed_msg, paymentMsg));
        }
        // Only enabled orders get the subscription title. Otherwise bind restores the title the
        // layout was inflated with.
        if (dh.enabled) {
            titleView.setText(getContext().getString(R.string.subscription_summary));
        } else {
            titleView.setText(defaultTitle);
        }
    }
}

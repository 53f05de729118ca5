/*
 * Builds the fact card from fact_figure the same way CardGartaDex does. bind fills a given card of
 * this type from an ItemKey, with a ripple over the goal color for item.version and a debounced
 * click listener. It differs from CardGartaDex in its title text, the two views it toggles and the
 * flag given to the listener.
 */
package com.samsung.sree.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.cardview.widget.CardView;

import com.samsung.sree.R;
import com.samsung.sree.db.ItemKey;

import app.cards.CardBinding;
import app.cards.CardHost;

import app.core4.DebouncedClickListener;
import app.core4.AppUtils;

import app.cards.support.FactClickListener;

/**
 * Same card and layout as CardGartaDex, but with the "more" view hidden, the share view shown,
 * and the title flattened to one upper-case line.
 */
public class CardGartaDexNoArrow extends CardView implements CardBinding {
    public static final int DEFAULT_FLAG = 0;
    public final ViewGroup frame;
    public final TextView titleView;
    public final TextView messageView;

    /**
     * Kept through code shrinking. Styling matches CardGartaDex: no background color, no
     * elevation, and the rounded_corner_radius corner radius.
     */
    @Keep
    public CardGartaDexNoArrow(Context context) {
        super(context, null, 0);
        setCardBackgroundColor(null);
        setPreventCornerOverlap(false);
        setRadius(getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius));
        setCardElevation(0f);
        LayoutInflater.from(getContext()).inflate(R.layout.fact_figure, this);
        frame = findViewById(R.id.frame);
        titleView = findViewById(R.id.fact_title);
        messageView = findViewById(R.id.fact_message);
        // INVISIBLE keeps the more view's space in the layout, so the rest of the card does not
        // shift.
        findViewById(R.id.more).setVisibility(INVISIBLE);
        findViewById(R.id.share).setVisibility(VISIBLE);
    }

    @Override
    public final void bind(CardHost card, View layout, Object context) {
        // layout must be a CardGartaDexNoArrow and context an ItemKey, or the casts throw.
        final CardGartaDexNoArrow fragment = (CardGartaDexNoArrow) layout;
        final ItemKey item = (ItemKey) context;
        final Context ctx = fragment.getContext();
        final ColorStateList colorStateList = ColorStateList.valueOf(ctx.getColor(R.color.ripple_light));
        final ColorDrawable colorDrawable = new ColorDrawable(AppUtils.goalColor(ctx, item.version));
        final RippleDrawable rd = new RippleDrawable(colorStateList, colorDrawable, null);
        fragment.frame.setBackground(rd);
        // Each newline and the whitespace around it becomes one space, then the text is
        // upper-cased in the default locale. Example: "Clean \n water" becomes "CLEAN WATER".
        fragment.titleView.setText(
                item.label.replaceAll("\\s*\n\\s*", " ").toUpperCase());
        fragment.messageView.setText(item.category);
        // Clicks are debounced. The listener gets flag 1, where CardGartaDex passes 0.
        fragment.setOnClickListener(new DebouncedClickListener(new FactClickListener(ctx, item, 1)));
    }
}

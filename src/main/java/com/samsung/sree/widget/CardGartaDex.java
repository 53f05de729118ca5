/*
 * A rounded, flat card that inflates fact_figure into itself. Through bind, it fills a given card
 * from an ItemKey: the label becomes the title and the category the message. The background is a
 * ripple over the color AppUtils.goalColor gives for item.version, and clicks go through a
 * debounced listener.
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

public class CardGartaDex extends CardView implements CardBinding {
    public static final int DEFAULT_FLAG = 0;
    public final ViewGroup frame;
    public final TextView titleView;
    public final TextView messageView;

    /**
     * Kept through code shrinking. The card has no background color and no elevation, uses the
     * rounded_corner_radius corner radius, and turns corner overlap prevention off.
     */
    @Keep
    public CardGartaDex(Context context) {
        super(context, null, 0);
        setCardBackgroundColor(null);
        setPreventCornerOverlap(false);
        setRadius(getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius));
        setCardElevation(0f);
        LayoutInflater.from(getContext()).inflate(R.layout.fact_figure, this);
        // fact_title, fact_message and frame must exist in fact_figure, since bind uses these
        // fields without null checks.
        frame = findViewById(R.id.frame);
        titleView = findViewById(R.id.fact_title);
        messageView = findViewById(R.id.fact_message);
    }

    @Override
    public final void bind(CardHost card, View layout, Object context) {
        // bind fills the view passed in, not this one. layout must be a CardGartaDex and context
        // an ItemKey, or the cast throws.
        final CardGartaDex fragment = (CardGartaDex) layout;
        final ItemKey item = (ItemKey) context;
        final Context ctx = fragment.getContext();
        // A new ripple, with the ripple_light color over the goal color as content, is built on
        // every bind.
        final ColorStateList colorStateList = ColorStateList.valueOf(ctx.getColor(R.color.ripple_light));
        final ColorDrawable colorDrawable = new ColorDrawable(
                AppUtils.goalColor(ctx, item.version));
        final RippleDrawable rd = new RippleDrawable(colorStateList, colorDrawable, null);
        fragment.frame.setBackground(rd);
        fragment.titleView.setText(item.label);
        fragment.messageView.setText(item.category);
        // Clicks are debounced. The listener gets flag 0, where CardGartaDexNoArrow passes 1.
        fragment.setOnClickListener(new DebouncedClickListener(new FactClickListener(ctx, item, 0)));
    }
}

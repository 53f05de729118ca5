/*
 * A tile with a clipped, rounded outline that shows a goal's colour, image and localized number.
 * The goal can come from a layout attribute or from setGoalNo, which redraws only when the number
 * changes.
 */
package com.samsung.sree.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.core4.LocaleCurrencySettings;
import com.samsung.sree.R;
import app.di.ResourceIds;

import java.text.NumberFormat;

import app.core4.AppUtils;

import app.cards.ShapeOutlineProvider;

public class RoundedTileView extends FrameLayout {
    public final TextView numberView;
    public int goalNo;

    public RoundedTileView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.menuAttrs, 0, 0);
        // Reads the int at index 1 of ResourceIds.menuAttrs, or 0 when it is absent; the array is
        // recycled right after.
        int goalId = typedArray.getInt(1, 0);
        typedArray.recycle();
        LayoutInflater.from(context).inflate(R.layout.rounded_tile, this);
        this.numberView = this.findViewById(R.id.tile_number);
        // Rounded outline
        this.setOutlineProvider(new ShapeOutlineProvider(2));
        this.setClipToOutline(true);
        // An attribute value that is not a valid goal number leaves the tile unset.
        if (AppUtils.isValidGoalNumber(goalId)) {
            this.setGoalNo(goalId);
        }
    }

    public void setGoalNo(int goalId) {
        // goalNo starts at 0, so setGoalNo(0) on a fresh tile changes nothing.
        if (this.goalNo == goalId) return;
        this.goalNo = goalId;
        this.setBackgroundColor(this.getContext().getColor(AppUtils.goalColorRes(goalId)));
        ((ImageView) this.findViewById(R.id.tile_image)).setImageResource(AppUtils.tileDrawableRes(goalId));
        // The number is formatted for the primary locale, so grouping and digits follow that
        // locale.
        String numText = NumberFormat.getInstance(LocaleCurrencySettings.getPrimaryLocale()).format(goalId);
        this.numberView.setText(numText);
        // Screen readers hear the goal's title string instead of the bare number.
        this.numberView.setContentDescription(this.getContext().getString(AppUtils.goalNumberTitleRes(goalId)));
    }
}

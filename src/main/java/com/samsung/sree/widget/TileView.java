package com.samsung.sree.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.samsung.sree.R;

import app.di.ResourceIds;

import java.text.NumberFormat;
import java.util.Locale;

import app.core4.AppUtils;

public class TileView extends FrameLayout {
    public final boolean hideGoalNames;
    public int goalNo;
    public boolean checked;
    public float cornerRadius;

    /**
     * Instantiates a new Tile view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public TileView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0, 0);
        // Indices follow the order of ResourceIds.menuAttrs: 0 corner radius, 1 goal number, 2
        // hide-names flag.
        final TypedArray arr = context.obtainStyledAttributes(attrs, ResourceIds.menuAttrs, 0, 0);
        final int gn = (arr.getInt(1, 0));
        cornerRadius = arr.getDimension(0, 0f);
        hideGoalNames = arr.getBoolean(2, false);
        arr.recycle();
        // Inflated before setGoalNo, which looks up the inflated children.
        LayoutInflater.from(context).inflate(R.layout.tile, this);
        // Only 1 to 17 are applied. Goal names are read at index goalNo - 1.
        if (gn > 0 && gn <= 17) {
            setGoalNo(gn);
        }
    }

    /**
     * A non-positive radius yields a plain ColorDrawable. RoundRectShape takes 8 values, an x and
     * y radius for each corner.
     */
    public static Drawable createRoundedDrawable(float cornerRadius, int color) {
        if (cornerRadius <= 0) {
            return new ColorDrawable(color);
        }
        final float[] radii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        final ShapeDrawable sd = new ShapeDrawable(new RoundRectShape(radii, null, null));
        final Paint p = sd.getPaint();
        p.setColor(color);
        return sd;
    }

    /**
     * Sets the view to display the check mark
     * @param checked iff true the check mark is displayed
     */
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            final ImageView iv = findViewById(R.id.tile_image);
            iv.setImageResource(checked ? R.drawable.ic_tile_checkmark : AppUtils.tileDrawableRes(goalNo));
        }
    }

    /**
     * Sets the corner radius for the view (assumes all corners are the same)
     * @param radius radius to set in pixels
     */
    public void setCornerRadius(float radius) {
        // Only drawables created afterwards use the new radius; the current background is not
        // rebuilt.
        cornerRadius = radius;
    }

    /**
     * Sets a rounded color overlay as the foreground of the main view
     * @param color overlay color
     */
    public void setForegroundOverlay(int color) {
        final View v = findViewById(R.id.main);
        v.setForeground(createRoundedDrawable(cornerRadius, color));
    }

    /**
     * Sets the view goalNo
     * @param goalNo goal number to set
     */
    public void setGoalNo(int goalNo) {
        // Repeating the same number is a no-op, so it does not pick up a changed corner radius.
        if (this.goalNo == goalNo) {
            return;
        }
        this.goalNo = goalNo;
        final Context context = getContext();
        int color = context.getColor(AppUtils.goalColorRes(goalNo));
        setBackground(createRoundedDrawable(cornerRadius, color));
        final TileName name = findViewById(R.id.tile_name);
        final Locale locale = name.getContext().getResources().getConfiguration().getLocales().get(0);
        name.numberText = NumberFormat.getInstance(locale).format(goalNo);
        if (hideGoalNames) {
            // A single space rather than an empty string, so TileName still builds a name layout,
            // which onDraw requires.
            name.goalName = " ";
        } else {
            name.goalName = name.getResources().getStringArray(R.array.goal_names)[goalNo - 1].toUpperCase(locale);
        }
        name.setContentDescription(name.getContext().getString(AppUtils.goalNumberTitleRes(goalNo)));
        // Clears TileName's cached line break so the new name is split again.
        name.wrappedGoalName = null;
        name.invalidate();
        // TileName builds its text layouts in onMeasure, so a new layout pass is needed.
        name.requestLayout();
        final ImageView iv = findViewById(R.id.tile_image);
        iv.setImageResource(checked ? R.drawable.ic_tile_checkmark : AppUtils.tileDrawableRes(goalNo));
    }

}

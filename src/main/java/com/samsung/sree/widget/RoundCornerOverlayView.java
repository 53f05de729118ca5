/*
 * Paints up to four corner drawables inside its horizontal padding. A styled boolean selects the
 * top pair or the bottom pair at construction: 3 is 1+2 and 12 is 4+8, the bits tested in onDraw.
 * In top mode, the first draw looks up the collapsing app bar through the parent; if found, it
 * clears the flags and registers an offset listener on it. Corners are drawn only while their bits
 * are set: 1 top-left, 2 top-right, 4 bottom-left, 8 bottom-right.
 */
package com.samsung.sree.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.e22;
import com.google.android.material.appbar.AppBarLayout;
import com.samsung.sree.R;

import app.di.ResourceIds;

import app.ui2.AppBarOffsetListener;

public class RoundCornerOverlayView extends View {
    public static final int DEFAULT_FLAGS = 0;
    public final e22 cornerDrawables;

    /**
     * True in top mode until the first draw has looked for the app bar.
     */
    public boolean pendingLayout;

    public final Rect cornerRect = new Rect();

    public RoundCornerOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.dialogAttrs, 0, 0);
        pendingLayout = a.getBoolean(0, false);
        // A color resource id, defaulting to the dark One UI background.
        int bgColor = a.getResourceId(1, R.color.one_ui_bg_dark);
        if (pendingLayout) {
            // top corners
            cornerDrawables = new e22(context, bgColor, 3);
        } else {
            // bottom corners
            cornerDrawables = new e22(context, bgColor, 12);
        }
        a.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (pendingLayout) {
            // The parent is reachable only once attached, so the lookup waits for drawing.
            // Clearing pendingLayout afterwards makes it run once even when no app bar is found.
            AppBarLayout appBarLayout = ((View) getParent()).findViewById(R.id.collapsing_app_bar);
            if (appBarLayout != null) {
                if (cornerDrawables.a != DEFAULT_FLAGS) {
                    // With the flags cleared, nothing is drawn; invalidate schedules a redraw in
                    // that state.
                    cornerDrawables.a = DEFAULT_FLAGS;
                    invalidate();
                }
                appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, 2));
            }
            pendingLayout = false;
        }
        // The rect spans the full height and the width between start and end padding, and each
        // corner is a square pinned to one of its corners.
        cornerRect.top = 0;
        cornerRect.left = getPaddingStart();
        cornerRect.bottom = getHeight();
        cornerRect.right = getWidth() - getPaddingEnd();

        // top left
        if ((cornerDrawables.a & 1) != 0) {
            ((Drawable) cornerDrawables.c).setBounds(cornerRect.left, cornerRect.top, cornerRect.left + cornerDrawables.b, cornerRect.top + cornerDrawables.b);
            ((Drawable) cornerDrawables.c).draw(canvas);
        }
        // top right
        if ((cornerDrawables.a & 2) != 0) {
            ((Drawable) cornerDrawables.d).setBounds(cornerRect.right - cornerDrawables.b, cornerRect.top, cornerRect.right, cornerRect.top + cornerDrawables.b);
            ((Drawable) cornerDrawables.d).draw(canvas);
        }
        // bottom left
        if ((cornerDrawables.a & 4) != 0) {
            ((Drawable) cornerDrawables.e).setBounds(cornerRect.left, cornerRect.bottom - cornerDrawables.b, cornerRect.left + cornerDrawables.b, cornerRect.bottom);
            ((Drawable) cornerDrawables.e).draw(canvas);
        }
        // bottom right
        if ((cornerDrawables.a & 8) != 0) {
            ((Drawable) cornerDrawables.f).setBounds(cornerRect.right - cornerDrawables.b, cornerRect.bottom - cornerDrawables.b, cornerRect.right, cornerRect.bottom);
            ((Drawable) cornerDrawables.f).draw(canvas);
        }
    }
}

/*
 * Shows a drawable through a matrix it computes itself, and recomputes it whenever the view's
 * frame or drawable changes. On screens whose configuration reports a long layout, the image is
 * scaled to cover the view and centered. Otherwise it is scaled from the height above an overlap
 * dimension and aligned to the end edge. The scale type is pinned to MATRIX and the public
 * setImageMatrix throws, so only updateImageMatrix sets the matrix, through super.setImageMatrix.
 */
package com.samsung.sree.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.foundation.text.selection.ConcatHelpers;

import com.samsung.sree.R;

import logging.AppLog;
import app.core4.AppUtils;

public class AppBarImageView extends AppCompatImageView {
    /**
     * Reused on every update; setScale replaces its previous contents before the translation is
     * added.
     */
    public final Matrix imageMatrix = new Matrix();

    public AppBarImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        super.setScaleType(ScaleType.MATRIX);
    }

    public final void updateImageMatrix() {
        if ((getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_LONG_YES)
                > 0)
            updateCenteredMatrix();
        else
            updateEndAlignedMatrix();
    }

    // For long screens, scale the image to cover the view and center it.
    private void updateCenteredMatrix() {
        final Drawable drawable = getDrawable();
        // Does nothing until there is a drawable and a laid-out size; setFrame calls back in once
        // the view has one.
        if (drawable == null || getWidth() <= 0 || getHeight() <= 0)
            return;
        final int dwidth = drawable.getIntrinsicWidth();
        final int dheight = drawable.getIntrinsicHeight();
        final int dw = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
        final int dh = Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
        if (dwidth <= 0 || dheight <= 0 || dw == 0 || dh == 0) {
            // We can't perform scale calculations.
            drawable.setBounds(0, 0, dw, dh);
            super.setImageMatrix(null);
            return;
        }
        final float scale, dx, dy;
        // Compares aspect ratios by cross-multiplying. The test is true when the drawable is
        // relatively wider than the view, so the height is matched and the width overflows.
        // Example: a 200x100 drawable in a 100x100 view gives 20000 > 10000 and scale 1.
        if (dwidth * dh > dw * dheight) {
            scale = (float) dh / (float) dheight;
            dx = ConcatHelpers.a(dwidth, scale, dw, 0.5f);
            dy = 0f;
        } else {
            scale = (float) dw / (float) dwidth;
            dx = 0f;
            dy = ConcatHelpers.a(dheight, scale, dh, 0.5f);
        }
        drawable.setBounds(0, 0, dwidth, dheight);
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(Math.round(dx), Math.round(dy));
        super.setImageMatrix(imageMatrix);
    }

    // For other screens, pick a scale from the height left above the overlap, depending on how wide
    // the image would get, then align the image to the end edge and keep its top inside the view.
    private void updateEndAlignedMatrix() {
        final Drawable drawable = getDrawable();
        if (drawable == null || getWidth() <= 0 || getHeight() <= 0)
            return;
        final int dwidth = drawable.getIntrinsicWidth();
        final int dheight = drawable.getIntrinsicHeight();
        final int dw = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
        final int dh = Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
        if (dwidth <= 0 || dheight <= 0 || dw == 0 || dh == 0) {
            // We can't perform scale calculations.
            drawable.setBounds(0, 0, dw, dh);
            super.setImageMatrix(null);
            return;
        }
        final int appBarImageOverlap = getResources().getDimensionPixelSize(R.dimen.app_bar_image_overlap);
        final int maxScrollHeight = AppUtils.dpToPx(getContext(), 20);
        // With H as dh minus the overlap, maxScale works out to 1.5 H / dheight and fitScale to
        // 9/7 H / dheight, and scaleX is the drawn width at fitScale over the view width. Example:
        // H 490, dheight 700, dwidth 1000 and dw 1200 give scaleY 6.3, fitScale 0.9 and scaleX
        // 0.75, which picks fitScale.
        float scaleY = (dh - appBarImageOverlap) * 1f / dheight * 9f;
        float maxScale = scaleY / 6f;
        float minScale = (dh - appBarImageOverlap + maxScrollHeight) * 1f / dheight;
        float fitScale = scaleY / 7f;
        drawable.setBounds(0, 0, dwidth, dheight);
        float scaleX = dwidth * fitScale / dw;
        float scale;
        if (scaleX < 0.66f)
            scale = maxScale;
        else if (scaleX > 1f)
            scale = minScale;
        else
            scale = fitScale;
        imageMatrix.setScale(scale, scale);
        float dx = 0;
        // dx puts the image's right edge on the content's right edge; an auto-mirrored drawable in
        // RTL keeps dx at 0 instead.
        if (!(getLayoutDirection() == View.LAYOUT_DIRECTION_RTL && drawable.isAutoMirrored()))
            dx = (dw - dwidth * scale);
        // At fitScale, dy is exactly 0; at maxScale it is -H/6, which lifts the image. minScale
        // can make dy positive, and the clamp keeps the image's top from moving down into the
        // view.
        float dy = ((dh - appBarImageOverlap) - dheight * scale * 7f / 9f);
        if (dy > 0)
            dy = 0f;
        imageMatrix.postTranslate(Math.round(dx), Math.round(dy));
        super.setImageMatrix(imageMatrix);
    }

    @Override
    public final boolean setFrame(int l, int t, int r, int b) {
        // The frame is set first, so getWidth and getHeight already return the new size when the
        // matrix is recomputed.
        final boolean changed = super.setFrame(l, t, r, b);
        updateImageMatrix();
        return changed;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        updateImageMatrix();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        updateImageMatrix();
    }

    @Override
    public void setImageMatrix(Matrix matrix) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any other scale type is logged and replaced, so the computed matrix stays in effect.
        if (scaleType != ScaleType.MATRIX)
            AppLog.logError("Misc", "Ignoring scale type in AppBarImageView");
        super.setScaleType(ScaleType.MATRIX);
    }
}

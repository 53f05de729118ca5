/*
 * Draws a row of colour swatches along an arc of a circle, with a ring marking the selected spot
 * at the middle of the arc. setColors gives each colour a fixed angle, 10 degrees apart and
 * relative to the selected index. scroll shifts a shared angular offset and redraws. onDraw places
 * each swatch at its angle plus that offset, optionally snapped to 10-degree steps, and draws only
 * those within 35 degrees of the middle. onMeasure scales the centre, radius and dot size to the
 * measured size.
 */
package com.samsung.sree.watchface.gifts.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import r6.ColorSwatch;

public final class ColorPicker extends FrameLayout {
    private final Paint fillPaint;
    private final Paint strokePaint;
    /**
     * Rebuilt by setColors; angles are in degrees, with the selected colour at 0.
     */
    private final List<ColorSwatch> swatches = new ArrayList();
    /**
     * Degrees added to every swatch angle when drawing; scroll lowers it.
     */
    private float offset;
    /**
     * These defaults equal what onMeasure computes for a view 450 pixels square: 450 × 0.4111 ≈
     * 185 and 450 × 0.02667 ≈ 12.
     */
    private float centerX = 225.0f;
    private float centerY = 225.0f;
    private float radius = 185.0f;
    private float dotRadius = 12.0f;
    private boolean snap = true;

    public ColorPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        // A FrameLayout skips its own drawing by default; clearing this flag makes onDraw run.
        setWillNotDraw(false);
        Paint paint = new Paint();
        this.fillPaint = paint;
        Paint paint2 = new Paint();
        this.strokePaint = paint2;
        paint.setColor(-7829368);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint2.setColor(Color.parseColor("#559CF5"));
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(3.0f);
        paint2.setAntiAlias(true);
    }

    // Draws a swatch on the arc at the given angle in degrees; swatches shrink away from the center.
    private final void drawSwatch(Canvas canvas, float f, Paint paint) {
        float f2;
        // Converts degrees to radians. The absolute value is used and its sign is put back on the
        // sine, so positive angles land below the centre and negative ones above it.
        float abs = Math.abs(f) * 0.017453292f;
        float f3 = this.centerX + (this.radius * ((float) Math.cos(abs)));
        float sin = (f < 0.0f ? -1.0f : 1.0f) * this.radius * ((float) Math.sin(abs));
        float f4 = this.centerY;
        // Radius shrinks by 2.5% per degree: the full dotRadius at 0°, 25% of it at 30°, 12.5% at
        // 35°.
        float abs2 = this.dotRadius * (100.0f - (Math.abs(f) * 2.5f)) / 100.0f;
        float f5 = sin + f4;
        if (canvas != null) {
            f2 = f5;
            // A fillPaint disc 2 pixels wider is drawn first, so it shows as a rim behind the
            // colour.
            canvas.drawCircle(f3, f2, abs2 + 2.0f, this.fillPaint);
        } else {
            f2 = f5;
        }
        if (canvas != null) {
            canvas.drawCircle(f3, f2, abs2, paint);
        }
    }

    private final void drawIndicator(Canvas canvas) {
        if (canvas != null) {
            // Ring at angle 0, 2 pixels wider than a full-size swatch, so it circles whichever
            // swatch sits in the selected slot.
            canvas.drawCircle(this.centerX + this.radius, this.centerY, this.dotRadius + 2, this.strokePaint);
        }
    }

    public final void setColors(List<String> list, int i) {
        Intrinsics.checkNotNullParameter(list, "colorList");
        this.swatches.clear();
        Iterator<IndexedValue<String>> it = CollectionsKt.withIndex(list).iterator();
        while (it.hasNext()) {
            IndexedValue<String> next = it.next();
            Paint paint = new Paint();
            paint.setColor(Color.parseColor(next.getValue()));
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            // Angle is (index − selected) × 10; with selected 2, index 0 sits at −20° and index 5
            // at 30°. Color.parseColor throws on a string it cannot parse.
            this.swatches.add(new ColorSwatch(next.getValue(), paint, (next.getIndex() - i) * 10.0f));
        }
    }

    public final void scroll(float f, boolean z) {
        // Delta is scaled by 10 and rounded to hundredths of a degree: f = 0.0123 gives
        // round(12.3) = 12, then 12 / 100 × 100 = 12, so the offset drops by 0.12.
        this.offset -= MathKt.roundToInt(MathKt.roundToInt(f * 1000.0f) / 100.0f * 100.0f) / 100.0f;
        this.snap = z;
        invalidate();
    }

    @Override
    // android.view.View
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ColorSwatch next : this.swatches) {
            float angle = next.getAngle() + this.offset;
            if (this.snap) {
                // Snapping rounds to the nearest 10°, so 14° becomes 10° and 16° becomes 20°, and
                // swatches sit on fixed slots.
                angle = MathKt.roundToInt(angle / 10.0f) * 10.0f;
            }
            // With snapping on, only the slots from −30° to 30° pass this test, so at most seven
            // swatches are drawn.
            if (angle >= -35.0f && angle <= 35.0f) {
                drawSwatch(canvas, angle, next.getPaint());
            }
        }
        drawIndicator(canvas);
    }

    @Override
    // android.view.View
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        this.centerX = ((float) getMeasuredWidth()) / 2.0f;
        this.centerY = ((float) getMeasuredHeight()) / 2.0f;
        // Radius and dot size follow the width alone, so a non-square view still sizes both from
        // its width.
        this.radius = ((float) getMeasuredWidth()) * 0.4111f;
        this.dotRadius = ((float) getMeasuredWidth()) * 0.02667f;
    }
}

// Stand-in for One UI's rounded-corner helper (Samsung's fork of AndroidX, which no registry serves), under the name
// that RoundCornerOverlayView gives it. a holds the corners to draw (1 top left, 2 top right, 4 bottom left,
// 8 bottom right), b their radius in pixels, c to f one drawable per corner in that order: a square of the given
// colour with a quarter circle cut out, so that content below shows rounded.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.samsung.sree.R;

public final class e22 {
    public int a;
    public final int b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;

    public e22(Context context, int colorRes, int corners) {
        a = corners;
        b = context.getResources().getDimensionPixelSize(R.dimen.rounded_corner_radius);
        int color = context.getColor(colorRes);
        c = new Corner(color, 1);
        d = new Corner(color, 2);
        e = new Corner(color, 4);
        f = new Corner(color, 8);
    }

    static final class Corner extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int corner;

        Corner(int color, int corner) {
            paint.setColor(color);
            this.corner = corner;
        }

        @Override
        protected void onBoundsChange(Rect r) {
            // The circle's centre is the corner of the square that faces the content.
            float cx = (corner & 5) != 0 ? r.right : r.left;
            float cy = (corner & 3) != 0 ? r.bottom : r.top;
            path.reset();
            path.addRect(r.left, r.top, r.right, r.bottom, Path.Direction.CW);
            path.addCircle(cx, cy, r.width(), Path.Direction.CCW);
            path.setFillType(Path.FillType.WINDING);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter filter) {
            paint.setColorFilter(filter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}

/*
 * An image span that draws its drawable tinted with a fixed color and shifted downward.
 */
package app.core4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class TintedImageSpan extends ImageSpan {
    public final int tint;

    public TintedImageSpan(Context context, int i, int i2) {
        super(context, i);
        this.tint = i2;
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        Drawable drawable = getDrawable();
        // The shift is a fifth of the drawable's height: a 50 px tall drawable is drawn 10 px
        // below the line top i3. save and restore keep the translation from affecting later
        // drawing.
        int height = (drawable.getBounds().bottom - drawable.getBounds().top) / 5;
        canvas.save();
        canvas.translate(f, i3 + height);
        drawable.setTint(this.tint);
        drawable.draw(canvas);
        canvas.restore();
    }
}

/*
 * Renders goal tiles to bitmaps and caches them per goal in 17 weak slots, so a bitmap survives
 * only while something else holds it. getTileBitmap clears every slot when the primary locale
 * changes. It then returns the cached bitmap, or draws a fresh TileView into a new square bitmap.
 */
package app.cards.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.samsung.sree.widget.TileView;

import app.core4.LocaleCurrencySettings;

import java.lang.ref.WeakReference;
import java.util.Locale;

public abstract class TileBitmapCache {
    public static final WeakReference[] cache = new WeakReference[17];
    public static Locale locale = LocaleCurrencySettings.getPrimaryLocale();

    public static Bitmap getTileBitmap(Context context, int goalNo) {
        Locale currentLocale = LocaleCurrencySettings.getPrimaryLocale();
        // Cached tiles contain localized numbers, so a locale change drops them all.
        if (!locale.equals(currentLocale)) {
            for (int i = 0; i < 17; i++) {
                cache[i] = null;
            }
            locale = currentLocale;
        }
        // goalNo must be 1 to 17: goal 1 uses slot 0, while 0 or 18 throws
        // ArrayIndexOutOfBoundsException.
        int idx = goalNo - 1;
        WeakReference ref = cache[idx];
        Bitmap bitmap = ref != null ? (Bitmap) ref.get() : null;
        if (bitmap == null) {
            // The side is 100 dp in pixels, for example 300 at density 3.0. The float is
            // truncated, so density 2.625 gives 262.
            int size = (int) (context.getResources().getDisplayMetrics().density * 100.0f);
            TileView view2 = new TileView(context, null);
            view2.setLayoutDirection(context.getResources().getConfiguration().getLayoutDirection());
            view2.setGoalNo(goalNo);
            // Forces the tile to exactly size by size.
            view2.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
            view2.layout(0, 0, size, size);
            // RGB_565 has no alpha channel and uses 2 bytes per pixel.
            Bitmap newBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(newBitmap);
            view2.draw(canvas);
            cache[idx] = new WeakReference(newBitmap);
            return newBitmap;
        }
        return bitmap;
    }
}

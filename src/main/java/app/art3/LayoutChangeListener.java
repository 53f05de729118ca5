/*
 * Layout-change listener that does one of three jobs, chosen by the integer passed with its
 * target. It fits a PictureCard's bitmap to the screen, asks a carousel layout manager to refresh
 * after its view's bounds change, or works out a page count for a preview pager adapter from the
 * view's inner size. The target is stored as Object and cast according to the kind, so the kind
 * and the target's type must match at construction.
 */
package app.art3;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.samsung.sree.store.presentation.ui.StoreProductDetailsActivity;

import app.dispatch3.RunnableTask;
import app.store3.PreviewPagerAdapter;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(Object target, int id) {
        this.kind = id;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Object obj = this.target;
        // Only 0 and 2 are matched here, so any other kind, including 1, is treated as the pager
        // case.
        switch (this.kind) {
            case 0:
                // Fit the bitmap to the screen width and shift it so its anchor row lines up with the frame,
                // without leaving a gap below the bitmap.
                PictureCard pc = (PictureCard) obj;
                // The frame's screen position is read on every layout, so the image is realigned
                // whenever the frame moves.
                pc.frame.getLocationOnScreen(pc.location);
                ImageView iv = pc.imageView;
                float offset = pc.location[1];
                float tint = pc.tint;
                Bitmap bmp = pc.bitmap;
                float bmpWidth = bmp.getWidth();
                float bmpHeight = bmp.getHeight();
                Point size = new Point();
                // Uses the display's real size, system bars included, rather than the view's own
                // size.
                iv.getContext().getSystemService(WindowManager.class).getDefaultDisplay().getRealSize(size);
                float width = size.x;
                float height = size.y;
                Matrix matrix = new Matrix();
                // Scaling to the screen width also scales the anchor and the bitmap height. A
                // 1080-wide bitmap on a 1440-wide screen gives a ratio of 1.333, so an anchor of
                // 1728 becomes 2304.
                if (bmpWidth != width) {
                    float ratio = width / bmpWidth;
                    matrix.setScale(ratio, ratio);
                    float scaledOffset = tint * ratio;
                    bmpHeight *= ratio;
                    tint = scaledOffset;
                }
                // A bitmap shorter than the screen is only scaled, never shifted.
                if (bmpHeight < height) {
                    iv.setImageMatrix(matrix);
                    return;
                }
                // The shift is the scaled anchor minus the frame's top on screen. A negative
                // result leaves the image unshifted.
                int predictedInset = (int) (tint - offset);
                if (predictedInset >= 0) {
                    int appliedInset = predictedInset;
                    // The shift is clamped so the bitmap's bottom never rises above the screen's
                    // bottom. With a bitmap height of 3000, a screen height of 2560 and a
                    // predicted shift of 600, the applied shift is 440.
                    if (bmpHeight - predictedInset < height) {
                        appliedInset = (int) (bmpHeight - height);
                    }
                    matrix.postTranslate(0.0f, -appliedInset);
                }
                iv.setImageMatrix(matrix);
                return;
            case 2:
                CarouselLayoutManager clm = (CarouselLayoutManager) obj;
                // The refresh is posted so it runs after the current layout pass. Bounds that did
                // not change post nothing.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    Runnable runnable = new RunnableTask(clm, 6);
                    v.post(runnable);
                }
                return;
            default:
                Uri uri = StoreProductDetailsActivity.DETAILS_URI;
                PreviewPagerAdapter adapter = (PreviewPagerAdapter) obj;
                // Inner width and height are the laid-out size minus the padding on each side.
                int actualWidth = (right - left) - v.getPaddingStart();
                int availableWidth = actualWidth - v.getPaddingEnd();
                int pageMargin = (bottom - top) - v.getPaddingTop();
                int availableHeight = pageMargin - v.getPaddingBottom();
                // Page height is the inner height times 1.0596026, and the count rounds up. For a
                // width of 1000 and a page height of 302 the count is ceil(3.31) = 4. A width or
                // height of zero or less posts nothing.
                int pageHeight = (int) (availableHeight * 1.0596026f);
                if (availableWidth > 0 && pageHeight > 0) {
                    int newPageCount = (int) ((float) Math.ceil((float) availableWidth / pageHeight));
                    v.post(new androidx.core.content.res.RunnableDispatcher(adapter, newPageCount, 13));
                    return;
                }
                return;
        }
    }
}

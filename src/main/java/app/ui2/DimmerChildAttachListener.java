/*
 * Keeps the dimmer's list of clip views in step with RecyclerView children tagged "lightbox".
 * Attached tagged children are added as weak references, and detached ones are removed. Each
 * change then invalidates the dimmer so it redraws with the new set.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.sree.R;
import com.samsung.sree.widget.Dimmer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class DimmerChildAttachListener
        implements RecyclerView.OnChildAttachStateChangeListener {
    public final LightboxController controller;

    public DimmerChildAttachListener(LightboxController controller) {
        this.controller = controller;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Children without the "lightbox" card tag are ignored.
        if ("lightbox".equals(view.getTag(R.id.card_id_tag))) {
            Dimmer dimmer = controller.lightbox;
            ArrayList<WeakReference<View>> weakViews = dimmer.clipViews;
            Iterator<WeakReference<View>> it = weakViews.iterator();
            // The scan also drops references whose views have been collected. Meeting the same
            // view returns early, so no duplicate is added and no redraw happens.
            while (it.hasNext()) {
                WeakReference<View> ref = it.next();
                View cached = ref.get();
                if (cached == null) {
                    it.remove();
                } else if (cached == view) {
                    return;
                }
            }
            weakViews.add(new WeakReference<>(view));
            dimmer.invalidate();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if ("lightbox".equals(view.getTag(R.id.card_id_tag))) {
            Dimmer dimmer = controller.lightbox;
            // This removes the detached view and any collected references in one pass. The redraw
            // below runs even if nothing matched.
            for (Iterator<WeakReference<View>> it = dimmer.clipViews.iterator(); it.hasNext(); ) {
                WeakReference<View> ref = it.next();
                View cached = ref.get();
                if (cached == null || cached == view) {
                    it.remove();
                }
            }
            dimmer.invalidate();
        }
    }
}

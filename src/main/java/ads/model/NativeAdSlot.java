/*
 * Extends an ad slot with three operations: inflating a view into a container, binding a given
 * view, and matching against another native slot.
 */
package ads.model;

import android.view.View;
import android.widget.FrameLayout;

public interface NativeAdSlot extends AdSlot {
    void bindView(View view);

    View inflateView(FrameLayout container);

    boolean matches(NativeAdSlot otherSlot);
}

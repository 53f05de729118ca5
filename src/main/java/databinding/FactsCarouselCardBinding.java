/*
 * Inflates one carousel fact card and holds its LinearLayout root with a color bar view, a header
 * figure and label, and a body text, all found by id when the binding is made.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.samsung.sree.R;

/** View binding of res/layout/watch_facts_carousel_card.xml, as the build's view-binding step would write it: its root and the views that its screen uses. */
public final class FactsCarouselCardBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * colorBar is typed as a plain View, so only View methods such as background or visibility are
     * available on it without a cast.
     */
    public final View colorBar;
    public final TextView headerFigure;
    public final TextView headerLabel;
    public final TextView body;

    private FactsCarouselCardBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.colorBar = rootView.findViewById(R.id.color_bar);
        this.headerFigure = rootView.findViewById(R.id.header_figure);
        this.headerLabel = rootView.findViewById(R.id.header_label);
        this.body = rootView.findViewById(R.id.body);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FactsCarouselCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Each call inflates a fresh card, so a list can make one binding per card.
     */
    public static FactsCarouselCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.watch_facts_carousel_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FactsCarouselCardBinding(root);
    }
}

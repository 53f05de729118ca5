/*
 * Holds a card root with a title, a tile, a divider and a badge view, and getRoot returns the root
 * cast according to variant. The first constructor lets the caller choose variant, and the second
 * fixes it at 1.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.samsung.sree.widget.TileView;

/**
 * Binding for card-style layouts; the root is a CardView, a FrameLayout or a SettingsCardView.
 */
public final class CardLayoutBinding implements ViewBinding {
    public final int variant;
    public final ViewGroup cardContainer;
    public final TextView title;
    /**
     * Typed as a plain View because it is a TextView from the first constructor and a TileView
     * from the second.
     */
    public final View tile;
    public final View divider;
    public final View badge;

    // Variant 0 has a CardView root.
    public CardLayoutBinding(ViewGroup cardContainer, TextView title, View divider, TextView tile, ImageView badge, int variant) {
        // Through this constructor, variant 1 needs a FrameLayout root, and any value from 2 up
        // returns the container uncast.
        this.variant = variant;
        this.cardContainer = cardContainer;
        this.title = title;
        this.divider = divider;
        this.tile = tile;
        this.badge = badge;
    }

    // Variant 1: FrameLayout + TextView.
    public CardLayoutBinding(FrameLayout cardContainer, FrameLayout divider, TextView title, TileView tile, FrameLayout badge) {
        this.variant = 1;
        this.cardContainer = cardContainer;
        this.divider = divider;
        this.title = title;
        this.tile = tile;
        this.badge = badge;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (CardView) cardContainer;
            case 1:
                return (FrameLayout) cardContainer;
            default:
                return cardContainer;
        }
    }
}

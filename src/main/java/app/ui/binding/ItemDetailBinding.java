/*
 * Holds the views of an item row with a button, a divider, an icon and four text views, together
 * with the number of the layout variant that produced them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an item with a button, an icon and four text views; every variant has a ConstraintLayout root.
 */
public final class ItemDetailBinding implements ViewBinding {
    /**
     * Stored for callers only. getRoot returns the same layout for every value, so variant never
     * changes the root.
     */
    public final int variant;
    public final ConstraintLayout layout;
    public final Button button;
    public final View divider;
    public final ImageView icon;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final TextView ErrorView;

    /**
     * Every argument is stored exactly as given, with no null check.
     */
    public ItemDetailBinding(ConstraintLayout layout, Button button, View divider, ImageView icon, TextView titleView, TextView subtitleView, TextView detailView, TextView errorView, int variant) {
        this.variant = variant;
        this.layout = layout;
        this.button = button;
        this.divider = divider;
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.ErrorView = errorView;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return layout;
            default:
                return layout;
        }
    }
}

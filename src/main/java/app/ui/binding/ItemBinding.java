/*
 * Holds the root ConstraintLayout of an item that has a button, a divider, an icon and four text
 * views. getRoot returns that layout with no cast and no variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an item with a button, an icon and four text views.
 */
public final class ItemBinding implements ViewBinding {
    public final ConstraintLayout layout;
    public final Button button;
    /**
     * Typed as a plain View, so a view of any class can fill the divider slot.
     */
    public final View divider;
    public final ImageView icon;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final TextView extraView;

    /**
     * Fields are filled in parameter order, so callers must pass the four text views as title,
     * subtitle, detail and extra.
     */
    public ItemBinding(
            ConstraintLayout layout,
            Button button,
            View divider,
            ImageView icon,
            TextView titleView,
            TextView subtitleView,
            TextView detailView,
            TextView extraView
    ) {
        this.layout = layout;
        this.button = button;
        this.divider = divider;
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.extraView = extraView;
    }

    @Override
    public View getRoot() {
        return layout;
    }
}

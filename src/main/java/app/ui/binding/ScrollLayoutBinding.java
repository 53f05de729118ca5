/*
 * Holds a frame root, a linear layout, a group container and a content view, and variant decides
 * how getRoot types the root.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is a FrameLayout, returned as a ScrollView for variants other than 0.
 */
public final class ScrollLayoutBinding implements ViewBinding {
    public final int variant;
    public final FrameLayout layout;
    public final LinearLayout linearLayout;
    public final ViewGroup groupContainer;
    public final View contentView;

    public ScrollLayoutBinding(FrameLayout layout, LinearLayout linearLayout, ViewGroup groupContainer, View contentView, int variant) {
        this.variant = variant;
        this.layout = layout;
        this.linearLayout = linearLayout;
        this.groupContainer = groupContainer;
        this.contentView = contentView;
    }

    @Override
    public View getRoot() {
        // Variant 0 returns the field as it is. Any other value casts it to ScrollView, which
        // succeeds only if the object passed in is actually a ScrollView.
        switch (variant) {
            case 0:
                return layout;
            default:
                return (ScrollView) layout;
        }
    }
}

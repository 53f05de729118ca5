/*
 * Keeps a container and a content view group for several layouts, and getRoot picks and casts one
 * of them according to variant. Each constructor decides which views go into the two fields. For
 * variant 3 the root is the content field, not the container.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * View binding shared by several layouts; {@link #variant} selects which view is the root.
 */
public final class ContentLayoutBinding implements ViewBinding {
    public final int variant;
    public final ViewGroup container;
    public final ViewGroup content;

    // Variant 0 has a ConstraintLayout container as root.
    public ContentLayoutBinding(ViewGroup container, FrameLayout content, int variant) {
        // A variant other than 0 passed here must match the cast in getRoot. Variant 3 casts
        // content, which is a FrameLayout here, and every other value casts container to
        // LinearLayout.
        this.variant = variant;
        this.container = container;
        this.content = content;
    }

    // Variant 1: LinearLayout + Toolbar.
    public ContentLayoutBinding(LinearLayout container, ComposeView composeView, Toolbar content) {
        this.variant = 1;
        this.container = container;
        this.content = content;
    }

    // Variant 2: LinearLayout + ComposeView.
    public ContentLayoutBinding(LinearLayout container, ComposeView content, LinearLayout layout) {
        this.variant = 2;
        this.container = container;
        this.content = content;
    }

    // Variant 3: FrameLayout root holding a ViewPager.
    public ContentLayoutBinding(FrameLayout content, ImageButton button, ViewPager container) {
        // The ViewPager goes into container and the FrameLayout into content, the reverse of the
        // other constructors, which is why case 3 returns content.
        this.variant = 3;
        this.container = container;
        this.content = content;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (ConstraintLayout) container;
            case 1:
                return (LinearLayout) container;
            case 2:
                return (LinearLayout) container;
            case 3:
                return (FrameLayout) content;
            default:
                return (LinearLayout) container;
        }
    }
}

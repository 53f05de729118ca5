/*
 * Keeps the root view of one of two banner layouts. The constructor that was used fixes variant,
 * and with it the class getRoot casts to.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.samsung.sree.lockscreen.presentation.base.BannerContainer;

/**
 * Binding whose root is either a LinearLayout or a BannerContainer.
 */
public final class BannerBinding implements ViewBinding {
    public final int variant;
    public final ViewGroup bannerContainer;

    // Variant 0: LinearLayout root.
    public BannerBinding(LinearLayout bannerContainer, ComposeView composeView) {
        this.variant = 0;
        this.bannerContainer = bannerContainer;
    }

    // Variant 1: BannerContainer root.
    public BannerBinding(BannerContainer bannerContainer) {
        this.variant = 1;
        this.bannerContainer = bannerContainer;
    }

    @Override
    public View getRoot() {
        // Each constructor takes the exact class that getRoot later casts back to, so the cast
        // always matches the stored object.
        switch (variant) {
            case 0:
                return (LinearLayout) bannerContainer;
            default:
                return (BannerContainer) bannerContainer;
        }
    }
}

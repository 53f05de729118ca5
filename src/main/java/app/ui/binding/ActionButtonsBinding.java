/*
 * Holds a frame root and two text views, and getRoot casts the root to a concrete layout class
 * chosen by variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.zen.ui.WallpaperArtCard;

import com.samsung.sree.widget.ActionButtonsLayout;

/**
 * Binding for layouts with two text views; the root is an ActionButtonsLayout or a WallpaperArtCard.
 */
public final class ActionButtonsBinding implements ViewBinding {
    /**
     * 0 means the root must be an ActionButtonsLayout. Any other value means a WallpaperArtCard,
     * and a root of the wrong class makes getRoot throw a ClassCastException.
     */
    public final int variant;
    public final FrameLayout buttonLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    public ActionButtonsBinding(FrameLayout buttonLayout, TextView titleText, TextView subtitleText, int variant) {
        this.variant = variant;
        this.buttonLayout = buttonLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (ActionButtonsLayout) buttonLayout;
            default:
                return (WallpaperArtCard) buttonLayout;
        }
    }
}

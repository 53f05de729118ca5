/*
 * Holds a Stripe MaskedCardView root and three child views: a brand icon, a chip icon and a text
 * label.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.stripe.android.view.MaskedCardView;

public final class MaskedCardBinding implements ViewBinding {
    public final AppCompatImageView brandIcon;
    public final AppCompatImageView chipIcon;
    public final AppCompatTextView label;
    public final MaskedCardView root;

    /**
     * Both icons have the same type, so swapping the second and third arguments still compiles,
     * but it binds the brand field to the chip view and the chip field to the brand view.
     */
    public MaskedCardBinding(MaskedCardView maskedCardView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView) {
        this.root = maskedCardView;
        this.brandIcon = appCompatImageView;
        this.chipIcon = appCompatImageView2;
        this.label = appCompatTextView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

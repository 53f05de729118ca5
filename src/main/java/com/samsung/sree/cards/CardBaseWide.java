/*
 * Locks the base card to the ICON_HEADER layout and also looks up a share button. It replaces the
 * base reset with one that lets the image keep its own proportions instead of being stretched.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.samsung.sree.R;

public class CardBaseWide extends CardBase {
    public View shareButton;

    @Keep
    public CardBaseWide(Context context) {
        super(context, 0);
    }

    /**
     * This override runs from the CardBase constructor, before this class's own field
     * initializers. shareButton must keep having no initializer, or the value assigned here would
     * be overwritten. size is set before super.initViews so the base class inflates the
     * ICON_HEADER layout.
     */
    @Override
    public final void initViews() {
        size = CardSize.ICON_HEADER;
        super.initViews();
        shareButton = findViewById(R.id.share);
    }

    /**
     * Resets the card to make it ready to be reused
     */
    @Override
    public final void reset() {
        // Unlike the base reset, the image uses FIT_CENTER and WRAP_CONTENT height, and
        // adjustViewBounds is on. Its height therefore follows the drawable's aspect ratio, with
        // minimum sizes zeroed so nothing props it open.
        image.setBackground(null);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        image.setPadding(0, 0, 0, 0);
        image.setMinimumHeight(0);
        image.setMinimumWidth(0);
        image.setAdjustViewBounds(true);
        // The share button is hidden and its listener dropped only when it had been shown.
        if (shareButton.getVisibility() != View.GONE) {
            shareButton.setVisibility(View.GONE);
            shareButton.setOnClickListener(null);
        }
        clearClickListeners();
        if (secondaryAction != null)
            secondaryAction.setVisibility(GONE);
        goalPins.removeAllViews();
    }
}

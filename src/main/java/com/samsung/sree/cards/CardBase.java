/*
 * Builds a reusable card whose layout is picked by the size field. Both constructors call
 * initViews after the superclass constructor, so the size field initializer has already run.
 * initViews inflates the layout and caches its child views in public fields. reset and
 * clearClickListeners return those views to a neutral state between uses. The listener setters
 * wire the primary action, the secondary action and the image container, and they read the cached
 * fields, so they need initViews to have run first.
 */
package com.samsung.sree.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.view.ViewCompat;

import com.google.android.material.datepicker.ActionAccessibilityDelegates;
import com.samsung.sree.R;
import com.samsung.sree.widget.ActionButtonsLayout;
import com.samsung.sree.widget.GoalPins;

import app.cards.Resettable;

import app.core4.DebouncedClickListener;

import app.cards.support.VisibilityListener;

/**
 * A card with an image, a title, a message, goal pins and up to two action buttons.
 * The layout is chosen by {@link CardSize}.
 */
public class CardBase extends CardView implements VisibilityListener, Resettable {
    public static final int DEFAULT_VALUE = 0;
    public CardSize size = CardSize.SMALL;
    public ViewGroup imageContainer;
    public ImageView image;
    public TextView title;
    public TextView message;
    public TextView action;
    public TextView secondaryAction;
    public GoalPins goalPins;

    @Keep
    public CardBase(Context context) {
        super(context);
        initViews();
    }

    /**
     * The variant argument is not read; this constructor passes a null attribute set and a zero
     * style to the superclass.
     */
    public CardBase(Context context, int variant) {
        super(context, null, 0);
        initViews();
    }

    /**
     * attachToRoot is true, so the inflated views become children of this card and the
     * findViewById calls below search them. Subclasses may assign size before calling this method,
     * because the method reads size at call time.
     */
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(size.getLayoutId(), this, true);
        goalPins = findViewById(R.id.goal_pins);
        ActionButtonsLayout actionButtonsLayout = findViewById(R.id.card_actions);
        imageContainer = findViewById(R.id.card_image_container);
        image = findViewById(R.id.card_image);
        title = findViewById(R.id.card_title);
        message = findViewById(R.id.card_message);
        action = findViewById(R.id.card_action);
        ViewCompat.setAccessibilityDelegate(action, new ActionAccessibilityDelegates(2));
        if (size == CardSize.SMALL || size == CardSize.ICON_HEADER || size == CardSize.SMALL_TEXT_PIC) {
            secondaryAction = findViewById(R.id.card_action_2);
            ViewCompat.setAccessibilityDelegate(secondaryAction, new ActionAccessibilityDelegates(3));
        }
    }

    /**
     * setOnClickListener(null) drops the listener but leaves the view clickable, so clickable is
     * also cleared here. Without that, a recycled card would still consume taps and show press
     * feedback. secondaryAction is null-checked because it is only assigned inside a condition in
     * initViews.
     */
    public final void clearClickListeners() {
        imageContainer.setOnClickListener(null);
        imageContainer.setClickable(false);
        action.setOnClickListener(null);
        action.setClickable(false);
        if (secondaryAction != null) {
            secondaryAction.setOnClickListener(null);
            secondaryAction.setClickable(false);
        }
    }

    /**
     * Resets the card to make it ready to be reused
     */
    @Override
    public void reset() {
        // Listeners are cleared first, then the image goes back to the base defaults: visible, no
        // background or padding, and stretched by FIT_XY to fill both parent dimensions.
        clearClickListeners();
        image.setVisibility(VISIBLE);
        image.setBackground(null);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setPadding(0, 0, 0, 0);
        image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        image.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Not every layout has a right_text view, so a missing one is skipped.
        View icon = findViewById(R.id.right_text);
        if (icon != null)
            icon.setVisibility(GONE);

        if (secondaryAction != null)
            secondaryAction.setVisibility(GONE);

        // Pins from the previous binding are removed so they don't pile up when the card is
        // reused.
        goalPins.removeAllViews();
    }

    /**
     * This card has nothing to pause or resume, so both visibility callbacks are empty.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    /**
     * Sets the click listeners on the main action and the image container
     */
    public void setAllActionsOnClickListener(View.OnClickListener clickListener) {
        // The action listener gets debounced and wrapped, but the image container gets the
        // caller's listener directly.
        setActionOnClickListener(clickListener);
        setOnImageClickListener(clickListener);
    }

    /**
     * Sets click listener on the main action button
     */
    public void setActionOnClickListener(View.OnClickListener clickListener) {
        // The caller's listener is wrapped twice: first in a DebouncedClickListener, then in a
        // CardButtonClickListener that also receives this card.
        DebouncedClickListener debounced = new DebouncedClickListener(clickListener);
        action.setOnClickListener(new androidx.picker.adapter.viewholder.CardButtonClickListener(18, this, debounced));
    }

    /**
     * Sets the image container's click listener.
     */
    public void setOnImageClickListener(View.OnClickListener clickListener) {
        imageContainer.setOnClickListener(clickListener);
    }

    /**
     * Sets the secondary action button's click listener
     */
    public void setSecondaryActionOnClickListener(View.OnClickListener clickListener) {
        DebouncedClickListener debounced = new DebouncedClickListener(clickListener);
        // No null check here, so calling this while secondaryAction is unset throws a
        // NullPointerException.
        secondaryAction.setOnClickListener(new androidx.picker.adapter.viewholder.CardButtonClickListener(18, this, debounced));
    }

    /**
     * Each constant carries the layout resource that initViews inflates for that size.
     */
    public enum CardSize {
        SMALL(R.layout.card_small),
        ICON_HEADER(R.layout.card_icon_header),
        SMALL_TEXT_PIC(R.layout.card_small_text_pic);

        private final int layoutId;

        CardSize(int layoutId) {
            this.layoutId = layoutId;
        }

        public int getLayoutId() {
            return layoutId;
        }
    }
}

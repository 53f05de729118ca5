package com.samsung.sree.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import app.cards.support.ToggleFilter;

/**
 * Switch style button to show an option
 * If a toggle filter is set, it is asked before each toggle and can veto it
 */
public class ToggleButton extends SwitchCompat {
    @Nullable
    public ToggleFilter toggleListener;

    public ToggleButton(@NonNull Context context) {
        super(context);
    }

    /**
     * Instantiates a new toggle button.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public ToggleButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The framework does not save or restore the checked state; the owner must set it.
        setSaveEnabled(false);
    }

    @Override
    public void setChecked(boolean checked) {
        // Routed through toggle() so the filter can veto it. Use setCheckedDirect to bypass the
        // filter.
        if (isChecked() != checked) {
            toggle();
        }
    }

    /**
     * Sets checked without calling any toggle listener
     * @param checked new checked state
     */
    public void setCheckedDirect(boolean checked) {
        if (isChecked() != checked) {
            super.setChecked(checked);
        }
    }

    /**
     * Set listener
     * @param listener filter asked before each toggle
     */
    public void setToggleListener(@Nullable final ToggleFilter listener) {
        toggleListener = listener;
    }

    @Override
    public final void toggle() {
        // The filter may change the state itself. In that case it is not flipped a second time.
        final boolean oldState = isChecked();
        if (toggleListener != null) {
            if (!toggleListener.onToggled(this)) {
                return;
            }
        }

        if (isChecked() == oldState) {
            super.setChecked(!oldState);
        }
        // Haptic feedback is given only when the toggle was not vetoed. Samsung's framework index
        // (semGetVibrationIndex(45)) is not on stock Android; the standard key feedback stands in.
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
}

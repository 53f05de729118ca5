/*
 * Runs one of three actions against a view when posted: refresh its accessibility state, show the
 * soft keyboard for it, or ask its ancestors to scroll the whole view onto the screen.
 */
package com.paypal.pyplcheckout.ui.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.stripe.android.stripe3ds2.views.InformationZoneView;

public final class ViewRunnable implements Runnable {
    // Selects which action is run on the view
    public final int kind;
    public final View view;

    public ViewRunnable(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AccessibilityUtilsKt.updateAccessibility(this.view);
                return;
            case 1:
                InputMethodManager inputMethodManager = ContextCompat.getSystemService(this.view.getContext(), InputMethodManager.class);
                // The flag 1 is InputMethodManager.SHOW_IMPLICIT.
                inputMethodManager.showSoftInput(this.view, 1);
                return;
            default:
                // Static read kept for its class initialization side effect; the value is unused
                int ignored = InformationZoneView.m;
                Rect rect = new Rect();
                rect.left = 0;
                rect.right = this.view.getWidth();
                rect.top = 0;
                rect.bottom = this.view.getHeight();
                // getHitRect replaces the rect with the view's bounds in its parent's coordinates,
                // and offsetTo then moves it to the origin while keeping its size. For example, a
                // 300 by 100 view at left 20, top 50 yields (20, 50, 320, 150) and then (0, 0,
                // 300, 100), which is the whole view in its own coordinates.
                this.view.getHitRect(rect);
                rect.offsetTo(0, 0);
                // Passing false as the immediate flag lets the ancestors animate the scroll
                // instead of jumping.
                this.view.requestRectangleOnScreen(rect, false);
                return;
        }
    }
}

/*
 * Coordinator layout that drives an AppBarLayout child from input. The bar expands when mouse
 * input begins and collapses when non-mouse input takes over. Mouse-wheel scrolling collapses or
 * expands it, and Tab or D-pad keys collapse it. The view given to setScrollTarget decides whether
 * wheel scrolling up may expand the bar; with none set, wheel handling is skipped.
 */
package com.samsung.sree.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorLayoutWithMouseSupport extends CoordinatorLayout {
    /**
     * Last seen input kind. It starts false, so the first mouse event flips it and expands the
     * bar; later events toggle the bar only when the kind changes.
     */
    private boolean mouseActive;
    /**
     * View whose scroll position gates expansion on wheel-up; while null, the wheel branch never
     * runs.
     */
    private View scrollTarget;

    public CoordinatorLayoutWithMouseSupport(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isMouseEvent(MotionEvent event) {
        // Looks only at the first pointer's tool type.
        return event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE;
    }

    public void setScrollTarget(View target) {
        scrollTarget = target;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        // Walks children from last to first and handles only the first AppBarLayout met, thanks to
        // the break below.
        for (int i = getChildCount() - 1; i >= 0; --i) {
            View child = getChildAt(i);
            if (child instanceof AppBarLayout) {
                AppBarLayout appBar = (AppBarLayout) child;
                boolean m = isMouseEvent(ev);
                if (mouseActive != m) {
                    mouseActive = m;
                    appBar.setExpanded(m);
                }

                // Wheel scrolling collapses or expands the app bar and consumes the event when the bar changes
                if (ev.getAction() == MotionEvent.ACTION_SCROLL && scrollTarget != null) {
                    // True only when the bar's bottom equals its height. For example, height 200
                    // with bottom 200 gives true, while bottom 120 gives 80 and false.
                    boolean fullyCollapsed = appBar.getHeight() - appBar.getBottom() == 0 ? true : false;
                    // A negative vertical axis collapses the bar. The event is consumed here only
                    // when fullyCollapsed was already true; otherwise it still reaches the
                    // children via super.
                    if (ev.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0) {
                        appBar.setExpanded(false);
                        if (fullyCollapsed) {
                            return true;
                        }
                    } else if (ev.getAxisValue(MotionEvent.AXIS_VSCROLL) > 0 && !scrollTarget.canScrollVertically(-1)) {
                        appBar.setExpanded(true);
                        if (!fullyCollapsed) {
                            return true;
                        }
                    }
                }
                // Stops after the first bar so normal dispatch follows.
                break;
            }
        }
        return super.dispatchGenericMotionEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Focus-moving keys collapse the first AppBarLayout child in child order, and the key is
        // still dispatched normally afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_TAB
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child instanceof AppBarLayout) {
                    AppBarLayout appBar = (AppBarLayout) child;
                    appBar.setExpanded(false);
                    break;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }
}

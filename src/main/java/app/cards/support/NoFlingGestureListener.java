/*
 * Gesture listener that reports every fling as handled without acting on it, so a detector using
 * it consumes flings.
 */
package app.cards.support;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class NoFlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float f, float f2) {
        return true;
    }
}

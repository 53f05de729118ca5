package androidx.picker.eyeDropper;

import android.view.MotionEvent;
import android.view.View;

import com.samsung.sree.widget.HorizontalBar;

/**
 * Touch listener of a goal bar (kind 10): a press marks the bar as pressed, which the bar's click
 * handler needs before it acts. The touch is not consumed, so the click still follows.
 */
public final class BarTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public BarTouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ((HorizontalBar) target).pressed = true;
        }
        return false;
    }
}

/*
 * Wraps a click listener so that clicks less than one second after the last accepted click are
 * dropped.
 */
package app.core4;

import android.os.SystemClock;
import android.view.View;

public final class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime = 0;
    public final View.OnClickListener delegate;

    public DebouncedClickListener(View.OnClickListener onClickListener) {
        this.delegate = onClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View.OnClickListener onClickListener = this.delegate;
        if (onClickListener == null) {
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // elapsedRealtime ignores wall-clock changes. If a click is accepted at 5000 ms, a click
        // at 5800 is dropped and a click at 6000 passes. Dropped clicks do not move lastClickTime.
        if (elapsedRealtime - this.lastClickTime < 1000) {
            return;
        }
        this.lastClickTime = elapsedRealtime;
        onClickListener.onClick(view);
    }
}

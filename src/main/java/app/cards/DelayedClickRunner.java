/*
 * Runnable that, when run, passes its stored view to a DebouncedClickListener's onClick, so a
 * click can be delivered later by whatever runs it.
 */
package app.cards;

import android.view.View;

import com.samsung.sree.cards.CardBase;

import app.core4.DebouncedClickListener;

public final class DelayedClickRunner implements Runnable {
    public final int index;
    public final DebouncedClickListener handler;
    public final View view;

    public DelayedClickRunner(DebouncedClickListener debouncedClickListener, View view2, int i) {
        this.index = i;
        this.handler = debouncedClickListener;
        this.view = view2;
    }

    /**
     * Every branch ends in the same onClick(view) call, so the index does not change the outcome;
     * any index other than 0 or 1 takes the default branch.
     */
    @Override // java.lang.Runnable
    public final void run() {
        int i = this.index;
        View view2 = this.view;
        DebouncedClickListener debouncedClickListener = this.handler;
        switch (i) {
            case 0:
                int i2 = CardBase.DEFAULT_VALUE;
                debouncedClickListener.onClick(view2);
                return;
            case 1:
                debouncedClickListener.onClick(view2);
                return;
            default:
                debouncedClickListener.onClick(view2);
                return;
        }
    }
}

/*
 * Delayed task on a floating layout. Both modes cancel the pending hideRunnable and reset
 * pendingState to 0; any mode other than 0 also applies the state.
 */
package oneui.floatingtop;

public final class VisibilityRunnable implements Runnable {
    public final int mode;
    public final FloatingLayout owner;

    public VisibilityRunnable(FloatingLayout floatingLayout, int mode) {
        this.mode = mode;
        this.owner = floatingLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                SkinStyle skinStyle = this.owner;
                // Cancelling here stops a queued hideRunnable from firing after this task.
                skinStyle.handler.removeCallbacks(skinStyle.hideRunnable);
                skinStyle.pendingState = 0;
                break;
            default:
                SkinStyle skinStyle2 = this.owner;
                skinStyle2.handler.removeCallbacks(skinStyle2.hideRunnable);
                skinStyle2.pendingState = 0;
                // Only non-zero modes reach this, and they call applyState with true right after
                // pendingState is cleared.
                SkinStyle.applyState(skinStyle2, true);
                break;
        }
    }
}

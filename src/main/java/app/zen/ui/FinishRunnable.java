/*
 * Runnable posted by DismissCallback that finishes the callback's owner activity; run does the
 * same for every mode value.
 */
package app.zen.ui;

public final class FinishRunnable implements Runnable {

    public final int mode;
    public final DismissCallback owner;

    public FinishRunnable(DismissCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.finish();
    }
}

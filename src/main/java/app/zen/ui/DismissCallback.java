/*
 * Keyguard dismiss callback that runs an optional task once the lockscreen is dismissed and then
 * finishes the owner activity. owner.unlocked is true only while that task runs and is set back to
 * false right after. Without a task, only the finish step happens.
 */
package app.zen.ui;

import android.app.KeyguardManager;

public final class DismissCallback extends KeyguardManager.KeyguardDismissCallback {
    public final LockscreenBaseActivity owner;
    public final Runnable onDismiss;
    public final boolean notifyOnFailure;

    public DismissCallback(LockscreenBaseActivity owner, boolean notifyOnFailure, Runnable runnable) {
        this.owner = owner;
        this.notifyOnFailure = notifyOnFailure;
        onDismiss = runnable;
    }

    @Override
    public void onDismissError() {
        super.onDismissError();
        // With notifyOnFailure false, a failed dismissal is handled like a success: the task runs
        // and the activity finishes. With true, nothing happens beyond the superclass call.
        if (!notifyOnFailure) {
            if (onDismiss != null) {
                owner.unlocked = true;
                onDismiss.run();
                owner.unlocked = false;
            }

            // Posting to the root view defers finish until the current callback has returned, so
            // it always comes after the task above.
            owner.binding.getRoot().post(new FinishRunnable(this, 0));
        }
    }

    @Override
    public void onDismissSucceeded() {

        if (onDismiss != null) {
            owner.unlocked = true;
            onDismiss.run();
            owner.unlocked = false;
        }
        // Finish the activity once the keyguard has been dismissed
        owner.binding.getRoot().post(new FinishRunnable(this, 1));
    }
}

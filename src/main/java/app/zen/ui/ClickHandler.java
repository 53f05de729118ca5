/*
 * Click listener whose mode picks the action on its owner. Mode 0 passes requestUnlock a mode 0
 * DelayedTask, which opens the notification-listener settings when it runs. Any other mode calls
 * the static expandNotifications with the owner.
 */
package app.zen.ui;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;

    public final LockscreenBaseActivity owner;

    public ClickHandler(LockscreenBaseActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            default:
                LockscreenBaseActivity.expandNotifications(owner);
                break;
            case 0:
                owner.requestUnlock(new DelayedTask(owner, 0));
                break;
        }
    }
}

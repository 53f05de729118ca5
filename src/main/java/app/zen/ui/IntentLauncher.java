/*
 * Click listener that passes its stored intent to the owner's deferStartActivity; the click
 * behaves the same for any mode value.
 */
package app.zen.ui;

import android.content.Intent;
import android.view.View;

public final class IntentLauncher implements View.OnClickListener {
    public final LockscreenBaseActivity owner;
    public final Intent intent;
    public final int mode;

    public IntentLauncher(LockscreenBaseActivity owner, Intent intent, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        owner.deferStartActivity(intent);
    }
}

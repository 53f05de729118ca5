/*
 * Shows a full-screen overlay with a message about enabling notifications and one button, whose
 * click goes to ActionClickListener. When the activity stops and the device is not locked, it
 * finishes itself, so it stays open only while the keyguard is locked.
 */
package com.samsung.sree.lockscreen.presentation;

import android.app.KeyguardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.samsung.sree.R;
import com.samsung.sree.ui.AppBaseActivity;

import app.cards.ActionClickListener;

public final class EnableNotificationsOverlayActivity extends AppBaseActivity {
    public static final int defaultValue = 0;

    public EnableNotificationsOverlayActivity() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.lockscreen_activity_enable_notifications_overlay);
        View button = this.findViewById(R.id.lockscreen_overlay_button);
        ActionClickListener listener = new ActionClickListener(this, 17);
        button.setOnClickListener(listener);
        TextView tv = this.findViewById(R.id.overlay_message);
        tv.setText(R.string.enable_notifications_overlay_msg);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // A stop caused by a configuration change such as rotation keeps the activity alive, since
        // it is about to be recreated.
        if (this.isChangingConfigurations()) {
            return;
        }

        // If the keyguard is already unlocked at stop time, the overlay has no reason to stay and
        // is closed.
        if (!((KeyguardManager) this.getSystemService("keyguard")).isKeyguardLocked()) {
            this.finish();
        }
    }
}

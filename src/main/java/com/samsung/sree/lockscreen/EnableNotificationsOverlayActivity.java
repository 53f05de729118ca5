/*
 * Shows a layout with a notifications message and one button, and finishes itself on a real stop
 * if the keyguard is no longer locked.
 */
package com.samsung.sree.lockscreen;

import android.app.KeyguardManager;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.material.datepicker.l_2;
import com.samsung.sree.R;
import com.samsung.sree.ui.BaseActivity;

import app.core4.AppUtils;

public final class EnableNotificationsOverlayActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lockscreen_activity_enable_notifications_overlay);
        findViewById(R.id.lockscreen_overlay_button).setOnClickListener(new l_2(this, 4));
        ((TextView) findViewById(R.id.overlay_message)).setText(R.string.enable_notifications_overlay_msg);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Configuration changes such as rotation also stop the activity; returning here keeps it
        // alive through them.
        if (isChangingConfigurations()) {
            return;
        }
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService("keyguard");
        String tag = AppUtils.TAG;
        // Finishes only when the keyguard is not locked; a stop while locked leaves the overlay in
        // place.
        if (!keyguardManager.isKeyguardLocked()) {
            finish();
        }
    }
}

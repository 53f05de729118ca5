package com.google.android.material.datepicker;

import android.view.View;
import android.widget.Button;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Merged accessibility delegates of the app; the kind picks the case. Kinds 2 and 3 (the main and the secondary
 * action of a card) announce the action text as a button.
 */
public final class ActionAccessibilityDelegates extends AccessibilityDelegateCompat {
    public final int kind;

    public ActionAccessibilityDelegates(int kind) {
        this.kind = kind;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        switch (kind) {
            case 2:
            case 3:
                info.setClassName(Button.class.getName());
                break;
            default:
                break;
        }
    }
}

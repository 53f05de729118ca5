package com.google.android.material.textfield;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Merged accessibility delegate of the app; kind selects the body.
 */
public final class SelectedAccessibilityDelegate extends View.AccessibilityDelegate {
    public final Object value;
    public final int kind;

    public SelectedAccessibilityDelegate(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (kind == 1) {
            // A bottom navigation tab is announced as selected or not.
            info.setSelected((Boolean) value);
        }
    }
}

package com.google.android.material.bottomsheet

import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.gms.internal.ads.SettingsRowViews

/**
 * Accessibility delegates merged into one class; [kind] picks the case.
 * 3: a settings toggle row (SettingsList), read as one switch that carries the state of the row's switch.
 */
class SwitchAccessibilityDelegates(private val first: Any?, private val kind: Int) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        when (kind) {
            3 -> {
                val toggle = (first as SettingsRowViews).e as CompoundButton
                info.className = Switch::class.java.name
                info.isCheckable = true
                info.isChecked = toggle.isChecked
            }
        }
    }
}

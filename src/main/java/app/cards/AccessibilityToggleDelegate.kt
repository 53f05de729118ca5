/*
 * Reports a fixed toggle state to accessibility services: when selected, the node is selected and
 * unclickable with no click action; otherwise it is clickable with one.
 */
package app.cards

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/**
 * Control state of widgets that act as toggles for talkback.
 */
class AccessibilityToggleDelegate(val selected: Boolean) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.isSelected = selected
        // This changes the host view itself, not only the node info.
        host.isSelected = selected
        info.isClickable = !selected
        if (selected) {
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
        } else {
            info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
        }
    }
}

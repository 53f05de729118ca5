/*
 * Accessibility delegate for the app bar that keeps the default node setup and blanks the reported
 * class name only when the pager has exactly one page and is showing its first one.
 */
package app.appbar

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.material.appbar.model.view.ViewPagerAppBarView

class AppBarAccessibilityDelegate : AccessibilityDelegateCompat {

    // Instance variable
    val appBarView: ViewPagerAppBarView

    // Constructor
    constructor(appBarView: ViewPagerAppBarView) : super() {
        this.appBarView = appBarView
    }

    // Override
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        // Each step stops quietly on a null pager or adapter, so the default node info is left
        // unchanged.
        val viewPager = appBarView.viewpager
        if (viewPager != null) {
            val adapter = viewPager.adapter
            if (adapter != null) {
                val itemCount = adapter.getItemCount()
                if (itemCount == 1) {
                    // The pager is read from the app bar again here and checked for null once
                    // more.
                    val viewPager2 = appBarView.viewpager
                    if (viewPager2 != null) {
                        val currentItem = viewPager2.currentItem
                        if (currentItem == 0) {
                            info.className = ""
                        }
                    }
                }
            }
        }
    }
}

/*
 * Fades the toolbar title and logo as the app bar scrolls. Each offset change becomes an expanded
 * fraction, which sets the alpha of the title color and picks title or logo in the action bar
 * against collapseThreshold. The same fraction also sets one shared alpha on the title frame and
 * the logo.
 */
package app.ui2

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.ui2.AppBarOffsetListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import header.CollapsingHeader
import kotlin.math.max
import kotlin.math.min

class ToolbarFadeListener(
    @JvmField val contentView: View?,
    @JvmField val collapseThreshold: Float,
    @JvmField val activity: AppCompatActivity,
    @JvmField val toolbarColor: Int,
    @JvmField val collapsingHeader: CollapsingHeader,
    @JvmField val inverted: Boolean,
    @JvmField val startOffset: Float,
    @JvmField val titleFrame: FrameLayout,
    @JvmField val logoView: ImageView?
) : AppBarOffsetListener {
    override fun onOffsetChanged(appBar: AppBarLayout, offset: Int) {
        val total: Int = appBar.totalScrollRange
        // Reset on every call. Only the below-threshold branch sets it back to yes, and a zero
        // scroll range leaves it at no.
        contentView?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        if (total > 0) {
            // The offset runs from 0 (expanded) to -total (collapsed), so this is 1 when expanded
            // and 0 when collapsed. For example, offset -150 of 300 gives 0.5.
            val collapsePercent: Float = offset.toFloat() / total + 1.0f
            // The title is opaque when collapsed: 0 gives 255, 0.25 gives 127, and 0.5 or more
            // gives 0.
            val alpha: Int = (max(
                0f,
                1f - 2 * collapsePercent
            ) * 255).toInt()
            val sb_color = alpha shl 24 or (toolbarColor and 0xFFFFFF)
            if (collapsePercent < collapseThreshold) {
                val actionBar = activity.supportActionBar
                if (actionBar != null) {
                    actionBar.setDisplayShowTitleEnabled(true)
                    if ((collapsingHeader.floatingToolbar as FloatingToolbarLayout?) != null) actionBar.setDisplayUseLogoEnabled(false)
                }
                contentView?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            } else {
                val actionBar = activity.supportActionBar
                if (actionBar != null) {
                    actionBar.setDisplayShowTitleEnabled(false)
                    actionBar.setDisplayUseLogoEnabled(true)
                }
            }
            (collapsingHeader.toolbar as Toolbar).setTitleTextColor(sb_color)
            // The non-inverted form reduces to 2.4285715 × p − 0.72857143, clamped to 0..1. It
            // stays 0 up to p = 0.3, is 0.49 at p = 0.5, and is 1 from about p = 0.712.
            val alpha1 = if (inverted) max(
                0f, min(
                    1f,
                    (collapsePercent - startOffset) * 2f
                )
            ) else min(
                1f,
                max(0f, collapsePercent * 1.4285715f + (collapsePercent - 0.3f) - 0.42857143f)
            )
            titleFrame.alpha = alpha1
            logoView?.alpha = alpha1
        }
    }
}

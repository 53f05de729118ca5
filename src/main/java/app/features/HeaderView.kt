package app.features

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.sree.R

/**
 * The collapsing header of a screen: the app bar (layout header_app_bar) inside [root], with its
 * title, a header image and a content view inflated into app_bar_content. With [showUp] the
 * toolbar becomes the activity's action bar with an up button.
 */
class HeaderView(root: View, title: String?, showUp: Boolean) {
    constructor(activity: Activity, title: String?, showUp: Boolean) :
        this(activity.findViewById<View>(android.R.id.content), title, showUp)

    constructor(activity: Activity, title: String?) : this(activity, title, true)

    constructor(root: View, title: String?) : this(root, title, true)

    /** [displayOptions] are the action bar's display options: DISPLAY_HOME_AS_UP shows the up button. */
    constructor(activity: Activity, title: String?, displayOptions: Int) :
        this(activity, title, displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)

    val appBar: AppBarLayout = root.findViewById(R.id.collapsing_app_bar)
    private val collapsingToolbar: CollapsingToolbarLayout = root.findViewById(R.id.collapsing_toolbar)
    private val frame: FrameLayout = root.findViewById(R.id.app_bar_frame)
    private val content: FrameLayout = root.findViewById(R.id.app_bar_content)

    /** True while the app bar is fully expanded; saved and restored with the screen's state. */
    var expanded = true
        private set

    init {
        val toolbar: Toolbar = root.findViewById(R.id.toolbar)
        // A Hilt fragment's views hold its context wrapper around the activity
        val activity = generateSequence(root.context) { (it as? ContextWrapper)?.baseContext }.firstNotNullOfOrNull { it as? AppCompatActivity }
        if (showUp && activity != null) {
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        setTitle(title)
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset -> expanded = offset == 0 })
    }

    fun setTopPadding(padding: Int) {
        frame.setPadding(frame.paddingLeft, padding, frame.paddingRight, frame.paddingBottom)
    }

    fun setTitle(title: CharSequence?) {
        collapsingToolbar.title = title
    }

    /** What accessibility services read for the header: [title], also when the bar is collapsed. */
    fun setAccessibilityTitle(title: CharSequence?) {
        appBar.contentDescription = title
    }

    /** Insets the header's content and title by [padding] px on both sides. */
    fun setHorizontalPadding(padding: Int) {
        frame.setPadding(padding, frame.paddingTop, padding, frame.paddingBottom)
        collapsingToolbar.expandedTitleMarginStart = padding
        collapsingToolbar.expandedTitleMarginEnd = padding
    }

    /** Replaces the header content with [layout] and returns the inflated view. */
    fun setHeaderContent(layout: Int, animate: Boolean): View {
        val view = LayoutInflater.from(content.context).inflate(layout, content, false)
        setContent(view)
        if (animate) {
            view.alpha = 0f
            view.animate().alpha(1f)
        }
        return view
    }

    /** Replaces the header content with [view]. */
    fun setHeaderContent(view: View) = setContent(view)

    /** The content shows the screen's title while the bar is expanded: the bar's own title shows once it collapses. */
    fun setContent(view: View) {
        content.removeAllViews()
        content.addView(view)
        collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT)
    }

    fun inflateHeader(layout: Int, animate: Boolean): View = setHeaderContent(layout, animate)

    fun createView(layout: Int, animate: Boolean): View = setHeaderContent(layout, animate)

    /** Shows the drawable [image] behind the header content. */
    fun setHeaderImage(image: Int, animate: Boolean) {
        frame.setBackgroundResource(image)
        if (animate) {
            frame.alpha = 0f
            frame.animate().alpha(1f)
        }
    }

    fun setHeaderImageResource(image: Int, animate: Boolean) = setHeaderImage(image, animate)

    /** Shows [image] behind the header content; null clears it. */
    fun setHeaderImage(image: Drawable?, animate: Boolean) {
        frame.background = image
        if (animate && image != null) {
            frame.alpha = 0f
            frame.animate().alpha(1f)
        }
    }

    fun saveState(state: Bundle) {
        state.putBoolean(EXPANDED, expanded)
    }

    fun setup(state: Bundle?) = restoreState(state)

    /** A null [state] (first creation) leaves the app bar expanded. */
    fun restoreState(state: Bundle?) {
        if (state != null && state.containsKey(EXPANDED)) {
            expanded = state.getBoolean(EXPANDED)
            appBar.setExpanded(expanded, false)
        }
    }

    private companion object {
        const val EXPANDED = "header_expanded"
    }
}

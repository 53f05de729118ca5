/*
 * Animator listener that, when the animation ends, has the app bar move the pager on and remove
 * the page at the stored position, then drop that page's indicator.
 */
package app.appbar

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.model.view.BasicViewPagerAppBarView

class RemovePageListener : Animator.AnimatorListener {

    val appBarView: BasicViewPagerAppBarView
    val viewPager: ViewPager2
    val position: Int

    constructor(appBarView: BasicViewPagerAppBarView, viewPager: ViewPager2, position: Int) : super() {
        this.appBarView = appBarView
        this.viewPager = viewPager
        this.position = position
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        appBarView.moveNextAndRemove(viewPager, position)
        appBarView.removeIndicator(position)
    }

    /**
     * Does nothing itself, but Animator.cancel also reports onAnimationEnd, so a cancelled
     * animation still removes the page.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}

/*
 * Starts the logo's attached animation when the view joins a window and cancels it on detach; both
 * variant branches do the same.
 */
package ads.nativead

import android.view.View
import android.widget.ImageView

internal class AnimationAttachListener(private val  logoView: ImageView, private val variant: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        when (variant) {
            0 -> logoView.animation?.start()
            else -> logoView.animation?.start()
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        when (variant) {
            0 -> logoView.animation?.cancel()
            else -> logoView.animation?.cancel()
        }
    }
}

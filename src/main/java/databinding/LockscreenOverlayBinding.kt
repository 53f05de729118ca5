package databinding

import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager

/** Views of lockscreen_overlay: the back button and the pager of arts. */
class LockscreenOverlayBinding(private val rootView: FrameLayout, val back: ImageButton, val pager: ViewPager) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}

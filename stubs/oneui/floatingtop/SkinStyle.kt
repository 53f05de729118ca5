// Stand-in for the base layout of Samsung's One UI floating toolbar (part of its Material fork, which no registry
// serves). It holds what the app's code reads of it: the last app bar offset that the toolbar followed.
package oneui.floatingtop

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class SkinStyle(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    @JvmField var lastOffset = 0
}

/*
 * Pads a view by the system bars, uses the larger of the keyboard and bar bottom insets, and
 * returns the insets as consumed.
 */
package androidx.media3.common.audio

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max

/**
 * The window-insets listener of the first-run screen.
 */
class KeyboardInsetsListener(@JvmField val kind: Int) : OnApplyWindowInsetsListener {

  override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    // A bar bottom of 48 with a keyboard bottom of 900 gives a bottom padding of 900. With the
    // keyboard hidden, the padding stays 48.
    v.setPadding(bars.left, bars.top, bars.right, max(imeInsets.bottom, bars.bottom))
    return WindowInsetsCompat.CONSUMED
  }
}

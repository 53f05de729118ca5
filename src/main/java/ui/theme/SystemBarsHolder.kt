/*
 * Pairs a window with a view and derives its insets controller, which is null whenever no window
 * is given.
 */
package ui.theme

import android.view.View
import android.view.Window

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

class SystemBarsHolder(
    val window: Window?,
    val view: View,
) {
    val insetsController: WindowInsetsControllerCompat? = window?.let { WindowCompat.getInsetsController(it, view) }
}

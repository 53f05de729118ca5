package app.compose

import android.content.Context
import com.samsung.sree.widget.ToggleButton

/** The app's Compose view factories merged into one class; kind picks the view. */
class ToggleViewFactory(private val kind: Int) : (Context) -> ToggleButton {
    override fun invoke(context: Context): ToggleButton = when (kind) {
        // The subscription benefits card's ads-free switch
        28 -> ToggleButton(context)
        else -> throw IllegalArgumentException("kind $kind")
    }
}

/*
 * Bundles several small one-argument functions into one object, whose variant picks the branch
 * that runs. The branches mark semantics as hidden or as a heading, test a Long for being
 * positive, turn a Boolean into text, or return Unit. Any other variant builds a transparent
 * WebView with scripting enabled.
 */
package impact.video

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.hideFromAccessibility
import app.core3.ChallengeWebView

/** Several small lambdas in one function object; [variant] selects the one that runs. */
class SwitchFunction1(@JvmField val variant: Int) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        return when (variant) {
            0 -> Unit
            1 -> (obj as SemanticsPropertyReceiver).hideFromAccessibility()
            2 -> Unit
            // This gives true only for values above zero, so 0 and any negative value give false.
            3 -> (obj as Long) > 0L
            11 -> (obj as SemanticsPropertyReceiver).heading()
            21 -> Unit
            22 -> (obj as Boolean).toString()
            23 -> (obj as Boolean).toString()
            24 -> Unit
            25 -> Unit
            26 -> Unit
            27 -> (obj as SemanticsPropertyReceiver).hideFromAccessibility()
            28 -> Unit
            else -> {
                // Any variant not listed above, such as 4 or 12, reaches here, so obj must be a
                // Context or the cast throws ClassCastException.
                val context = obj as Context
                val challengeWebView = ChallengeWebView(context)
                // A color int of 0 is fully transparent, so whatever is behind the view shows
                // through until the page draws.
                challengeWebView.setBackgroundColor(0)
                val settings = challengeWebView.settings
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                challengeWebView
            }
        }
    }
}

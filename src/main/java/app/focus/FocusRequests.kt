package app.focus

import androidx.compose.ui.focus.FocusRequester

/** FocusRequester.requestFocus() in a form Java can call: Compose 1.8 hides its no-argument overload from Java. */
object FocusRequests {
    @JvmStatic
    fun requestFocus(focusRequester: FocusRequester) {
        focusRequester.requestFocus()
    }
}

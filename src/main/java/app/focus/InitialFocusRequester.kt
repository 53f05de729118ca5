/*
 * Scrolls the form into view, then focuses the preferred field if it is blank, else the fallback
 * when allowed.
 */
package app.focus

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusRequester
import app.form2.SignUpParams

suspend fun InitialFocusRequester(
    bringIntoViewRequester: BringIntoViewRequester,
    signUpParams: SignUpParams,
    preferFirst: Boolean,
    firstRequester: FocusRequester,
    secondRequester: FocusRequester,
    fallbackRequester: FocusRequester,
    useFallback: Boolean
) {
    // Suspends until the scroll finishes, so focus is requested afterwards.
    bringIntoViewRequester.bringIntoView()
    val firstBlank = signUpParams.firstField().isNullOrBlank()
    val secondBlank = signUpParams.secondField().isNullOrBlank()

    // Only the preferred field is checked: with preferFirst true and the first field filled, the
    // blank second field is skipped.
    val pick = when {
        preferFirst && firstBlank -> firstRequester
        preferFirst.not() && secondBlank -> secondRequester
        useFallback -> fallbackRequester
        else -> null
    }

    // A null pick leaves focus unchanged.
    pick?.requestFocus()
}

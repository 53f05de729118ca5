/*
 * Describes a screen element that exposes an identifier, optional settings, readiness and two
 * state flows, and accepts visibility changes.
 */
package app.form2

import com.stripe.android.uicore.elements.IdentifierSpec
import app.contract.DescribedParcelable
import kotlinx.coroutines.flow.StateFlow

interface ScreenState {
    val config: IdentifierSpec

    val settings: DescribedParcelable?

    val isReady: Boolean

    val primary: StateFlow<*>

    val secondary: StateFlow<*>

    fun setVisible(visible: Boolean)
}

/*
 * Turns a three-argument call (wallet item, composer, changed flags) into the composable rendering
 * of one payment method row. The row is disabled while the section's processing state is blocking.
 * A no-argument click wrapper around onSelect is remembered in the composer, and the changed flags
 * are masked before being passed on.
 */
package app.ui

import androidx.compose.runtime.Composer
import payment.WalletItem

class PaymentMethodItemContent(
    @JvmField val state: PaymentMethodSectionState,
    @JvmField val label: String,
    @JvmField val size: Float,
    @JvmField val onSelect: Function1<*, *>,
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        val item = p1 as WalletItem
        val composer = p2 as Composer
        val changedSlot = (p3 as Number).toInt()
        val enabled = !state.processingState().isBlocking()
        composer.startReplaceGroup(-2036405960)
        val changed = composer.changed(onSelect)
        var onSelectClick = composer.rememberedValue()
        // Rebuild the wrapper only when onSelect changed or nothing is remembered yet, so
        // recompositions reuse the same click object.
        if (changed || onSelectClick === Composer.Empty) {
            onSelectClick = ConstantArgLambda(onSelect, 0)
            composer.updateRememberedValue(onSelectClick)
        }
        composer.endReplaceGroup()
        // Mask 0xe keeps only bits 1 to 3 of the incoming changed flags.
        WalletItems.paymentMethodItem(
            item,
            enabled,
            label,
            size,
            onSelectClick as () -> Unit,
            composer,
            changedSlot and 0xe,
        )
        return Unit
    }
}

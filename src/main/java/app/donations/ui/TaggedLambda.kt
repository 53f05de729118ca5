package app.donations.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.samsung.sree.donations.data.remote.Price
import app.payment5.DonationCheckoutViewModel
import app.payment5.RewardState
import kotlinx.coroutines.flow.StateFlow

/**
 * Runs one of several actions, chosen by [kind], on the captured [first], [second] and [third] values.
 */
class TaggedLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : () -> Any? {

    /**
     * Each kind casts first, second and third to fixed types, so a wrong capture throws
     * ClassCastException; any kind not listed does nothing.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val haptic = first as HapticFeedback
            val onPriceClick = second as (Price) -> Unit
            val price = third as Price
            // Haptic feedback fires before the click handler runs.
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            onPriceClick(price)
            Unit
        }
        1 -> {
            val isProcessing = first as MutableState<Boolean>
            val viewModel = second as DonationCheckoutViewModel
            val rewardState = third as RewardState
            // The flag is already true while startPaymentFlow runs.
            isProcessing.value = true
            viewModel.startPaymentFlow(rewardState.lockId)
            Unit
        }
        6 -> {
            val content = first as (Any?, Any?) -> Any?
            val snapshot = second as StateFlow<*>
            val snapshot2 = third as StateFlow<*>
            // Both flows are read once, at call time, and are not collected.
            content.invoke(snapshot.value, snapshot2.value)
        }
        12 -> {
            // A null or non-Boolean value counts as false and runs the action.
            if ((first as State<*>).value == true) {
                val hasAlpha = second as (Any?, Any?) -> Any?
                hasAlpha.invoke(null, null)
            } else {
                val action = third as () -> Any?
                action.invoke()
            }
            Unit
        }
        else -> Unit
    }
}

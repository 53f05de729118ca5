/*
 * Renders one of two donation screens from a back-stack entry and a Composer passed as the second
 * and third arguments. Case 2 shows SetDonationPriceScreen and every other index shows
 * SetGoalScreen. Both branches read route arguments and let a non-null captured value override
 * them. They remember a FinishActivityAction keyed on the captured Activity, then compose the
 * screen through composeWith.
 */
package app.ui

import app.donations.navigation.composeWith
import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.donations.ui.FinishActivityAction
import app.donations.ui.SetDonationPriceScreen
import app.donations.ui.SetGoalScreen

// The case index selects which captured content this lambda renders.
class ComposableContentLambda(
    val caseIndex: Int,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Only parm2 and parm3 are read, and the result is always Unit.
     */
    override fun invoke(parm1: Any?, parm2: Any?, parm3: Any?, parm4: Any?): Any? {
        when (caseIndex) {
            2 -> {
                val savedStateHandle = parm2 as NavBackStackEntry
                val composer = parm3 as Composer
                // A missing arguments bundle yields -1, while a present bundle without the key
                // yields 0 from getInt.
                val goal =
                    savedStateHandle.arguments?.getInt("goal") ?: -1
                // A non-null captured1 wins, so captured1 = 5 with route goal 3 gives 5.
                val resolvedGoal = (captured1 as Int?) ?: goal
                val donationType = savedStateHandle.arguments?.getString("donation_type")
                    ?: "direct_donation"
                composer.startReplaceGroup(1472238484)
                val activity = captured3 as Activity?
                val changed = composer.changedInstance(activity)
                var finishAction = composer.rememberedValue()
                // The action is rebuilt only when the Activity instance changed or nothing was
                // remembered yet; otherwise recompositions reuse the stored one.
                if (changed || finishAction === Composer.Empty) {
                    finishAction = FinishActivityAction(activity, 9)
                    composer.updateRememberedValue(finishAction)
                }
                val onFinish = finishAction as Function0<*>
                // This must pair with startReplaceGroup above.
                composer.endReplaceGroup()
                composeWith(composer) {
                    SetDonationPriceScreen(captured2 as NavHostController, resolvedGoal, donationType, onFinish as () -> Unit)
                }
            }

            else -> {
                val entry = parm2 as NavBackStackEntry
                val composer = parm3 as Composer
                // A missing amount stays null, but a non-numeric string makes toLong throw
                // NumberFormatException.
                val amount = entry.arguments?.getString("amount")?.toLong()
                // This can stay null when neither captured1 nor the route supplies an amount.
                val resolvedAmount = (captured1 as Long?) ?: amount
                val donationType = entry.arguments?.getString("donation_type")
                    ?: "direct_donation"
                composer.startReplaceGroup(1472184084)
                val activity = captured3 as Activity?
                val changed = composer.changedInstance(activity)
                var finishAction = composer.rememberedValue()
                if (changed || finishAction === Composer.Empty) {
                    finishAction = FinishActivityAction(activity, 11)
                    composer.updateRememberedValue(finishAction)
                }
                val onFinish = finishAction as Function0<*>
                composer.endReplaceGroup()
                composeWith(composer) {
                    SetGoalScreen(captured2 as NavHostController, donationType, resolvedAmount, onFinish as () -> Unit)
                }
            }
        }
        return Unit
    }
}

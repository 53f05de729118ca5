package app.ui

import app.donations.navigation.composeWith
import android.app.Activity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.donations.ui.FinishActivityAction
import app.donations.ui.SetDonationPriceScreen
import app.donations.ui.SetGoalScreen
import app.layout.display
import app.payment.PaymentMethodItem
import appwidget.ui.WidgetLambda

// The case index selects which captured content this lambda renders.
class ComposableContentLambda(
    val caseIndex: Int,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Only parm2 and parm3 are read here, and every case treats parm3 as the Composer.
     */
    override fun invoke(parm1: Any?, parm2: Any?, parm3: Any?, parm4: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = parm3 as Composer
                // parm2 picks the content: true renders captured1 alone, false renders captured2
                // with captured3 as its item.
                if (parm2 as Boolean) {
                    // Each branch has its own group key, so switching branches replaces that
                    // group's slots instead of reusing the other branch's state.
                    composer.startReplaceGroup(2077744730)
                    (captured1 as ComposableLambda).invoke(
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(2077799755)
                    val item = captured3 as PaymentMethodItem
                    (captured2 as ComposableLambda).invoke(
                        item,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                }
            }

            1 -> {
                val composer = parm3 as Composer
                display(
                    1.0f,
                    rememberComposableLambda(
                        1952721389,
                        true,
                        WidgetLambda(
                            1,
                            captured1 as Function1<*, *>,
                            captured2 as Function1<*, *>,
                            captured3 as Function1<*, *>
                        ),
                        composer,
                        54
                    ),
                    composer,
                    54
                )
            }

            2 -> {
                val savedStateHandle = parm2 as NavBackStackEntry
                val composer = parm3 as Composer
                val goal =
                    savedStateHandle.arguments?.getInt("goal") ?: -1
                // A non-null captured1 takes precedence over the route argument.
                val resolvedGoal = (captured1 as Int?) ?: goal
                val donationType = savedStateHandle.arguments?.getString("donation_type")
                    ?: "direct_donation"
                composer.startReplaceGroup(1472238484)
                val activity = captured3 as Activity?
                val changed = composer.changedInstance(activity)
                var finishAction = composer.rememberedValue()
                // The action is rebuilt on first composition or when the Activity instance
                // changes, so onFinish never keeps an earlier Activity.
                if (changed || finishAction === Composer.Empty) {
                    finishAction = FinishActivityAction(activity, 9)
                    composer.updateRememberedValue(finishAction)
                }
                val onFinish = finishAction as Function0<*>
                composer.endReplaceGroup()
                composeWith(composer) {
                    SetDonationPriceScreen(captured2 as NavHostController, resolvedGoal, donationType, onFinish as () -> Unit)
                }
            }

            else -> {
                val entry = parm2 as NavBackStackEntry
                val composer = parm3 as Composer
                // A missing "amount" gives null, while a non-numeric value makes toLong throw.
                val amount = entry.arguments?.getString("amount")?.toLong()
                // A non-null captured1 overrides the parsed amount, so resolvedAmount is null only
                // when both are.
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

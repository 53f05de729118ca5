/*
 * Composable body of the goal selection bottom sheet: it draws the sheet header, then the goal
 * selection content for the goal in selectedGoal. The goal-selected handler lives in the
 * composer's remembered slot, so recompositions reuse one instance while its inputs stay equal.
 */
package app.donations.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavController
import common.SheetComponents
import app.donations.navigation.composeWith
import app.donations.ui2.Goal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the goal selection bottom sheet.
 */
class GoalSheetContent(
    val selectedGoal: Ref.IntRef,
    val scope: CoroutineScope,
    val currency: String,
    val navController: NavController,
    val amount: Long?,
    val sheetState: SheetState
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // With the changed flags in the skippable pattern and the composer allowing skips, the
        // body is skipped and the previous output kept.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trace section opens only while tracing is active and is closed by traceEventEnd
            // after the content.
            if (isTraceInProgress()) {
                traceEventStart(377587975, changed, -1,
                    "com.samsung.sree.donations.presentation.ui.screens.SetGoalScreen.<anonymous>.<anonymous> (DonationGoalScreen.kt:142)")
            }
            composeWith(composer) { SheetComponents.SheetHeader() }
            val goal = selectedGoal.element
            composer.startReplaceGroup(1512901332)
            // The handler is rebuilt only when scope, currency, navController or amount differ
            // from the last composition, or nothing is remembered yet; sheetState is passed in but
            // not compared.
            val invalid = composer.changedInstance(scope) or composer.changed(currency) or
                composer.changedInstance(navController) or composer.changed(amount)
            var handler = composer.rememberedValue()
            if (invalid || handler == Composer.Empty) {
                handler = GoalNavigationHandler(scope, currency, navController, amount, sheetState, 0)
                composer.updateRememberedValue(handler)
            }
            val onGoalSelected = handler as Function1<*, *>
            composer.endReplaceGroup()
            // selectedGoal.element is read again on every composition, so the content always gets the
            // current goal.
            composeWith(composer) { SelectGoalContent(goal, onGoalSelected as (Goal) -> Unit) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}

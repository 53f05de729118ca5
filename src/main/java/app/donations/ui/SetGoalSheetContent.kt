/*
 * Shows the set-goal modal bottom sheet, with its width derived from the constraints of the
 * enclosing BoxWithConstraintsScope. The sheet is expanded once when it first enters composition.
 * Its width is also recorded as a count of 2 or 3 in an IntRef that goes to GoalSheetContent along
 * with the coroutine scope and sheet state. Taps on the sheet's modifier and dismiss requests each
 * run a remembered action built from the activity.
 */
package app.donations.ui

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.settings.DeviceHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class SetGoalSheetContent(
    private val activity: Activity,
    private val exoPlayerEvent: String?,
    private val playerError: NavController,
    private val sheetDragState: SheetState,
    private val boxWithConstraintsScope: CoroutineScope,
    private val modalScrollChannel: Long?
) {
    @Composable
    operator fun invoke(p1: Any?): Any {
        val width =
            p1 as BoxWithConstraintsScope
        // A mutable holder is passed by reference to GoalSheetContent, so that content reads the
        // value settled here.
        val tabletSheetWidth = Ref.IntRef()
        tabletSheetWidth.element = 2
        var lambdaNavController = width.maxWidth
        // The comparison is strict: at 450dp or less the sheet keeps full width and the value 2.
        // At 600dp it becomes 510dp with value 3, or 420dp on a tablet.
        if (width.maxWidth > 450.dp) {
            lambdaNavController = width.maxWidth * 0.85f
            tabletSheetWidth.element = 3
            if (DeviceHelper.isTablet()) lambdaNavController =
                width.maxWidth * 0.7f
        }
        val valueMap = Unit
        // The key is the constant Unit, so expand runs once per entry into composition and is not
        // relaunched by recomposition.
        LaunchedEffect(valueMap) {
            sheetDragState.expand()
        }
        val payerDonationLoadEvent =
            Modifier.width(lambdaNavController).safeDrawingPadding()
        // The click action is remembered per activity, so the modifier chain gets the same lambda
        // on each recomposition.
        val screenState = remember(activity) {
            FinishActivityAction(activity, 0) as () -> Unit
        }
        val playerEventLoad =
            payerDonationLoadEvent.clickable(onClick = screenState)
        // Rebuilt only when the event string, activity or NavController changes, so the sheet
        // keeps one dismiss handler otherwise.
        val goalViewModel = remember(exoPlayerEvent, activity, playerError) {
            FinishOrNavigateUp(0, exoPlayerEvent, playerError, activity)
        }
        // A null exoPlayerEvent reaches the content as "direct_donation".
        val onPlayerError: @Composable ColumnScope.() -> Unit = {
            GoalSheetContent(
                tabletSheetWidth,
                boxWithConstraintsScope,
                exoPlayerEvent ?: "direct_donation",
                playerError,
                modalScrollChannel,
                sheetDragState
            )(this, currentComposer, 0)
        }
        ModalBottomSheet(
            modifier = playerEventLoad,
            onDismissRequest = goalViewModel,
            sheetState = sheetDragState,
            dragHandle = { GoalSheetHeader(activity)() },
            contentWindowInsets = { (ComposableSingletonLambda.setGoalWindowInsets as (Composer, Int) -> WindowInsets)(currentComposer, 0) },
            content = onPlayerError
        )
        return Unit
    }
}

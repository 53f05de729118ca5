/*
 * Builds two donation screens in Compose: a grid for picking one of seventeen goals, and a
 * sheet-based screen for setting a goal. SelectGoalContent looks up each goal's label, image and
 * colour from resources during composition. It then passes the list and the selection callback
 * into the grid content builder. SetGoalScreen creates an expanded sheet state once and runs the
 * skip-ads donation action on first composition. It then draws the sheet content inside a
 * constraint-aware box, using the host activity.
 */
package app.donations.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.donations.ui2.Goal
import app.executors.DonationTextStyles.Companion.scaledSp
import app.theme.AppTypography
import com.samsung.sree.R

@Composable
fun SelectGoalContent(columns: Int, onSelected: (Goal) -> Unit) {
    // Goal numbers run from 1 to 17, and each when maps a number to its matching resource; the
    // else branch supplies goal 1, so index 1 and any unmatched value both resolve to the first
    // goal's resources.
    val goals = (1..17).map { idx ->
        val stringRes = when (idx) {
            2 -> R.string.goal_2; 3 -> R.string.goal_3; 4 -> R.string.goal_4; 5 -> R.string.goal_5
            6 -> R.string.goal_6; 7 -> R.string.goal_7; 8 -> R.string.goal_8; 9 -> R.string.goal_9
            10 -> R.string.goal_10; 11 -> R.string.goal_11; 12 -> R.string.goal_12
            13 -> R.string.goal_13; 14 -> R.string.goal_14; 15 -> R.string.goal_15
            16 -> R.string.goal_16; 17 -> R.string.goal_17; else -> R.string.goal_1
        }

        val drawableRes = when (idx) {
            2 -> R.drawable.img_goal_2; 3 -> R.drawable.img_goal_3; 4 -> R.drawable.img_goal_4
            5 -> R.drawable.img_goal_5; 6 -> R.drawable.img_goal_6; 7 -> R.drawable.img_goal_7
            8 -> R.drawable.img_goal_8; 9 -> R.drawable.img_goal_9; 10 -> R.drawable.img_goal_10
            11 -> R.drawable.img_goal_11; 12 -> R.drawable.img_goal_12
            13 -> R.drawable.img_goal_13; 14 -> R.drawable.img_goal_14; 15 -> R.drawable.img_goal_15
            16 -> R.drawable.img_goal_16; 17 -> R.drawable.img_goal_17; else -> R.drawable.img_goal_1
        }

        val colorRes = when (idx) {
            2 -> R.color.goal_2
            3 -> R.color.goal_3; 4 -> R.color.goal_4; 5 -> R.color.goal_5; 6 -> R.color.goal_6
            7 -> R.color.goal_7; 8 -> R.color.goal_8; 9 -> R.color.goal_9; 10 -> R.color.goal_10
            11 -> R.color.goal_11; 12 -> R.color.goal_12; 13 -> R.color.goal_13
            14 -> R.color.goal_14; 15 -> R.color.goal_15; 16 -> R.color.goal_16
            17 -> R.color.goal_17
            else -> R.color.goal_1
        }

        // Resources are looked up inside the composable, so labels follow the current
        // configuration before uppercasing; goal 5, for example, yields the goal_5 text in
        // capitals with img_goal_5 and colour goal_5.
        Goal(
            goalNo = idx,
            label = stringResource(id = stringRes).uppercase(),
            image = painterResource(id = drawableRes),
            color = colorResource(id = colorRes)
        )
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            text = stringResource(id = R.string.donation_goal_screen_title),
            modifier = Modifier
                .padding(bottom = 20.dp)
                .align(Alignment.CenterHorizontally),
            color = colorResource(id = R.color.card_title_text),
            fontSize = scaledSp(18),
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.samsungOneRegularFamily
        )

        // GridCells.Fixed applies the caller's columns count to every row, and items are spaced 16
        // dp apart both horizontally and vertically.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 4.dp),
            state = rememberLazyGridState(),
            contentPadding = PaddingValues(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            content = remember(onSelected, goals) { DonationLambda(0, goals, onSelected) } as LazyGridScope.() -> Unit
        )
    }
}

@Composable
internal fun SetGoalScreen(
    navController: NavController,
    goalTitle: String?,
    goalAmount: Long?,
    checkLoginState: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val activity = LocalActivity.current
    val density = LocalDensity.current
    // The sheet state is created once per entry into composition with the current density and
    // opens fully expanded; this flag does not rule out the partially expanded state.
    val sheetState = remember {
        SheetState(
            skipPartiallyExpanded = false,
            density = density,
            initialValue = SheetValue.Expanded,
            confirmValueChange = SwitchLambda2(3) as (SheetValue) -> Boolean
        )
    }

    val skipAdsDonation = remember(goalTitle, checkLoginState) { SkipAdsDonationAction(goalTitle, checkLoginState) }
    // Because the effect is keyed on Unit, it runs once when the screen enters composition; a new
    // action remembered after goalTitle or checkLoginState changes is not invoked by it.
    LaunchedEffect(Unit) { skipAdsDonation() }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // The host activity must be present, because the non-null assertion throws otherwise; the
        // returned block is invoked with the box scope so the sheet content runs within that
        // scope.
        SetGoalSheetContent(activity!!, goalTitle, navController, sheetState, coroutineScope, goalAmount)(this)
    }
}

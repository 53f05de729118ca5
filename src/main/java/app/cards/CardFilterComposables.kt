/*
 * Draws a rounded header card with a bold title on the left and an 88dp goal tile on the right.
 * CardFilterInfo picks the palette from the app's night-mode setting, builds the title from the
 * selected goal and passes the same number to GoalTile. Both composables call
 * AppUtils.isValidGoalNumber, so an invalid or missing goal shows the generic title and the
 * generic image together.
 */
@file:JvmName("CardFilterComposables")

package app.cards

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core4.AppUtils
import app.executors.DonationTextStyles
import app.theme.AppTypography
import app.theme.ColorPalette
import com.samsung.sree.R

@Composable
fun CardFilterInfo(goalSelected: Int?) {
    // An explicit app-level night mode overrides the system setting. Any other mode, such as
    // follow-system, falls back to isSystemInDarkTheme.
    val isNight = when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_NO -> false
        AppCompatDelegate.MODE_NIGHT_YES -> true
        else -> isSystemInDarkTheme()
    }
    val bgColor = if (isNight) ColorPalette.Swatch10 else Color.White
    // Color.Unspecified lets Text use its default color in day mode instead of a forced one.
    val titleColor = if (isNight) ColorPalette.Swatch11 else Color.Unspecified

    // A null goal becomes 0 and then goes through the same validity check as any other number.
    val selectedGoal = goalSelected ?: 0
    val titleText: String = if (AppUtils.isValidGoalNumber(selectedGoal)) {
        // replace changes every ": " in the title, not only the first one.
        val raw = stringResource(AppUtils.goalNumberTitleRes(selectedGoal))
        // The text after the goal title's colon goes on its own line.
        raw.replace(": ", ":\n")
    } else {
        stringResource(R.string.zen_supported_goals_title)
    }

    // clip comes before background, so the fill follows the 26dp rounded corners.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(26.dp))
            .background(bgColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row is 120dp tall with 16dp padding above and below, which leaves 120 - 32 = 88dp of
        // content height, matching the 88dp tile box.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .padding(start = 26.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives the title all the width left after the 16dp spacer and the 88dp
            // tile, so a long title wraps instead of pushing the tile out.
            Text(
                text = titleText,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                color = titleColor,
                fontSize = DonationTextStyles.textSize(18),
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.sharpSansFamily,
                textAlign = TextAlign.Start
            )

            Spacer(modifier = Modifier.width(16.dp))

            Box(
                modifier = Modifier
                    .width(88.dp)
                    .height(88.dp)
                    .align(Alignment.CenterVertically),
                contentAlignment = Alignment.TopStart
            ) {
                GoalTile(selectedGoal)
            }
        }
    }
}

@Composable
fun GoalTile(value: Int) {
    // colorResource and painterResource run only for valid numbers, so an invalid number never
    // reaches the per-goal resource lookups.
    if (AppUtils.isValidGoalNumber(value)) {
        val bg = colorResource(AppUtils.goalColorRes(value))
        val painter = painterResource(AppUtils.tileDrawableRes(value))
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(bg),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Numeric label
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = value.toString(),
                    color = Color.White,
                    fontSize = DonationTextStyles.textSize(32),
                    fontFamily = AppTypography.giorgioSansFamily
                )
            }
            // Icon
            Image(
                painter = painter,
                contentDescription = stringResource(AppUtils.goalTitleRes(value)),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 8.dp)
            )
        }
    } else {
        // The fallback image has no content description and no number label, and it fills the
        // whole box.
        val painter = painterResource(R.drawable.ic_your_supported_goals)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}

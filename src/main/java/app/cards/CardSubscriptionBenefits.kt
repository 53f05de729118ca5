/*
 * Draws the premium benefits card in Compose: a blue title bar, then a row for the ad-free setting
 * with an on/off label and a toggle, a divider, and a row that names the wallpaper benefit beside
 * its icon. The caller owns the ad-free state. adsFreeEnabled sets both the label and the toggle,
 * and taps go back through onCheckedChange, so the card only changes when the caller passes a new
 * value. Night mode swaps the background and text colours for palette swatches.
 */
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.ToggleViewFactory
import app.executors.DonationTextStyles
import app.theme.AppTypography
import app.theme.ColorPalette
import com.samsung.sree.R

/**
 * Only isNightMode has a default, and it comes first, so a caller who leaves it out must name
 * adsFreeEnabled and can pass onCheckedChange as a trailing lambda.
 */
@Composable
fun CardSubscriptionBenefits(
    // Follows the app's night mode setting, falling back to the system theme.
    isNightMode: Boolean = when (AppCompatDelegate.getDefaultNightMode()) {
        // isSystemInDarkTheme is itself composable, which is why the default can call it.
        AppCompatDelegate.MODE_NIGHT_NO -> false
        AppCompatDelegate.MODE_NIGHT_YES -> true
        else -> isSystemInDarkTheme()
    },
    adsFreeEnabled: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (isNightMode) ColorPalette.Swatch10 else Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title bar uses blue_master with white text in both themes, so night mode does not
        // change it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.blue_master))
                .padding(20.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // Text sizes go through DonationTextStyles.textSize: 18 for headings and 14 for the
            // on/off labels.
            Text(
                text = stringResource(R.string.card_premium_title),
                color = Color.White,
                fontSize = DonationTextStyles.textSize(18),
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.sharpSansFamily
            )
        }
        Row(
            Modifier
                .fillMaxWidth()
                .padding(20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width left after the toggle is measured,
            // and the 16dp end padding keeps long labels off the toggle.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // By day Color.Unspecified lets the text take its colour from the surrounding text
                // style rather than a fixed colour.
                Text(
                    text = stringResource(id = R.string.settings_ads),
                    color = if (isNightMode) ColorPalette.Swatch11 else Color.Unspecified,
                    fontSize = DonationTextStyles.textSize(18),
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.robotoFamily
                )
                Spacer(modifier = Modifier.height(2.dp))
                // The label mirrors adsFreeEnabled: true shows the "on" string in blue_master;
                // false shows "off" in Swatch12 at night or Swatch17 by day.
                if (adsFreeEnabled) {
                    Text(
                        text = stringResource(R.string.on),
                        color = colorResource(R.color.blue_master),
                        fontSize = DonationTextStyles.textSize(14),
                        fontFamily = AppTypography.robotoFamily
                    )
                } else {
                    Text(
                        text = stringResource(R.string.off),
                        color = if (isNightMode) ColorPalette.Swatch12 else ColorPalette.Swatch17,
                        fontSize = DonationTextStyles.textSize(14),
                        fontFamily = AppTypography.robotoFamily
                    )
                }
            }
            // The toggle gets the same adsFreeEnabled value as the label, so for any one call the
            // two agree.
            SreeToggleButton(adsFreeEnabled, onCheckedChange)
        }
        // The divider is inset 16dp from each side, while the rows pad 20dp.
        HorizontalDivider(
            Modifier.padding(start = 16.dp, end = 16.dp),
            color = colorResource(R.color.dividing_grey)
        )
        // The wallpaper row has no control; it only shows the benefit text next to its icon.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.card_premium_sub_wallpaper),
                    color = if (isNightMode) ColorPalette.Swatch11 else Color.Unspecified,
                    fontSize = DonationTextStyles.textSize(18),
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.robotoFamily
                )
            }
            // With a null contentDescription, accessibility services skip the icon and read the
            // text beside it.
            Image(
                painter = painterResource(R.drawable.wallapper_icon),
                contentDescription = null
            )
        }
    }
}

@Composable
fun SreeToggleButton(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // AndroidView calls ToggleViewFactory(28) once to create the view and runs update after
    // creation and on recomposition. Each run builds a new ToggleFunction from 0, the current
    // checked value and the callback, and applies it to that view, so the checked state is pushed
    // in from here each time.
    AndroidView(
        factory = ToggleViewFactory(28),
        modifier = modifier,
        update = { ToggleFunction(0, checked, onCheckedChange)(it) }
    )
}

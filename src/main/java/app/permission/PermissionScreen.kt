/*
 * Lays out the notification-permission screen as one scrollable column. From top to bottom it
 * holds a title, an "optional" label, a row with the notification icon plus its name and
 * description, a longer description, and a button pushed to the bottom. The caller supplies the
 * button through two callables: getButtonText is called during every composition to get the label,
 * and onNextClicked is wrapped once in a DelegatingAction and remembered as the click handler.
 * Only the width and height of the column depend on isLandscape.
 */
package app.permission

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.donations.ui.DelegatingAction
import app.compose2.dpToSp
import app.theme.AppTypography
import app.theme.ColorPalette
import app.ui.compose2.BlueButton
import com.samsung.sree.R

@Composable
fun PermissionScreen(isLandscape: Boolean, getButtonText: () -> Any, onNextClicked: () -> Any) {

    // Landscape takes 55% of the width at full height; portrait takes the whole screen. The
    // padding comes after verticalScroll, so it sits inside the scrolled content and scrolls with
    // it.
    val screenModifier =
        Modifier
            .let {
                if (isLandscape)
                    it
                        .fillMaxWidth(0.55f)
                        .fillMaxHeight()
                else
                    it
                        .fillMaxSize()
            }
            .verticalScroll(rememberScrollState())
            .padding(start = 38.dp, top = 100.dp, end = 38.dp, bottom = 30.dp)

    Column(
        modifier = screenModifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        // Font sizes here are given in dp and passed through dpToSp rather than written as sp.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.permissions_title),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.titleMedium,
            fontSize = 25.dp.dpToSp(),
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(70.dp))

        // The color follows the system dark theme: Swatch11 when dark, Swatch17 when light.
        Text(
            text = stringResource(id = R.string.permissions_optional_label),
            fontFamily = AppTypography.robotoFamily,
            color = if (isSystemInDarkTheme()) ColorPalette.Swatch11 else ColorPalette.Swatch17
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 17.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // The text beside the icon names it, so the icon has no content description.
            Icon(
                painter = painterResource(id = R.drawable.notification_icon),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSecondary
            )

            Column(
                modifier = Modifier.padding(start = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = stringResource(id = R.string.notifications),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 16.dp.dpToSp(),
                    fontFamily = AppTypography.robotoFamily,
                )

                // Swatch12 is used in both light and dark themes, unlike the theme-dependent
                // secondary texts.
                Text(
                    text = stringResource(id = R.string.notifications_description),
                    color = ColorPalette.Swatch12,
                    fontSize = 13.dp.dpToSp(),
                    fontFamily = AppTypography.robotoFamily,
                )
            }
        }

        // This uses the same dark or light swatch choice as the "optional" label above.
        Text(
            modifier = Modifier.padding(top = 44.dp),
            text = stringResource(id = R.string.permissions_description),
            fontSize = 14.dp.dpToSp(),
            fontFamily = AppTypography.robotoFamily,
            color = if (isSystemInDarkTheme()) ColorPalette.Swatch11 else ColorPalette.Swatch17
        )

        // Spacer with weight to push the BlueButton to the bottom
        Spacer(modifier = Modifier.weight(1f))

        // Centering overrides the column's Start alignment for the button alone. The inset padding
        // keeps it clear of the system bars. The label is cast to String, so getButtonText must
        // return one, as the index 0 action does. The wrapped click is remembered against
        // onNextClicked and is rebuilt only when that callable changes.
        BlueButton(
            modifier = Modifier
                .width(240.dp)
                .padding(top = 20.dp)
                .align(Alignment.CenterHorizontally)
                .windowInsetsPadding(insets = WindowInsets.systemBars),
            text = getButtonText() as String,
            0f,
            onClick = remember(onNextClicked) { DelegatingAction(onNextClicked, 24) } as () -> Unit
        )
    }
}

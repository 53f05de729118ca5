/*
 * Explains the optional notification permission and then either requests POST_NOTIFICATIONS or
 * closes when the user taps the button. On creation it renders PermissionScreen in SreeTheme and
 * records in preferences that permissions were checked. PermissionScreen reads the current grant
 * state to choose the button label. The click handler reads that state again to decide between
 * launching the request through permissionLauncher and finishing. Whatever the user answers in the
 * system dialog, the launcher callback finishes the activity, so the screen closes after any
 * request.
 */
package com.samsung.sree.ui.compose

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.di.PrefKey as AppPrefs
import com.samsung.sree.R
import com.samsung.sree.ui.BaseActivity
import common.sp
import components.ActionButton
import theme.AppColors
import theme.AppFonts
import app.core4.AppUtils

class PermissionActivity : BaseActivity() {
    /**
     * Registered in a field initializer so it exists before the activity is started, as the
     * Activity Result API requires. The callback ignores the granted flag and finishes in both
     * cases.
     */
    private val permissionLauncher =
        registerForActivityResult(RequestPermission()) {
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            SreeTheme {
                PermissionScreen()
            }
        }
        // Set on every onCreate, including recreation after a configuration change, and before the
        // user has acted. The flag therefore records that the screen was shown, not that
        // permission was granted.
        AppPrefs.PERMISSIONS_CHECKED.setBoolean(true)
    }

    @Composable
    fun PermissionScreen() {
        val isTablet = AppUtils.isTablet(this)
        // Runtime notification permission exists only from API 33 (TIRAMISU); on older releases
        // this is false, so the label reads Close and a tap finishes. Example: API 34 with the
        // permission not yet granted gives true and the label Next.
        val areNotificationsDenayed = SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(
                    this,
                    POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED

        // While notifications are still denied the button leads on to the permission request
        val actionButtonText =
            if (areNotificationsDenayed) getString(R.string.next) else getString(
                R.string.close
            )

        // Re-checks the permission at click time instead of reusing areNotificationsDenayed, so
        // the choice follows the grant state at the moment of the tap.
        val onActionButtonClick = {
            if (SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(
                    this,
                    POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The result arrives in the permissionLauncher callback, which finishes the
                // activity.
                permissionLauncher.launch(POST_NOTIFICATIONS)
            } else {
                finish()
            }
        }

        // On tablets the column takes 55% of the width and the full height; on other devices it
        // fills the screen. Vertical scrolling keeps all content reachable on short screens.
        Column(
            modifier = Modifier
                .then(
                    if (isTablet) Modifier.fillMaxWidth(0.55f).fillMaxHeight() else Modifier
                        .fillMaxSize()
                )
                .verticalScroll(rememberScrollState())
                .padding(start = 38.dp, top = 100.dp, end = 38.dp, bottom = 30.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.permissions_title),
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 25.dp.sp(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(70.dp))
            Text(
                text = stringResource(id = R.string.permissions_optional_label),
                color = if (isSystemInDarkTheme()) AppColors.secondaryTextDark else AppColors.secondaryTextLight,
                fontFamily = AppFonts.defaultFamily
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 17.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a null contentDescription, accessibility services skip the icon, and the
                // texts beside it carry its meaning.
                Icon(
                    painter = painterResource(id = R.drawable.notification_icon),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSecondary,
                )
                Column(
                    modifier = Modifier.padding(start = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.notifications),
                        color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 16.dp.sp(),
                        fontFamily = AppFonts.defaultFamily
                    )
                    Text(
                        text = stringResource(id = R.string.notifications_description),
                        color = AppColors.descriptionText,
                        fontSize = 13.dp.sp(),
                        fontFamily = AppFonts.defaultFamily
                    )
                }
            }
            Text(
                text = stringResource(id = R.string.permissions_description),
                modifier=Modifier.padding(top = 44.dp),
                color = if (isSystemInDarkTheme()) AppColors.secondaryTextDark else AppColors.secondaryTextLight,
                fontSize = 14.dp.sp(),
                fontFamily = AppFonts.defaultFamily,
            )
            Spacer(modifier = Modifier.weight(1f))
            // The button is centered on its own while the other content stays start-aligned.
            // windowInsetsPadding keeps it clear of the system bars.
            ActionButton(
                modifier = Modifier
                    .width(240.dp)
                    .padding(top = 20.dp)
                    .align(Alignment.CenterHorizontally)
                    .windowInsetsPadding(WindowInsets.systemBars),
                text = actionButtonText,
                onClick = onActionButtonClick
            )
        }
    }
}

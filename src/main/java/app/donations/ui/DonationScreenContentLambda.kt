/*
 * Builds the donation screen content as a composable lambda that takes a Composer and a change
 * mask. When composition cannot skip, it opens optional trace events and fills the available space
 * inside a BoxWithConstraints. It then passes every captured argument to DonationScreenBody within
 * that scope.
 */
package app.donations.ui

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.donations.navigation.composeWith
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class DonationScreenContentLambda(
    private val padding: Boolean,
    private val onClick: Boolean,
    private val onClose: () -> Unit,
    private val windowInsets: String?,
    private val context: Context,
    private val consentManager: @Composable () -> Unit,
    private val left: () -> Unit,
    private val activity: Activity?
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The group is skipped only when the low two bits of changed equal 2 and the composer
        // allows skipping; otherwise the content is recomposed.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace start and end are each guarded by isTraceInProgress, so both run only while
            // tracing is active.
            if (isTraceInProgress()) {
                traceEventStart(
                    -877171819,
                    changed,
                    -1,
                    "com.samsung.sree.donations.presentation.ui.screens.DonationScreenContent.<anonymous> (DonationScreen.kt:152)"
                )
            }
            composeWith(composer) {
                // The box fills the space with 60dp removed at the top and 30dp at the bottom.
                BoxWithConstraints(
                    Modifier.fillMaxSize()
                        .padding(top = 60.dp, bottom = 30.dp)
                ) {
                    // A null windowInsets is passed on as an empty string, and the body is invoked
                    // with the BoxWithConstraints scope as its receiver.
                    DonationScreenBody(padding, onClick, onClose, windowInsets.orEmpty(), context, consentManager, left, activity)(this)
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}

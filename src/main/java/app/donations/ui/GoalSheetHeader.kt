/*
 * Draws the bottom sheet's header: a close button in the top-left corner that finishes the
 * activity, and a centred drag handle.
 */
package app.donations.ui

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.samsung.sree.R

class GoalSheetHeader(val activity: Activity) {

    @Composable
    operator fun invoke() {
        // zIndex(1f) draws this box above sibling content that has a lower z-index.
        Box(modifier = Modifier.fillMaxWidth().zIndex(1f), contentAlignment = Alignment.TopStart) {
            // Keyed on activity, so recompositions reuse the same click lambda and a new one is
            // made only when the activity changes.
            val onCloseRequest = remember(activity) { { activity.finish() } }
            IconButton(
                onClick = onCloseRequest,
                modifier = Modifier.align(Alignment.TopStart).padding(5.dp),
                content = DonationLambdas.goalCloseIconLambda as @Composable () -> Unit
            )
            val color = colorResource(R.color.tab_background)
            BottomSheetDefaults.DragHandle(color = color, modifier = Modifier.align(Alignment.TopCenter))
        }
    }
}

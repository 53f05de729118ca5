/*
 * When a slot request arrives and the visibility flag is set, binds the host's ad to its view.
 */
package ads.nativead

import android.content.Context
import androidx.compose.runtime.MutableState
import ads.model.AdSlotRequest

internal class VisibilityCallback(
    private val context: Context,
    private val host: AdViewState,
    private val visibleState: MutableState<Boolean>,
    private val kind: Int
) : (AdSlotRequest) -> Unit {
    override fun invoke(request: AdSlotRequest) {
        when(kind) {
            0 -> {
            // The check reads the state's value at call time, so nothing happens while it is
            // false.
            if (visibleState.value) {
                AdViewHelper.bindAdView(context, host)
                // adView is read after bindAdView, so a view set by that call is the one bound.
                // bindView is skipped when there is no view or host.ad is null.
                val adView = host.adView
                if (adView != null) {
                    host.ad?.bindView(adView)
                }
                }
            }
        else -> {
            if (visibleState.value) {
                AdViewHelper.bindAdView(context, host)
                val adView = host.adView
                if (adView != null) {
                    host.ad?.bindView(adView)
                }
            }
        }
        }
    }
}

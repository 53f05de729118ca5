/*
 * Links a native ad's loading and release to an Android lifecycle. Each event the observer handles
 * maps to one AdViewHelper call or coroutine launch, all acting on the shared AdViewState and the
 * two MutableState flags it was built with.
 */
package ads.nativead

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.transition.TransitionManager
import ads.model.AdPlacementSpec
import curation.FeedAdCurator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LifecycleStateObserver(
    private val `$adState`: AdViewState,
    private val `$lifecycleScope`: CoroutineScope,
    private val `$showAd`: MutableState<Boolean>,
    private val `$headerView`: FeedAdCurator,
    private val `$adSheetDetails`: AdPlacementSpec,
    private val `$context`: Context,
    private val `$shouldDestroy`: MutableState<Boolean>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    // releaseAd runs here and again on ON_DESTROY, so it brackets each create and
                    // destroy cycle of the owner.
                    AdViewHelper.releaseAd(`$adState`)
                }

                Lifecycle.Event.ON_START -> {
                    // Each ON_START launches a new coroutine in the given scope. A stop followed
                    // by a start therefore runs AdLoadCoroutine again with the same state objects.
                    `$lifecycleScope`.launch {
                        AdLoadCoroutine(
                            `$adState`,
                            `$headerView`,
                            `$adSheetDetails`,
                            `$context`,
                            `$showAd`,
                            `$shouldDestroy`
                        )
                    }
                }

                Lifecycle.Event.ON_STOP -> {
                    // mark as not visible
                    `$showAd`.value = false
                    // Hiding the ad does not stop transitions already running on the frame, so
                    // they are ended here.
                    TransitionManager.endTransitions(`$adState`.frame)
                }

                Lifecycle.Event.ON_DESTROY -> {
                    AdViewHelper.releaseAd(`$adState`)
                }

                else -> {}
            }

    }
}

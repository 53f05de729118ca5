/*
 * Composable that hosts an Android View built from the player and ties setup and cleanup to
 * Compose effects. Each helper is held by remember, keyed on what it captures, then invoked with
 * the effect scope; its result must be a DisposableEffectResult or the cast throws. One effect
 * follows the lifecycle owner, while two keyed on Unit run once on entry and dispose on exit.
 */
package app.ui2

import androidx.compose.runtime.Composable
import android.view.View
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import app.core4.AppUtils
import app.cards.PlayerPrepareListener
import app.donations.ui.SwitchLambda3
import com.samsung.sree.db.DbActionDispatcher

@Composable
fun WatchTutorialVideoPlayer(
    modifier: Modifier,
    exoPlayer: ExoPlayer,
    onClose: () -> Unit,
    onStart: () -> Unit
) {

    val activeContext = AppUtils.activeContext
    val coroutineScope2 = rememberCoroutineScope()
    // rememberUpdatedState lets the helper built below read the newest lifecycle owner without
    // being recreated.
    val stateOfLifecycle = rememberUpdatedState(LocalLifecycleOwner.current)


    val playerListener = PlayerPrepareListener(exoPlayer, 1)


    val lifecycleOwner = stateOfLifecycle.value
    val function0 = remember(exoPlayer, onStart, coroutineScope2, stateOfLifecycle) {
        SwitchLambda3(17, exoPlayer, onStart, coroutineScope2, stateOfLifecycle)
    }
    DisposableEffect(lifecycleOwner) { function0(this) as DisposableEffectResult }


    val function1 = remember(playerListener, exoPlayer) {
        DbActionDispatcher(29, exoPlayer, playerListener)
    }
    DisposableEffect(Unit) { function1(this) as DisposableEffectResult }



    val v = remember(activeContext, exoPlayer) {
        HeaderClickHandler(0, activeContext, exoPlayer)
    }
    // The factory runs once to create the view and receives the AndroidView's own context as its
    // argument.
    AndroidView(
        factory = { v(it) as View },
        modifier = modifier
    )


    val z = remember(onClose) {
        androidx.room.CallbackInvoker(onClose, 3)
    }
    DisposableEffect(Unit) { z(this) as DisposableEffectResult }

}

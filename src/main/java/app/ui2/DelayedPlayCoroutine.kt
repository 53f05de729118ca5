/*
 * Runs by hand the state machine of a suspend lambda that waits 200 ms and then starts the
 * captured player. invoke builds a fresh instance through create and calls invokeSuspend on it.
 * The first pass starts the delay and returns the suspended marker, and the delay later resumes
 * the same object with label 1, so play runs once, after the wait.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui2

import androidx.media3.exoplayer.ExoPlayer
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Coroutine body that waits 200 ms and then starts playback.
internal class DelayedPlayCoroutine(val player: ExoPlayer, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        DelayedPlayCoroutine(player, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as CoroutineScope, completion as Continuation<*>) as DelayedPlayCoroutine)
            .invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                // Set before delay is called, so the later resume takes the label 1 branch instead
                // of starting the wait again.
                label = 1
                val pause: suspend (Long) -> Unit = ::delay
                if ((pause as (Long, Continuation<Unit>) -> Any?)(200L, this as Continuation<Unit>) === suspended) {
                    return suspended
                }
            }

            1 -> {
                result.getOrThrow()
            }

            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        player.play()
        return Unit
    }
}

/*
 * Sequential shake: each animateTo suspends until done, giving four 200 ms swings and a 100 ms
 * return to 0, 900 ms in all, with the default tween easing.
 */
package app.donations.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

/**
 * Swings the value between 12 and -12 twice, then settles it at zero.
 */
class ShakeRepeatAnimation(val animatable: Animatable<Float, AnimationVector1D>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repeat(2) {
            animatable.animateTo(12.0f, tween(durationMillis = 200))
            animatable.animateTo(-12.0f, tween(durationMillis = 200))
        }
        animatable.animateTo(0.0f, tween(durationMillis = 100))
    }
}

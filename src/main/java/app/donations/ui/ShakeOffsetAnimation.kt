/*
 * Sequential animation: each animateTo suspends until its target is reached, so the 300 ms move
 * toward -40 finishes before the 500 ms return starts, about 800 ms in all.
 */
package app.donations.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

/**
 * Moves the value up to -40 and then eases it back to zero.
 */
class ShakeOffsetAnimation(val animatable: Animatable<Float, AnimationVector1D>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(-40.0f, tween(durationMillis = 300, easing = FastOutSlowInEasing))
        animatable.animateTo(0.0f, tween(durationMillis = 500, easing = LinearOutSlowInEasing))
    }
}

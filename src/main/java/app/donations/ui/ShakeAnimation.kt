/*
 * Suspends while moving the offset to -40 over 300 ms with fast-out-slow-in easing, then back to 0
 * over a slower 500 ms. Each step waits for the previous one, and cancelling the caller stops the
 * offset mid-way.
 */
package app.donations.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween

suspend fun ShakeAnimation(offset: Animatable<Float, AnimationVector1D>) {
    offset.animateTo(
        targetValue = -40f,
        animationSpec = tween(300, easing = FastOutSlowInEasing)
    )
    offset.animateTo(
        targetValue = 0f,
        animationSpec = tween(500, easing = LinearOutSlowInEasing)
    )
}

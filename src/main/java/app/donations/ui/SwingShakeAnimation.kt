/*
 * Shakes a float Animatable right and left twice, to 12 units each way at 200 ms per move, then
 * returns it to 0 in 100 ms. Each animateTo suspends until it finishes, so one run takes about 900
 * ms.
 */
package app.donations.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

suspend fun SwingShakeAnimation(animatable: Animatable<Float, AnimationVector1D>) {
    val shakeDuration = 200
    val shakeDistance = 12f
    val shakeCount = 2

    // Shake nach links/rechts
    repeat(shakeCount) {
        // The tween duration is fixed, so a first move from 0 covers 12 units in the same 200 ms
        // that each later 24-unit swing takes.
        animatable.animateTo(
            targetValue = shakeDistance,
            animationSpec = tween(durationMillis = shakeDuration)
        )
        animatable.animateTo(
            targetValue = -shakeDistance,
            animationSpec = tween(durationMillis = shakeDuration)
        )
    }
    // Rückkehr zur Mitte
    animatable.animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMillis = shakeDuration / 2)
    )
}

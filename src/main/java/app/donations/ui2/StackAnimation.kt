/*
 * Draws a pile of copies of one image that grows as value approaches max. A base copy is always
 * drawn, and ten scattered positions, each with its own alpha Animatable, are stacked above it.
 * When the filled count changes, a LaunchedEffect starts one coroutine per item to fade it in or
 * out with a stagger. Composition reads the alphas and draws only the items that are at least
 * partly visible, each scaled up as it fades in.
 */
package app.donations.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.random.Random

@Composable
fun GoalNoIcon(item: StackItemState, imageRes: Int,
               alpha: Float, scale: Float) {
    Image(painter = painterResource(id = imageRes),
            contentDescription = null,
            modifier = Modifier.size(175.dp)
                               .offset { item.offset }
                               .graphicsLayer (GraphicsLayerBlock(alpha = alpha, scale = scale, item))
    )
}



@Composable
fun StackAnimation(value: Float, max: Int, imageRes: Int) {
    val maxSafe = if (max >= 1) {max} else {1}
    val safeProgress = 10
    // For example, value 35 with max 100 gives 0.35 × 10 = 3.5, which truncates to 3 items; a
    // value above max still caps at 10.
    val stackHeight = (((value - 0f) / (maxSafe - 0f)) * 10).toInt().coerceIn(0, safeProgress)
    // The positions are random and are regenerated only when imageRes changes. Offsets are
    // cumulative: each item moves y by 20 to 39 up and x by -35 to 34 from the item before it,
    // with a rotation between 0 and 5.
    val items = remember(imageRes) {
        val generated = mutableListOf<StackItemState>()
        var yOffset = 0
        var xOffset = 0

        for (i in 0 until safeProgress) {
            yOffset -= Random.nextInt(20, 40)
            xOffset += Random.nextInt(-35, 35)
            val rot = Random.nextFloat() * 5f

            generated.add(StackItemState(index = i, rotation = rot, x = xOffset, y = yOffset))
        }
        generated
    }
    val animatables = remember {
        List(safeProgress) { Animatable(0f) }
    }
    var prevStackHeight by remember { mutableIntStateOf(0) }
    LaunchedEffect(stackHeight) {
        val isCleared = stackHeight == 0
        animatables.forEachIndexed { index, animatable ->
            // Each item fades in or out on its own, staggered by its position in the stack
            launch {
                val targetAlpha = if (index < stackHeight) 1f else 0f
                if (abs(animatable.value - targetAlpha) > 0.01f) {
                    // When clearing, lower items start first (item 0 at 0 ms, item 9 at 270 ms).
                    // Otherwise higher items start first (item 9 at 0 ms, item 0 at 270 ms).
                    val delayMillis = if (isCleared) index * 30L else (9 - index) * 30L
                    delay(delayMillis)
                    animatable.animateTo(
                        targetValue = targetAlpha,
                        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
                    )
                }
            }
        }
        prevStackHeight = stackHeight
    }
    // The base copy has no offset, rotation or fade, so one image shows even at zero progress.
    GoalNoIcon(StackItemState(0, 0.0f, 0, 0), imageRes, 1.0f, 1.0f)
    items.forEachIndexed { index, item ->
        val alpha = animatables[index]
        val alphaValue = alpha.value
        if (alphaValue > 0.01f) {
            // Scale grows from 0.85 at alpha 0 to 1.0 at full alpha; for example, alpha 0.5 gives
            // 0.925.
            val sV = 0.85f + (0.15f * alphaValue)
            GoalNoIcon(item, imageRes, alphaValue, sV)
        }
    }
}

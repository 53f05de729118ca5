/*
 * Applies a stack item's fade, its uniform scale and its own rotation as one graphics-layer block;
 * GoalNoIcon uses it to transform each stacked image.
 */
package app.donations.ui2

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerBlock(
    private val alpha: Float,
    private val scale: Float,
    private val state: StackItemState
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.alpha = alpha
        scope.scaleX = scale
        scope.scaleY = scale
        scope.rotationZ = state.rotation
    }
}

package androidx.recyclerview.widget

/**
 * Flings keep their normal momentum; the nearest view snaps once scrolling stops.
 */
class LoopingSnapHelper : LinearSnapHelper() {

    // Flings never pick a target position; snapping is left to the idle-state alignment.
    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager?,
        velocityX: Int, velocityY: Int
    ) = RecyclerView.NO_POSITION
}

package support

/**
 * What a HorizontalBar holds for its click: the goal row's listener (androidx.media3.common.GoalRowListener), which carries the row
 * and the goal view that the bar's click handler checks.
 */
interface BarClickListener

package app.cards

/**
 * Keeps the supported goal products together with the lastUpdate value that goes with them.
 */
internal data class CardSupportedGoalsData(val supportedGoals: List<GoalItem.Product>, val lastUpdate: Long)

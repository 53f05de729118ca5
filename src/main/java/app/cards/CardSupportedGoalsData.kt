/*
 * Pairs a Long list of supported goals with a lastUpdate value.
 */
package app.cards

data class CardSupportedGoalsData(val supportedGoals: List<Long>, val lastUpdate: Long)

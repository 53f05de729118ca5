package app.features

/**
 * The clock that AnalyticsManager hands to each performance trace (kind 3).
 */
class FeatureFlagSource(@JvmField val kind: Int)

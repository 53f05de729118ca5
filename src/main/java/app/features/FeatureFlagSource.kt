package app.features

/**
 * The clock that AnalyticsManager hands to each performance trace (kind 3). The library callbacks
 * merged into the same class stand in FeatureFlagSourceLibrary.kt, out of the build.
 */
class FeatureFlagSource(@JvmField val kind: Int)

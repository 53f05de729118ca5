package db

/**
 * A dependency its holders keep by kind and never call: the UPI donor form's view model gets kind 15, the wearable
 * client kind 8.
 */
class ArtSettings(val kind: Int)

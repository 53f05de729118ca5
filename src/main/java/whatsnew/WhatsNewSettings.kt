package whatsnew

/** The debug screen's "What's New" row owner; the row's dialog needs nothing from it. */
class WhatsNewSettings(kind: Int)

package app.stats2

/** What a stats card shows: one stat item (Single) or several in a carousel (Carousel). */
abstract class CardModel

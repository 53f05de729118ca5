package story.items

/**
 * One row of a story; viewType picks the holder in StoryAdapter: 0 title, 1 body text, 2 ad,
 * 3 image, 4 footer, 5 spacer, 6 action buttons.
 */
abstract class StoryItem(val viewType: Int)

/** The spacer row that stands in for a missing footer. */
object LogFacade : StoryItem(5)

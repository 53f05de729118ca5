package y5

/** One page of the watch's onboarding: its picture and its text. */
class FreItem(val image: Int, val text: Int)

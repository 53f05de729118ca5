package lockscreen

/** The debug screen's lock-screen section owner, held until the screen is destroyed. */
class LockscreenSettings(kind: Int)

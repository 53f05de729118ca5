package s5

/** The columns of WatchFaceProvider's cursors: a face's backgrounds (default, clock at top, clock at bottom) and its sound. */
class WatchFaceCursorColumns {
    companion object {
        fun watchFaceColumns(): Array<String> =
            arrayOf("id", "name", "description", "background_default", "background_clock_top", "background_clock_bottom")

        fun soundColumns(): Array<String> = arrayOf("id", "name", "sound")
    }
}

package editor

/** Told when a settings page changed the style, so that the preview is drawn again. */
interface PreviewListener {
    fun onPreviewChanged()
}

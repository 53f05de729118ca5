package app.art2

/** Where an art card hands the links that it opens: the lock or charge screen that shows it. */
interface ArtConfig {
    fun openUri(str: String)
}

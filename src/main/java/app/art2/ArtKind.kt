package app.art2

/**
 * Kind of an art item as the app models it: the lock-screen art types, the wallpaper media kinds
 * (IMAGE, IMAGE_V2, LOTTIE_MP4), the items whose text is their credits, and the stored
 * types that the wallpaper provider lists (UNKNOWN, LOTTIE, PICTURE, MOVABLE).
 */
enum class ArtKind {
    QUOTE,
    GLYPH,
    TEXT,
    CHARGE_SCREEN,
    HOUSE_AD,
    IMAGE,
    IMAGE_V2,
    LOTTIE_MP4,
    CREDITS,
    UNKNOWN,
    LOTTIE,
    PICTURE,
    MOVABLE;

    /** The widgets' names: a text art is drawn from its data, a quote art is an image told by its fallback. */
    companion object {
        @JvmField val DATA = TEXT
        @JvmField val FALLBACK = QUOTE
    }
}

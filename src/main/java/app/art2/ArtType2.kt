package app.art2

/**
 * Kind of an art item as the app models it: the lock-screen art types, the wallpaper media kinds
 * (IMAGE, IMAGE_V2, LOTTIE_MP4), the items whose text is their data, fallback or credits, and the stored
 * types that the wallpaper provider lists (UNKNOWN, LOTTIE, PICTURE, MOVABLE).
 */
enum class ArtType2 {
    QUOTE,
    GLYPH,
    TEXT,
    CHARGE_SCREEN,
    HOUSE_AD,
    IMAGE,
    IMAGE_V2,
    LOTTIE_MP4,
    DATA,
    FALLBACK,
    CREDITS,
    UNKNOWN,
    LOTTIE,
    PICTURE,
    MOVABLE,
}

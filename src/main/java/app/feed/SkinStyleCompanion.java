package app.feed;

/**
 * The companion object of SkinStyle; it declares no members.
 */
public final class SkinStyleCompanion {
}

/*
 * Bundles an ArtModel with hashtag text and a background colour.
 */
package app.art.binding

import app.art2.ArtModel

data class WallpaperArtData(val artModel: ArtModel, val hashTagText: String, val backgroundColor: Int)

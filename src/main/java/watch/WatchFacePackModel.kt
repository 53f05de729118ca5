/*
 * Groups watch faces under a pack id and title, with an optional store link.
 */
package watch

data class WatchFacePackModel (
    val id: String,
    val title: String,
    val storeUrl: String?,
    val watchFaces: List<WatchFaceModel>
)

/*
 * Base feed with no sources beyond the carousel and card registry.
 */
package app.feed

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle

@StabilityInferred(parameters = 1)
class FeedViewModel(handle: SavedStateHandle) : BaseFeedViewModel(handle)

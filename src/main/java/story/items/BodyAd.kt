/*
 * Ad story item; a true recycle flag makes the adapter reload instead of bind.
 */
package story.items

import ads.model.NativeAdSlot

data class BodyAd(val ad: NativeAdSlot?, var recycle: Boolean = false) : StoryItem(2)

/*
 * Wraps an ad placement spec as one page of the video pager.
 */
package impact.video

import ads.model.AdPlacementSpec

data class Ads(val ads: AdPlacementSpec): VideoPagerItem()

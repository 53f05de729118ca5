/*
 * Names a placement and gives its ad type and list of sources.
 */
package ads.model

import com.samsung.sree.ads.AdType

data class AdPlacement(
    val name: String, val adType: AdType, val sources: ArrayList<AdSource>
)

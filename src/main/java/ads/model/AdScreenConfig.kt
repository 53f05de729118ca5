/*
 * Ties a feed tab to an integer first value and ordered placement items.
 */
package ads.model

data class AdScreenConfig(
    val screen: FeedTab,
    val first: Int,
    val items: ArrayList<AdScreenConfigItem>
)

/*
 * Immutable description of one statistic: its title and value, whether it is money, its analytics
 * event and its info-text resources.
 */
package app.stats2

import com.samsung.sree.analytics.Event

data class StatItem(
    val titleResId: Int,
    val value: Long,
    val isMoney: Boolean,
    @JvmField val statEvent: Event,
    @JvmField val infoTitleResId: Int,
    @JvmField val infoSubtitleResId: Int,
    @JvmField val infoSubtitle2ResId: Int
) {
    /**
     * This shorter form always marks the item as money and sets infoSubtitle2ResId to -1.
     */
    constructor(
        titleResId: Int,
        value: Long,
        statEvent: Event,
        infoTitleResId: Int,
        infoSubtitleResId: Int
    ) : this(
        titleResId,
        value,
        true,
        statEvent,
        infoTitleResId,
        infoSubtitleResId,
        -1
    )
}

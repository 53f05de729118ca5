package app.formatting

import android.icu.text.CompactDecimalFormat
import android.icu.text.NumberFormat
import app.core4.LocaleCurrencySettings

/**
 * The number formats that the stats cards share (kind 19 is the cards' holder): built once per holder, in the user's
 * locale when first read.
 */
class StatNumberFormats(val kind: Int) {
    /** Short form of a number: 12500 shows as 12.5K (or its local form). */
    val compactLocalizedNumber: Lazy<NumberFormat> = lazy {
        CompactDecimalFormat.getInstance(LocaleCurrencySettings.getPrimaryLocale(), CompactDecimalFormat.CompactStyle.SHORT)
    }
}

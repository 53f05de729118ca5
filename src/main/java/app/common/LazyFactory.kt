package app.common

import android.icu.text.CompactDecimalFormat
import app.core4.LocaleCurrencySettings

/**
 * Builds a holder's value when it is first read. Kind 29, the stats holders' format: a number in
 * its short form in the user's locale (12500 shows as 12.5K).
 */
class LazyFactory(private val kind: Int) : () -> CompactDecimalFormat {
    override fun invoke(): CompactDecimalFormat =
        CompactDecimalFormat.getInstance(LocaleCurrencySettings.getPrimaryLocale(), CompactDecimalFormat.CompactStyle.SHORT)
}

package app.executors

import android.util.Log
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Base of the reward states of a donation price (GiftIncludedState, GiftAndAdFreeState,
 * NoRewardState), with the shared helpers that its callers name: text sizes in sp for the
 * donation screens and cards, argument and state checks, and error logging.
 */
abstract class DonationTextStyles {
    companion object {
        private const val TAG = "DonationTextStyles"

        @JvmStatic
        fun textSize(size: Int): TextUnit = size.sp

        @JvmStatic
        fun fontSize(size: Int): TextUnit = textSize(size)

        @JvmStatic
        fun scaledFontSize(size: Int): TextUnit = textSize(size)

        @JvmStatic
        fun scaledSp(size: Int): TextUnit = textSize(size)

        @JvmStatic
        fun s(size: Int): TextUnit = textSize(size)

        @JvmStatic
        fun checkArgument(condition: Boolean, message: String) {
            if (!condition) throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun checkState(condition: Boolean, message: String) {
            if (!condition) throw IllegalStateException(message)
        }

        @JvmStatic
        fun logError(message: String, e: Throwable?) {
            Log.e(TAG, message, e)
        }
    }
}

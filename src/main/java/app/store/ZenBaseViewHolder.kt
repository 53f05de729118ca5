/*
 * Base view holder for the zen list; its helper builds prompt text that ends in an info icon, and
 * each holder creates its own number format lazily.
 */
package app.store

import android.content.Context
import android.icu.text.CompactDecimalFormat
import android.text.SpannableStringBuilder
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.sree.R

import app.common.LazyFactory
import app.core4.TintedImageSpan

abstract class ZenBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        // Appends a tinted info icon that opens the given details when tapped.
        internal fun getInfoText(context: Context, prompt: String, moreUrl: String?, moreTitle: String?): SpannableStringBuilder {
            val icon = TintedImageSpan(context, R.drawable.ic_info, context.getColor(R.color.stats_info))
            val info = ZenInfoLinkSpan(context, moreUrl, moreTitle)
            val spannable = SpannableStringBuilder(prompt)
            spannable.append("  ")
            // Two spaces are appended but only the last is spanned, so the first is a gap before
            // the icon; both spans share that one character, so the tap area is exactly the icon.
            spannable.setSpan(icon, spannable.length - 1, spannable.length, 0)
            spannable.setSpan(info, spannable.length - 1, spannable.length, 0)
            return spannable
        }
    }

    /**
     * Built on first access, then reused for the life of this holder.
     */
    val lazyInfo: Lazy<CompactDecimalFormat> = lazy(LazyFactory(29))
}

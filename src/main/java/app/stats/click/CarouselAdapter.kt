/*
 * Feeds stat items into carousel cards. onCreateViewHolder inflates a card, and onBindViewHolder
 * fills its title, formatted value and two tap handlers from the item and from the shared
 * currency, multiplier and subscribed fields. StatsCardBinder.bind sets those fields and items
 * before it calls notifyDataSetChanged, so they must be in place before binding for cards to show
 * the right currency and button label.
 */
package app.stats.click

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core4.CurrencyFormats
import app.formatting.StatNumberFormats
import app.stats2.StatItem
import com.samsung.sree.R
import java.util.Locale

class CarouselAdapter : RecyclerView.Adapter<CardViewHolder>() {
    val items = ArrayList<StatItem>()
    val formatterHolder = StatNumberFormats(19)
    var currency: String? = null
    var multiplier: Double? = null
    var subscribed = false

    /**
     * Set to the current StatsCardBinder by bind and cleared on unbind or release.
     */
    @JvmField var binder: StatsCardBinder? = null

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // Reads items, formats and settings through the holder's adapter, which onCreateViewHolder
        // always sets to this adapter.
        holder.adapter.apply {
            val item = items[position]
            val titleId = item.titleResId
            holder.titleView.setText(titleId)

            val formats = formatterHolder
            val amount = item.value

            val value = holder.valueView
            if (item.isMoney) {
                val currency = currency ?: "0"
                // A null multiplier leaves the amount unscaled.
                val rate = multiplier ?: 1.0
                val amountNumber = CurrencyFormats.toCurrencyAmount("USD", amount, "", null).number
                val multiplied = amountNumber.toDouble() * rate
                // Zero-decimal currencies drop the fraction by truncating toward zero, so 10 at
                // rate 1.57 gives 15.7 and shows as 15; other currencies keep cents.
                val rounded =
                    if (CurrencyFormats.zeroDecimalCurrencies.contains(currency.uppercase(Locale.getDefault()))) {
                        multiplied.toLong().toDouble()
                    } else {
                        CurrencyFormats.roundToCents(multiplied)
                    }

                val number =
                    CurrencyFormats.prefixWithSymbol(
                        formats.compactLocalizedNumber.value.format(
                            rounded
                        ),
                        currency
                    )
                value.text = number
                value.contentDescription = number
            } else {
                val formatting = formats.compactLocalizedNumber
                val text = formatting.value.format(amount)
                // Screen readers get the full number while the text shows the compact form.
                val description = amount.toString()
                value.text = text
                value.contentDescription = description
            }

            // The last argument tells the info tap (0) from the call-to-action tap (1).
            holder.infoView.setOnClickListener(
                ItemClickListener(
                    this,
                    item,
                    0
                )
            )

            if (subscribed) holder.ctaButton.setText(R.string.subscribe_button)
            else holder.ctaButton.setText(R.string.donate)

            holder.ctaButton.setOnClickListener(
                ItemClickListener(
                    this,
                    item,
                    1
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.stats_carousel_item, parent, false)
        return CardViewHolder(this, view)
    }
}

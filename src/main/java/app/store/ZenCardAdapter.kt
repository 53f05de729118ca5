/*
 * Turns a list of ClickTarget items into stat and guide cards for a RecyclerView.
 * onCreateViewHolder maps each item's view type to a layout and a binding, and wraps them in one
 * of three holders. onBindViewHolder casts the holder back by the same type and fills it. The two
 * stat card types read the latest donation record from the database on every bind, and they return
 * without touching the views when there is none. The public items list is the only data source:
 * getItemCount and the pagination label both read its current size, and nothing here notifies
 * RecyclerView when the list changes.
 */
package app.store

import android.icu.text.CompactDecimalFormat
import android.icu.text.NumberFormat
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.core4.BitmapLoader
import app.core4.CurrencyFormats
import app.core4.TintedImageSpan
import app.events.CacheContext
import app.stats2.ClickTarget
import app.stats2.GlobalStat
import app.stats2.UserStat
import app.ui.binding.ItemBinding
import app.ui.binding.ItemDetailBinding
import com.bumptech.glide.Glide
import com.samsung.sree.R
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.db.DonationRecord
import java.util.Locale

/**
 * When spanCount is above 1, every card gets a fixed width and its pagination label is hidden.
 * eventHandler is passed to every button's ClickHandler.
 */
class ZenCardAdapter(
    private val spanCount: Int,
    private val eventHandler: CacheContext
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for all positions. Each element's type field selects the view type, and for the
     * two stat cards its subclass must match that type for anything to bind.
     */
    val items = ArrayList<ClickTarget>()
    /**
     * Type 1 builds a header card, 0 an item card and 2 a footer card. Any other value makes
     * onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Read once per created holder. In right-to-left layouts it is used to mirror the card
        // image below.
        val isRtl = parent.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.zen_global_stat, parent, false)
                // Each required child is looked up by ID, and a missing one throws through
                // missingView. A layout change that drops a view therefore fails when the card is
                // created, not when it is bound.
                val button = ViewBindings.findChildViewById<Button>(view, R.id.action)
                    ?: missingView(view, R.id.action)
                val cardArea = ViewBindings.findChildViewById<View>(view, R.id.card_area)
                    ?: missingView(view, R.id.card_area)
                // The two guidelines are fetched only to check that they exist; the results are
                // discarded.
                ViewBindings.findChildViewById<Guideline>(view, R.id.guideline)
                    ?: missingView(view, R.id.guideline)
                ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_image)
                    ?: missingView(view, R.id.guideline_image)
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
                    ?: missingView(view, R.id.image)
                val message = ViewBindings.findChildViewById<TextView>(view, R.id.message)
                    ?: missingView(view, R.id.message)
                val pagination = ViewBindings.findChildViewById<TextView>(view, R.id.pagination)
                    ?: missingView(view, R.id.pagination)
                val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle)
                    ?: missingView(view, R.id.subtitle)
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    ?: missingView(view, R.id.title)
                // The cast assumes the layout's root is a ConstraintLayout; any other root type
                // throws ClassCastException.
                val layout = view as ConstraintLayout
                val binding = ItemBinding(layout, button, cardArea, image, message, pagination, subtitle, title)
                // The view was inflated with attachToRoot false, so RecyclerView layout params are
                // set here, matching the parent in both directions by default.
                layout.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // On a multi-column grid the width is replaced by a fixed dimension. The page
                // counter is made INVISIBLE, which, unlike GONE, keeps its space in the layout.
                if (spanCount > 1) {
                    layout.layoutParams.width =
                        layout.context.resources.getDimensionPixelSize(R.dimen.zen_card_default_width)
                    pagination.visibility = View.INVISIBLE
                }
                // A scaleX of -1 flips the image horizontally around its pivot.
                image.scaleX = if (isRtl) -1.0f else 1.0f
                return ZenHeaderViewHolder(binding)
            }

            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.zen_user_stat, parent, false)
                val button = ViewBindings.findChildViewById<Button>(view, R.id.action)
                    ?: missingView(view, R.id.action)
                val cardArea = ViewBindings.findChildViewById<View>(view, R.id.card_area)
                    ?: missingView(view, R.id.card_area)
                ViewBindings.findChildViewById<Guideline>(view, R.id.guideline)
                    ?: missingView(view, R.id.guideline)
                ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_image)
                    ?: missingView(view, R.id.guideline_image)
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
                    ?: missingView(view, R.id.image)
                val message = ViewBindings.findChildViewById<TextView>(view, R.id.message)
                    ?: missingView(view, R.id.message)
                val pagination = ViewBindings.findChildViewById<TextView>(view, R.id.pagination)
                    ?: missingView(view, R.id.pagination)
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    ?: missingView(view, R.id.title)
                val layout = view as ConstraintLayout
                // Same lookups as the header card, but without a subtitle. The binding gets null
                // in that slot and a final argument of 1, where the footer passes 0.
                val binding = ItemDetailBinding(layout, button, cardArea, image, message, pagination, title, null, 1)
                layout.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                if (spanCount > 1) {
                    layout.layoutParams.width =
                        layout.context.resources.getDimensionPixelSize(R.dimen.zen_card_default_width)
                    pagination.visibility = View.INVISIBLE
                }
                image.scaleX = if (isRtl) -1.0f else 1.0f
                return ZenItemViewHolder(binding)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.zen_app_guide, parent, false)
                val button = ViewBindings.findChildViewById<Button>(view, R.id.action)
                    ?: missingView(view, R.id.action)
                val cardArea = ViewBindings.findChildViewById<View>(view, R.id.card_area)
                    ?: missingView(view, R.id.card_area)
                ViewBindings.findChildViewById<Guideline>(view, R.id.guideline)
                    ?: missingView(view, R.id.guideline)
                ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_image)
                    ?: missingView(view, R.id.guideline_image)
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
                    ?: missingView(view, R.id.image)
                val message = ViewBindings.findChildViewById<TextView>(view, R.id.message)
                    ?: missingView(view, R.id.message)
                val pagination = ViewBindings.findChildViewById<TextView>(view, R.id.pagination)
                    ?: missingView(view, R.id.pagination)
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    ?: missingView(view, R.id.title)
                val layout = view as ConstraintLayout
                val binding = ItemDetailBinding(layout, button, cardArea, image, message, pagination, title, null, 0)
                layout.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                if (spanCount > 1) {
                    layout.layoutParams.width =
                        layout.context.resources.getDimensionPixelSize(R.dimen.zen_card_default_width)
                    pagination.visibility = View.INVISIBLE
                } else {
                    // Unlike the other two types, the footer also sets VISIBLE explicitly on
                    // single-column grids.
                    pagination.visibility = View.VISIBLE
                }
                image.scaleX = if (isRtl) -1.0f else 1.0f
                return ZenFooterViewHolder(binding)
            }

            else -> {
            }
        }
        // Reached for any view type other than 0, 1 or 2.
        throw UnsupportedOperationException("Unknown view expected!")
    }

    // Reports a required view that is missing from an inflated card layout.
    private fun missingView(view: View, id: Int): Nothing {
        // getResourceName turns the numeric ID into its full package:type/name form for the
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Position 2 in a list of 5 items gets the label "3/5". The donation lookup runs on every
     * bind, including footers, which never use it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val base = holder as ZenBaseViewHolder
        val latestDonation = DatabaseProvider.database().latestDonation()
        // The current value may be null; both stat branches return early in that case and leave
        // the recycled views as they were.
        val donation = latestDonation.value as DonationRecord?
        val pagination = (position + 1).toString() + "/" + items.size
        when (getItemViewType(position)) {
            1 -> {
                if (donation == null) {
                    return
                }
                val header = base as ZenHeaderViewHolder
                val statItem = items[position]
                // An item whose type is 1 but which is not a GlobalStat is skipped the same way,
                // and its views keep their previous content.
                val stat = statItem as? GlobalStat ?: return
                val binding = header.binding

                binding.extraView.text = stat.title
                binding.detailView.text = stat.message
                binding.button.text = stat.action
                // The third ClickHandler argument differs by card type: 0 here, 2 for item cards
                // and 1 for footers.
                binding.button.setOnClickListener(ClickHandler(eventHandler, stat, 0))

                val assetPath = stat.assetPath
                val imageLoader = binding.icon
                // A non-empty local asset path takes priority over assetUrl. If both are missing,
                // the image view keeps whatever it showed before.
                if (assetPath != null && !assetPath.isEmpty()) {
                    // Clearing first cancels any Glide request still pending on this recycled
                    // view, so it cannot later overwrite the bitmap set from the asset.
                    Glide.with(binding.root.context).clear(imageLoader)
                    val bitmap = BitmapLoader.loadBitmap(assetPath)
                    imageLoader.setImageBitmap(bitmap)
                } else if (stat.assetUrl != null) {
                    Glide
                        .with(binding.root.context)
                        .load(stat.assetUrl)
                        .into(imageLoader)
                }

                binding.subtitleView.text = pagination

                val titleView = binding.titleView
                // The compact formatter comes from the holder, so every bind of that holder shares
                // it.
                val formatValue: CompactDecimalFormat = header.lazyInfo.value
                // There are three title modes: money stats, the zen_donations key, and any other
                // stat, which is shown as a plain compact number with no info text or links.
                if (stat.isMoney) {
                    val context = titleView.context
                    val amount = donation.amount
                    val currency = donation.name
                    // The stat value goes through toCurrencyAmount with USD and is then multiplied
                    // by the record's amount. The record's name is used as the currency code.
                    val converted =
                        CurrencyFormats.toCurrencyAmount("USD", stat.dataValue, "", null).number.toDouble() * amount
                    // For currencies listed as zero-decimal the value is truncated toward zero, so
                    // 3.7 becomes 3.0. All other currencies go through roundToCents.
                    val isZeroDecimal =
                        CurrencyFormats.zeroDecimalCurrencies.contains(currency.uppercase(Locale.getDefault()))
                    val rounded = if (isZeroDecimal) { converted.toLong().toDouble() }
                    else { CurrencyFormats.roundToCents(converted) }
                    // The compact formatter may shorten large values, and the currency symbol is
                    // attached only after formatting.
                    val formatted = formatValue.format(rounded)
                    val prefixed = CurrencyFormats.prefixWithSymbol(formatted, currency)
                    titleView.text = ZenBaseViewHolder.getInfoText(context, prefixed, stat.title, stat.message)
                    // LinkMovementMethod lets clickable spans in the info text receive taps;
                    // without it they would render but not respond.
                    titleView.setMovementMethod(LinkMovementMethod.getInstance())
                } else if (stat.key == "zen_donations") {
                    val context = titleView.context
                    val formatted = formatValue.format(stat.dataValue)
                    titleView.text = ZenBaseViewHolder.getInfoText(context, formatted, stat.title, stat.message)
                    titleView.setMovementMethod(LinkMovementMethod.getInstance())
                } else {
                    val value = stat.dataValue
                    titleView.text = formatValue.format(value)
                }
            }

            0 -> {
                if (donation == null) {
                    return
                }
                // Item cards put the title in detailView. The message appears only inside the
                // money info text and is not shown for coin values.
                val item = base as ZenItemViewHolder
                val statItem = items[position]
                val stat = statItem as? UserStat ?: return
                val binding = item.binding

                binding.detailView.text = stat.title

                binding.button.text = stat.action
                binding.button.setOnClickListener(ClickHandler(eventHandler, stat, 2))

                val assetPath = stat.assetPath
                val imageLoader = binding.icon
                if (assetPath != null && !assetPath.isEmpty()) {
                    val bitmap = BitmapLoader.loadBitmap(assetPath)
                    imageLoader.setImageBitmap(bitmap)
                } else if (stat.assetUrl != null) {
                    Glide
                        .with(binding.root.context)
                        .load(stat.assetUrl)
                        .into(imageLoader)
                }

                binding.subtitleView.text = pagination

                val titleView = binding.titleView
                val dataValue = stat.dataValue
                if (stat.isMoney) {
                    val context = titleView.context
                    val amount = donation.amount
                    // toAmount combines the stat value with the donation amount. formatMoney is
                    // then given the record's name as the currency, with its flag set to true.
                    val value = CurrencyFormats.toAmount(dataValue, amount)
                    val currency = donation.name
                    val formatted = CurrencyFormats.formatMoney(value, currency, true)
                    titleView.text = ZenBaseViewHolder.getInfoText(context, formatted, stat.title, stat.message)
                    titleView.setMovementMethod(LinkMovementMethod.getInstance())
                } else {
                    // Two spaces are appended and the image span covers only the last one, so the
                    // first stays as a gap. In an English locale 1234 becomes "1,234", then "1,234
                    // ", and the coin is drawn over index 6.
                    val coinPrefix = "  "
                    val context = titleView.context
                    val format = NumberFormat.getIntegerInstance().format(dataValue)
                    // The coin is tinted with the text's default color so that it matches the
                    // number.
                    val color = titleView.textColors.defaultColor
                    val imageSpan = TintedImageSpan(context, R.drawable.put_coin, color)
                    val formatted = SpannableStringBuilder(format)
                    formatted.append(coinPrefix)
                    formatted.setSpan(
                        imageSpan,
                        formatted.length - 1,
                        formatted.length,
                        0
                    )
                    titleView.text = formatted
                }
            }

            2 -> {
                // Footer cards need no donation record and read the ClickTarget fields directly,
                // with no subclass check.
                val footer = base as ZenFooterViewHolder
                val linkItem = items[position]
                val binding = footer.binding
                binding.detailView.text = linkItem.title

                binding.titleView.text = linkItem.message
                val action = linkItem.action
                binding.button.text = action
                binding.button.setOnClickListener(ClickHandler(eventHandler, linkItem, 1))

                val assetPath = linkItem.assetPath
                val imageLoader = binding.icon
                if (assetPath != null && !assetPath.isEmpty()) {
                    val bitmap = BitmapLoader.loadBitmap(assetPath)
                    imageLoader.setImageBitmap(bitmap)
                } else if (linkItem.assetUrl != null) {
                    Glide
                        .with(binding.root.context)
                        .load(linkItem.assetUrl)
                        .into(imageLoader)
                }

                binding.subtitleView.text = pagination
            }
        }
    }
}

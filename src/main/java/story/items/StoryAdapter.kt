/*
 * Renders a story card as a RecyclerView list, where each item's viewType picks both the view
 * built in onCreateViewHolder and the branch run in onBindViewHolder. Text, title, image, footer
 * and spacer rows are built in code, while ad and action-button rows are inflated from layouts and
 * checked for required child views. StoryCardBinder fills items, eventListener and adViewCache
 * before notifying the adapter, and the bind branches depend on those being set and on each item's
 * class matching its viewType.
 */
package story.items

import ads.model.AdViewCache
import android.graphics.BitmapFactory
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.core4.AppUtils
import app.core4.DebouncedClickListener
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.ContentLayoutBinding
import com.samsung.sree.R
import com.samsung.sree.ads.presentation.widget.AdContainer
import com.samsung.sree.widget.ActionButtonsLayout

class StoryAdapter : RecyclerView.Adapter<StoryViewHolder>() {
    /**
     * Changed in place by the owner, which must then notify the adapter, as StoryCardBinder does
     * with notifyDataSetChanged.
     */
    val items = ArrayList<StoryItem>()
    /**
     * Must be assigned before any action-button row binds, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventListener: StoryCardBinder
    /**
     * Only ad rows use it, and a fresh ad bind dereferences it with !!.
     */
    var adViewCache: AdViewCache? = null

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each branch casts both the item and the holder, so an item whose class does not match its
     * viewType throws ClassCastException.
     */
    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        when (items[position].viewType) {
            1 -> { // body text
                val item = items[position] as BodyText
                val textHolder = holder as BodyTextViewHolder
                textHolder.textView.text = Html.fromHtml(item.text.toString(), 256)
            }

            3 -> { // body image
                val item = items[position] as BodyImage
                val imageHolder = holder as BodyImageViewHolder
                // The file is decoded on the calling thread during binding; if decodeFile cannot
                // decode it, it returns null and the view shows no bitmap.
                imageHolder.imageView.setImageBitmap(BitmapFactory.decodeFile(item.imagePath))
            }

            2 -> { // body ad
                val bodyAd = items[position] as BodyAd
                // A recycled ad reloads the container already in the holder and clears the flag,
                // so with recycle=true the first bind reloads once and later binds of that item
                // call bind(ad, cache).
                if (bodyAd.recycle) {
                    val adHolder = holder as AdViewHolder
                    (adHolder.binding.content as AdContainer).reload()
                    bodyAd.recycle = false
                } else {
                    val adHolder = holder as AdViewHolder
                    (adHolder.binding.content as AdContainer).bind(bodyAd.ad!!, adViewCache!!)
                }
            }

            0 -> { // title
                val item = items[position] as TitleText
                val titleHolder = holder as TitleViewHolder
                titleHolder.textView.text = item.text
            }

            4 -> { // footer
                val item = items[position] as FooterText
                val footerHolder = holder as FooterViewHolder
                footerHolder.textView.text = Html.fromHtml(item.text.toString(), 256)
            }

            6 -> { // action buttons
                val item = items[position] as ActionButtons
                val buttonsHolder = holder as ActionButtonsViewHolder
                val listener = eventListener
                val binding = buttonsHolder.binding
                val buttonText1 = item.buttonText1
                // Only a label that is neither null nor blank makes the view visible and attaches
                // a click handler; a label of "  " leaves the view as it was.
                if (!buttonText1.isNullOrBlank()) {
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = buttonText1
                    // The index given to ActionClickListener picks the url: 0 opens buttonUrl1 and
                    // 1 opens buttonUrl2, with the listener wrapped in DebouncedClickListener.
                    binding.titleText.setOnClickListener(
                        DebouncedClickListener(ActionClickListener(listener, item, 0))
                    )
                }
                val buttonText2 = item.buttonText2
                if (!buttonText2.isNullOrBlank()) {
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.subtitleText.text = buttonText2
                    binding.subtitleText.setOnClickListener(
                        DebouncedClickListener(ActionClickListener(listener, item, 1))
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Every branch returns or throws, so an unlisted viewType ends in
     * UnsupportedOperationException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        when (viewType) {
            1 -> { // body text
                // Side padding of 24 and top padding of 16, plus 6 of extra line spacing, each
                // passed through dpToPx for this context.
                val horizontalPadding = AppUtils.dpToPx(parent.context, 24)
                val topPadding = AppUtils.dpToPx(parent.context, 16)
                val lineSpacing = AppUtils.dpToPx(parent.context, 6).toFloat()
                val view = TextView(parent.context)
                view.setTextAppearance(R.style.story_body_text_appearance)
                view.setLineSpacing(lineSpacing, 1.0f)
                view.setPadding(horizontalPadding, topPadding, horizontalPadding, 0)
                // LinkMovementMethod lets links in the HTML set at bind time respond to taps.
                view.movementMethod = LinkMovementMethod.getInstance()
                return BodyTextViewHolder(view)
            }

            3 -> { // body image
                val horizontalPadding = AppUtils.dpToPx(parent.context, 24)
                val view = ImageView(parent.context)
                // CENTER_INSIDE together with adjustViewBounds keeps the bitmap's aspect ratio and
                // lets the row height follow it.
                view.scaleType = ImageView.ScaleType.CENTER_INSIDE
                view.adjustViewBounds = true
                view.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                return BodyImageViewHolder(view)
            }

            2 -> { // body ad
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.story_ad_layout, parent, false)
                // missingId tracks the lookup in progress so the exception names the first absent
                // view: if ad_container is found but ad_message is absent, the message reports
                // ad_message.
                var missingId = R.id.ad_container
                val container = ViewBindings.findChildViewById<AdContainer>(view, R.id.ad_container)
                if (container != null) {
                    missingId = R.id.ad_message
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.ad_message) != null) {
                        // ad_message is only checked for presence; the binding keeps the root and
                        // the container.
                        val itemBinding = ContentLayoutBinding(view as LinearLayout, container, 4)
                        return AdViewHolder(itemBinding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            0 -> { // title
                val horizontalPadding = AppUtils.dpToPx(parent.context, 24)
                val topPadding = AppUtils.dpToPx(parent.context, 32)
                val view = TextView(parent.context)
                view.setTextAppearance(R.style.card_title_text_appearance)
                view.setPadding(horizontalPadding, topPadding, horizontalPadding, 0)
                return TitleViewHolder(view)
            }

            4 -> { // footer
                val horizontalPadding = AppUtils.dpToPx(parent.context, 24)
                val topPadding = AppUtils.dpToPx(parent.context, 16)
                val bottomPadding = AppUtils.dpToPx(parent.context, 32)
                val lineSpacing = AppUtils.dpToPx(parent.context, 6).toFloat()
                val view = TextView(parent.context)
                view.setTextAppearance(R.style.story_body_text_appearance)
                view.setLineSpacing(lineSpacing, 1.0f)
                view.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
                view.movementMethod = LinkMovementMethod.getInstance()
                return FooterViewHolder(view)
            }

            5 -> { // spacer
                val view = Space(parent.context)
                val height = AppUtils.dpToPx(parent.context, 32)
                // A fixed gap, 32 tall and full width, with no content.
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                return SpacerViewHolder(view)
            }

            6 -> { // action buttons
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_story_actions_layout, parent, false)
                // Same required-view check as the ad row, run for card_action and then
                // card_action_2.
                var missingId = R.id.card_action
                val cardAction = ViewBindings.findChildViewById<TextView>(view, R.id.card_action)
                if (cardAction != null) {
                    missingId = R.id.card_action_2
                    val cardAction2 = ViewBindings.findChildViewById<TextView>(view, R.id.card_action_2)
                    if (cardAction2 != null) {
                        val itemBinding = ActionButtonsBinding(view as ActionButtonsLayout, cardAction, cardAction2, 0)
                        return ActionButtonsViewHolder(itemBinding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> throw UnsupportedOperationException("Unknown view expected!")
        }
    }
}

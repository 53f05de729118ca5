/*
 * Binds each Subscription to a card row showing its goal title and tile, the monthly amount or
 * ad-free text, a renewal or cancellation line, the payment method and a cancel button.
 * onCreateViewHolder inflates subscription_row into a CardViewHolder, and onBindViewHolder fills
 * every view on each bind. It sets visibility and colour in both branches so that recycled rows
 * keep no stale state. Cancel clicks go through a DebouncedClickListener to the
 * SubscriptionListener callback with the bound holder and subscription.
 */
package donations.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core4.AppUtils
import app.core4.CurrencyFormats
import app.core4.DebouncedClickListener
import app.form.SubscriptionListener
import com.samsung.sree.R
import com.samsung.sree.donations.data.remote.Subscription
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

class SubscriptionAdapter(
    val callback: SubscriptionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Subscriptions list
    var subscriptions = listOf<Subscription>()

    override fun getItemCount(): Int {
        return subscriptions.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Provides a new View to represent a subscription
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.subscription_row, parent, false)
        return CardViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CardViewHolder.
        val cardHolder: CardViewHolder = holder as CardViewHolder

        val subscription = subscriptions[position]
        val name = cardHolder.itemView.context.getString(
            R.string.subscription_title,
            subscription.goal
        )
        cardHolder.cardTitle.setText(name)
        // If the subscription allows ad free, make the logo visible,
        if (subscription.reward.allowNoAds) {
            cardHolder.noAdsIcon.setVisibility(View.VISIBLE)
        } else {
            cardHolder.noAdsIcon.setVisibility(View.GONE)
        }
        // For currencies that are not zero-decimal, the amount is divided by 100 before
        // formatting, so 1500 gives 15; zero-decimal currencies pass the amount unchanged.
        val pdPerMonth = if (CurrencyFormats.isZeroDecimal(subscription.currency)) {
            CurrencyFormats.formatWholeUnits(
                subscription.amount.toDouble(), subscription.currency,
                false
            )
        } else {
            CurrencyFormats.formatWholeUnits(
                (subscription.amount / 100).toDouble(), subscription.currency,
                false
            )
        }
        val message = String.format("%s/month", pdPerMonth)
        // Ad-free subscriptions replace the per-month text with the ads_free string, filled with
        // formatMajorAmount of the raw amount.
        val message1 = if (subscription.reward.allowNoAds) {
            val text = holder.itemView.context.getString(R.string.ads_free)
            val format = CurrencyFormats.formatMajorAmount(
                subscription.amount.toDouble(),
                subscription.currency
            )
            String.format(text, format)
        } else {
            message
        }

        cardHolder.cardMessage.setText(message1)

        // Medium localized style, so date order and month names follow the device locale.
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)

        //Set the message2 textview
        val date = subscription.currentPeriodEnd.toLocalDate().format(formatter)
        // There are three cases. An inactive, canceled subscription shows the canceled text in
        // red. An active but canceled one shows the period-end date as its expiry in red. One with
        // no canceledAt shows that date as the renewal date in the normal colour.
        if (!subscription.active && subscription.canceledAt != null) {
            // Show the canceled state if the subscription is no longer active
            cardHolder.cardMessage2.setText(
                cardHolder.itemView.context.getString(
                    R.string.subscription_canceled
                )
            )
            cardHolder.cardMessage2.setTextColor(
                cardHolder.itemView.context.getColor(R.color.fre_red)
            )
        } else if (subscription.canceledAt != null) {
            // Canceled subscription
            cardHolder.cardMessage2.setText(
                cardHolder.itemView.context.getString(
                    R.string.subscription_expires,
                    date
                )
            )
            cardHolder.cardMessage2.setTextColor(
                cardHolder.itemView.context.getColor(R.color.fre_red)
            )
        } else {
            // .. and the renewal date if it has not been canceled
            cardHolder.cardMessage2.setText(
                cardHolder.itemView.context.getString(
                    R.string.subscription_renews_on,
                    date
                )
            )
            cardHolder.cardMessage2.setTextColor(
                cardHolder.itemView.context.getColor(R.color.fre_text)
            )
        }

        val brandBuilder = StringBuilder()
        // Capitalises only the first character with the default locale, so visa becomes Visa;
        // substring(0, 1) needs a brand of at least one character.
        val brandFirst = subscription.cardDetails.brand
            .substring(0, 1)
            .uppercase(Locale.getDefault())
        val brandRest = subscription.cardDetails.brand.substring(1)
        brandBuilder.append(brandFirst)
        brandBuilder.append(brandRest)
        val brand = brandBuilder.toString()

        //Set the message3 textview
        val context: Context = cardHolder.itemView.context
        val paymentMethodLabel = AppUtils.paymentMethodLabel(
            context, subscription.paymentProvider
        )
        // A lastFourDigits of 0 leaves only the payment label; otherwise 4242 gives "label (Visa
        // **** 4242)".
        val message3 = if (subscription.cardDetails.lastFourDigits != 0) {
            val contentDescription = String.format(
                "%s (%s **** %s)",
                paymentMethodLabel,
                brand,
                subscription.cardDetails.lastFourDigits
            )
            contentDescription
        } else {
            paymentMethodLabel
        }
        cardHolder.cardMessage3.setText(message3)

        val goalLevel = subscription.goal
        // Load image
        val tile = cardHolder.tile
        // The goal number sets both the tile image and its accessibility content description.
        tile.setGoalNo(goalLevel)
        val tileContDescriptionRes = AppUtils.goalNumberTitleRes(subscription.goal)
        val goalDescriptionText = cardHolder.itemView.context.getString(
            tileContDescriptionRes
        )
        tile.setContentDescription(goalDescriptionText)

        // If the user can cancel this subscription
        val cancelable = subscription.active
        val cardAction = cardHolder.cardAction
        //  And the subscription has not already been canceled
        if (cancelable && subscription.canceledAt == null) {
            cardAction.setVisibility(View.VISIBLE)
            cardAction.setText(cardAction.context.getString(R.string.cancel))
            cardAction.setOnClickListener(DebouncedClickListener {
                callback.onSubscriptionCancelClicked(
                    holder = cardHolder,
                    subscription = subscription
                )
            })
        } else {
            // Don't show the cancel option if we're not an active subscriber.
            cardAction.setVisibility(View.GONE)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        subscriptions.dropWhile {
            subscriptions.isNotEmpty()
        }
        super.onDetachedFromRecyclerView(recyclerView)
    }
}

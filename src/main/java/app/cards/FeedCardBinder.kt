/*
 * Fills a feed card view with text, images, colours and click listeners, choosing the layout and
 * model type from the integer card type fixed when the binder is built. Each branch of bind casts
 * the given view and model to the types that branch expects, reads the model, and wires listeners
 * that receive this binder, the host or the view. The public helpers below bind open a link after
 * tagging it with a ref parameter, or build a donate URI and start a view intent through the
 * null-tolerant starter in the companion object. The companion also holds the title and image
 * tables used by type 0.
 */
package app.cards

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.icu.text.NumberFormat
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.composableLambdaInstance
import app.core4.AppUtils
import app.core4.BitmapLoader
import app.core4.CountryResolver
import app.core4.CurrencyFormats
import app.core4.DebouncedClickListener
import app.core4.LocaleCurrencySettings
import app.core4.UriUtils
import app.feed.GoalDetailsViewModel
import app.feed.ViewModelMarker
import app.generation.DefaultLambda
import app.link.Navigation
import app.ui.ScreenContentLambda
import analytics.AnalyticsManager
import com.applovin.impl.CardClickListeners
import com.bumptech.glide.Glide
import com.safedk.android.utils.Logger
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.cards.CardBase
import com.samsung.sree.cards.CardBaseWide
import com.samsung.sree.cards.CardFailSnail
import com.samsung.sree.cards.CardFilterInfo
import com.samsung.sree.cards.CardHistoryReceipt
import com.samsung.sree.cards.CardLeaderboard
import com.samsung.sree.cards.CardNoImage
import com.samsung.sree.cards.CardPostWeb
import com.samsung.sree.cards.CardPostWide
import com.samsung.sree.cards.CardReward
import com.samsung.sree.cards.CardRewardData
import com.samsung.sree.cards.CardTextPicNormal
import com.samsung.sree.cards.CardThanksForDonation
import com.samsung.sree.cards.CardThanksForSubscribe
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.db.DonationRecord
import com.samsung.sree.db.UserEarnings
import com.samsung.sree.history.domain.model.DonationType
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser
import com.samsung.sree.widget.CardContainer
import com.samsung.sree.widget.LeaderboardItemView
import domain.history.HistoryItem
import java.nio.charset.StandardCharsets
import java.util.Date
import java.util.Random
import post.entity.Post

/**
 * One instance binds exactly one kind of card, because cardType is read on every bind call and
 * never changes, so a host needs a separate binder per card type.
 */
class FeedCardBinder (val cardType: Int): CardBinding<View, Any?>
{
    /**
     * The view and the model must match the branch for cardType: each branch casts them directly,
     * so a mismatched view or a non-null model of another type throws ClassCastException. Any type
     * outside 0 to 28 falls into the final else branch.
     */
    override fun bind(cardBinder: CardHost, viewHolder: View, model: Any?) {
        when (cardType) {
            // Type 0 picks one of three titles and one of three images.
            0 -> {
                val v = viewHolder as CardBaseWide
                // Seeding with the Long model makes the choices repeatable, so rebinding with the
                // same seed shows the same card. The title and the image come from two separate
                // draws, so their indexes can differ, for example title 2 with image 0.
                val rand = Random((model as Long))
                // The title draw must stay before the image draw; swapping them changes which pair
                // a given seed produces.
                v.title.setText(howAppWorksTitles.get(rand.nextInt(3)))
                v.message.setText(R.string.card_how_app_works_msg)
                v.image.setImageResource(howAppWorksImages.get(rand.nextInt(3)))
                v.action.setText(R.string.ok)

                // The action and the image get the same listener class, told apart by the last
                // argument, 0 for the action and 1 for the image.
                v.setActionOnClickListener(HowAppWorksClickListener(this, 0))
                v.setOnImageClickListener(HowAppWorksClickListener(this, 1))
            }
            // Type 1 offers adding a widget; here the listener goes straight onto the action view,
            // not through setActionOnClickListener.
            1 -> {
                val v = viewHolder as CardBaseWide
                v.title.setText(R.string.card_add_widget_title)
                v.message.setText(R.string.card_add_widget_msg)
                v.image.setImageResource(R.drawable.card_add_widget)
                v.action.setText(R.string.add)
                v.action.setOnClickListener(AddWidgetClickListener(this, v, 0))
                v.setOnImageClickListener(AddWidgetClickListener(this, v, 1))
                // The shown event is logged on every bind, so a recycled card that is bound again
                // logs it again.
                AnalyticsManager.logEvent(
                    Event.CARD_ADD_WIDGET_SHOWN,
                    null
                )
            }
            // Type 2 asks whether the user reads English and offers a switch.
            2 -> {
                val viewHolder = viewHolder as CardBase
                viewHolder.title.setText(R.string.can_you_read_english)
                viewHolder.message.setText(R.string.can_you_read_english_msg)
                // A null theme is passed, so the colour is resolved without theme attributes.
                viewHolder.image.setBackgroundColor(
                    viewHolder.getResources().getColor(R.color.can_you_read_english_color, null)
                )
                viewHolder.image.scaleType = ImageView.ScaleType.CENTER_INSIDE
                viewHolder.image.setImageResource(R.drawable.ic_question_mark)
                viewHolder.action.setText(R.string.switch_to_english)

                // Hiding the secondary action matters on recycled views, which may still show it
                // from an earlier bind.
                viewHolder.secondaryAction.setVisibility(View.GONE)
                viewHolder.setActionOnClickListener(EnglishSwitchClickListener(this, viewHolder, 0))
                viewHolder.setOnImageClickListener(EnglishSwitchClickListener(this, viewHolder, 1))
            }
            // Type 3 is text only: both buttons are hidden and just the title and message are set.
            3 -> {
                val cardNoImage = viewHolder as CardNoImage
                cardNoImage.action.setVisibility(View.GONE)
                cardNoImage.secondaryAction.setVisibility(View.GONE)
                cardNoImage.title.setText(R.string.currency_fluctuation)
                cardNoImage.message.setText(R.string.currency_fluctuation_desc)
            }
            // Type 4 shows the empty donation history message with a donate button.
            4 -> {
                val cardFailSnail = viewHolder as CardFailSnail
                cardFailSnail.message.setText(
                    cardFailSnail.getContext().getString(R.string.donation_history_empty)
                )
                cardFailSnail.cta.setText(R.string.donate)
                val view = cardFailSnail.cta
                // The click handler is wrapped in DebouncedClickListener, which sits between the
                // button and the handler.
                view.setOnClickListener(
                    DebouncedClickListener(androidx.picker.adapter.viewholder.CardButtonClickListener(22, this, cardFailSnail))
                )
            }
            // Type 5 shows a compose layout driven by the number of applied filters.
            5 -> {
                val cardFilterInfo = viewHolder as CardFilterInfo
                val appliedFiltersCount = model as Int?
                if (cardFilterInfo != null) {
                    // A null count hides the whole card instead of showing zero.
                    if (appliedFiltersCount == null) {
                        cardFilterInfo.setVisibility(View.GONE)
                    } else {
                        cardFilterInfo.setVisibility(View.VISIBLE)
                        // The content is ScreenContentLambda built with the count and 1, wrapped
                        // as a composable lambda and cast to a no-argument composable for
                        // setContent.
                        cardFilterInfo.composeLayout.setContent(
                            composableLambdaInstance(
                                -545934050,
                                true,
                                @androidx.compose.runtime.Composable { ScreenContentLambda(
                                    appliedFiltersCount,
                                    1
                                )() }
                            ) as @androidx.compose.runtime.Composable () -> Unit
                        )
                    }
                }
            }
            // Type 6 binds a wide post card; a null post leaves the view as it was.
            6 -> {
                val cardPostWide = viewHolder as CardPostWide
                val post = model as Post?
                if (post != null) {
                    cardPostWide.title.setText(post.title)
                    cardPostWide.message.setText(post.message)
                    cardPostWide.action.setText(post.action)
                    // The post must carry an asset path, because the non-null assertion throws
                    // when it is null.
                    val bitmap: Bitmap? = BitmapLoader.loadBitmap(post.assetPath!!)
                    cardPostWide.image.setImageBitmap(bitmap)
                    // The image and the action share one listener class with the same post and
                    // host; only the final argument differs, 0 for the image and 1 for the action.
                    cardPostWide.image.setOnClickListener(
                        PostLinkClickListener(
                            this,
                            cardPostWide,
                            cardBinder,
                            post,
                            0
                        )
                    )
                    cardPostWide.action.setOnClickListener(
                        PostLinkClickListener(
                            this,
                            cardPostWide,
                            cardBinder,
                            post,
                            1
                        )
                    )
                }
            }
            // Type 7 offers donating the user's earnings.
            7 -> {
                val cardBase = viewHolder as CardBase
                val giveDirectlyData = model as UserEarnings
                val context = cardBase.getContext()
                val currency = giveDirectlyData.exchangeRate.name
                val amount = giveDirectlyData.income
                // The income is first converted to a Long in major units for the exchange rate's
                // currency name, then formatted as whole units with the flag false; the result
                // fills the message's format argument.
                val formattedAmount: String = CurrencyFormats.formatWholeUnits(
                    CurrencyFormats.toMajorUnitsLong(amount, currency).toDouble(),
                    currency, false
                )
                cardBase.title.setText(R.string.card_give_directly_title)
                cardBase.message.setText(
                    context.getString(R.string.card_give_directly_msg, formattedAmount)
                )
                cardBase.image.setImageResource(R.drawable.card_give_directly)
                cardBase.action.setText(R.string.donate)
                cardBase.secondaryAction.setVisibility(View.GONE)
                // Both listeners capture the view's context, with 0 for the action and 1 for the
                // image.
                cardBase.setActionOnClickListener(GiveDirectlyClickListener(this, context, 0))
                cardBase.setOnImageClickListener(GiveDirectlyClickListener(this, context, 1))
            }
            // Type 8 links to the donation history; the action and the image each get their own
            // CardActionClickListener built with the same arguments.
            8 -> {
                val v: CardBase = viewHolder as CardBase
                v.title.setText(R.string.donation_history_title)
                v.message.setText(R.string.card_donation_history_entry_body)
                v.image.setBackgroundColor(
                    v.getContext().getColor(R.color.timeline_bg)
                )
                v.image.scaleType = ImageView.ScaleType.CENTER_INSIDE
                v.image.setImageResource(R.drawable.ic_timeline)
                v.action.setText(R.string.view)
                v.secondaryAction.setVisibility(View.GONE)
                v.setActionOnClickListener(androidx.navigation.CardActionClickListener(this, 24))
                v.setOnImageClickListener(androidx.navigation.CardActionClickListener(this, 24))
            }
            // Type 9 renders one donation history entry as a receipt and prepares its share text.
            9 -> {
                val historyItemLayout = viewHolder as CardHistoryReceipt
                val selectedDonationLog: HistoryItem = model as HistoryItem
                val goalNo = selectedDonationLog.goalNo
                val goalContainer = historyItemLayout.goalNumber
                // A valid goal number gets a coloured badge with the localized number; otherwise
                // the badge is hidden.
                if (AppUtils.isValidGoalNumber(goalNo)) {
                    goalContainer.setBackgroundColor(
                        historyItemLayout.getContext().getColor(AppUtils.goalColorRes(goalNo))
                    )
                    // The integer instance formats for the default locale, so goal 3 shows as that
                    // locale's digit for 3.
                    val goalText = NumberFormat.getIntegerInstance().format(goalNo.toLong())
                    goalContainer.setText(goalText)
                    goalContainer.setVisibility(View.VISIBLE)
                } else {
                    // INVISIBLE keeps the badge's space in the layout, so the other rows do not
                    // shift for entries without a goal.
                    goalContainer.setVisibility(View.INVISIBLE)
                }
                // The timestamp is read as epoch milliseconds and shown in the medium date format
                // of the view's context.
                historyItemLayout.donationDate.setText(
                    android.text.format.DateFormat.getMediumDateFormat(historyItemLayout.getContext())
                        .format(Date(selectedDonationLog.timestamp))
                )
                // The profile comes from the current value of the currency LiveData and is
                // asserted non-null below, so binding this card before that value is set throws.
                val dbProvider = DatabaseProvider.getInstance()
                val profile: DonationRecord? = dbProvider.getCurrencyLiveData().getValue() as DonationRecord?
                val amount =
                    CurrencyFormats.toCurrencyAmount(
                        selectedDonationLog.currency,
                        selectedDonationLog.amount,
                        profile!!.name,
                        profile.amount
                    )
                // The amount returned by toCurrencyAmount is formatted with the currency instance
                // of the primary locale from LocaleCurrencySettings.
                val formattedAmount = NumberFormat.getCurrencyInstance(
                    LocaleCurrencySettings.getPrimaryLocale()
                ).format(
                    amount
                )
                historyItemLayout.donationAmount.setText(formattedAmount)

                // This when is used as an expression, so it must cover every DonationType; adding
                // an enum value fails compilation until a label is chosen here. Two pairs of types
                // share a label.
                val donationTypeLabel = when (selectedDonationLog.type) {
                    DonationType.ADS, DonationType.SAMSUNG_MATCHING -> R.string.ads_donation
                    DonationType.DIRECT, DonationType.CHALLENGE -> R.string.direct_donation
                    DonationType.REWARDS_POINTS -> R.string.rewards_points_donation
                    DonationType.SUBSCRIPTION -> R.string.subscription_donation
                    DonationType.AUTO -> R.string.auto_donation
                }
                historyItemLayout.donationType.setText(
                    historyItemLayout.getContext().getText(donationTypeLabel)
                )

                val paymentMethod = selectedDonationLog.method
                // An empty or null method hides the row and also clears its text, so the share
                // text built below gets an empty line rather than a stale method.
                if (TextUtils.isEmpty(paymentMethod)) {
                    historyItemLayout.donationMethod.setVisibility(View.GONE)
                    historyItemLayout.donationMethod.setText("")
                } else {
                    historyItemLayout.donationMethod.setVisibility(View.VISIBLE)
                    val paymentMethodText: String = AppUtils.paymentMethodLabel(
                        historyItemLayout.getContext(), paymentMethod!!
                    )
                    val issuer = selectedDonationLog.issuer
                    val bank = if (!TextUtils.isEmpty(issuer)) {
                        val bankL4 = selectedDonationLog.last4
                        if (!TextUtils.isEmpty(bankL4)) " ($issuer **** $bankL4)" else ""
                    } else ""
                    historyItemLayout.donationMethod.setText(paymentMethodText + bank)
                }

                // Only entries with a valid goal get the thanks message and a share action; AUTO
                // entries get their own message and no action.
                if (AppUtils.isValidGoalNumber(goalNo)) {
                    historyItemLayout.message
                        .setText(
                            historyItemLayout
                                .getContext()
                                .getString(
                                    AppUtils.donationThanksMessage(goalNo),
                                    formattedAmount
                                )
                        )
                    // The share text is read back from views already set above, so these setText
                    // calls must run first. The lines are date, amount, type, method, vendor
                    // string and message, each separated by a newline.
                    val shareAmount = StringBuffer(historyItemLayout.donationDate.getText() as String)
                        .append("\n")
                        .append(formattedAmount).append("\n")
                        .append(historyItemLayout.donationType.getText()).append("\n")
                        .append(historyItemLayout.donationMethod.getText()).append("\n")
                        .append(historyItemLayout.getContext().getString(R.string.vendor_unf)).append(
                            "\n"
                        )
                        .append(historyItemLayout.message.getText())
                    // The debounced share listener receives the history item, the layout and the
                    // built text.
                    historyItemLayout.action.setOnClickListener(
                        DebouncedClickListener(CardClickListeners(4, this, selectedDonationLog, historyItemLayout, shareAmount))
                    )
                    historyItemLayout.action.setVisibility(View.VISIBLE)
                } else if (selectedDonationLog.type == DonationType.AUTO) {
                    historyItemLayout.message.setText(
                        historyItemLayout.getContext().getString(R.string.auto_donation_msg)
                    )
                    historyItemLayout.action.setVisibility(View.GONE)
                }
            }
            // Types 10 to 13 are how-to cards; each sets a content description on the action for
            // accessibility and puts one listener on all actions.
            10 -> {
                val cardBaseWide = viewHolder as CardBaseWide
                val model = model as Void?
                cardBaseWide.image.setImageResource(R.drawable.how_3)
                cardBaseWide.title.setText(R.string.how_to_3_title)
                cardBaseWide.message.setText(R.string.how_to_3_msg)
                cardBaseWide.action.setText(R.string.earn)
                cardBaseWide.action.setContentDescription(
                    cardBaseWide.getContext().getString(R.string.earn_money)
                )
                // CardButtonClickListener is built with 23 here, 24 and 25 for the next two cards,
                // and 22 for the donate button of type 4.
                cardBaseWide.setAllActionsOnClickListener(
                    androidx.picker.adapter.viewholder.CardButtonClickListener(23, this, cardBaseWide)
                )
            }
            11 -> {
                val cardBaseWide = viewHolder as CardBaseWide
                val model = model as Void?
                cardBaseWide.image.setImageResource(R.drawable.how_5)
                cardBaseWide.title.setText(R.string.how_to_5_title)
                cardBaseWide.message.setText(R.string.how_to_5_msg)
                cardBaseWide.action.setText(R.string.donate)
                cardBaseWide.action.setContentDescription(
                    cardBaseWide.getContext().getString(R.string.make_donation)
                )
                cardBaseWide.setAllActionsOnClickListener(
                    androidx.picker.adapter.viewholder.CardButtonClickListener(24, this, cardBaseWide)
                )
            }
            // The subscribe card uses the same string for its title and its action.
            12 -> {
                val cardBaseWide = viewHolder as CardBaseWide
                val model = model as Void?
                cardBaseWide.image.setImageResource(R.drawable.how_6)
                cardBaseWide.title.setText(R.string.subscribe_button)
                cardBaseWide.message.setText(R.string.how_to_6_msg)
                cardBaseWide.action.setText(R.string.subscribe_button)
                cardBaseWide.action.setContentDescription(
                    cardBaseWide.getContext().getString(R.string.start_subscription)
                )
                cardBaseWide.setAllActionsOnClickListener(
                    androidx.picker.adapter.viewholder.CardButtonClickListener(25, this, cardBaseWide)
                )
            }
            13 -> {
                val cardBaseWide = viewHolder as CardBaseWide
                val model = model as Void?
                cardBaseWide.image.setImageResource(R.drawable.how_7)
                cardBaseWide.title.setText(R.string.store_title)
                cardBaseWide.message.setText(R.string.card_how_to_store_msg)
                cardBaseWide.action.setText(R.string.more)
                cardBaseWide.action.setContentDescription(
                    cardBaseWide.getContext().getString(R.string.more)
                )
                cardBaseWide.setAllActionsOnClickListener(
                    androidx.navigation.CardActionClickListener(this, 28)
                )
            }
            // Types 14 to 16 build one CardClickDispatcher per bind and attach that single
            // instance to both the image and the action.
            14 -> {
                val cardBaseWide = viewHolder as CardBaseWide
                val model = model as Void?
                val clickCallback = androidx.picker.widget.CardClickDispatcher(8, this, cardBinder, cardBaseWide)
                cardBaseWide.image.setImageResource(R.drawable.how_your_donation_is_used_v1_photo)
                cardBaseWide.setOnImageClickListener(clickCallback)
                cardBaseWide.title.setText(R.string.card_how_your_donation_is_used_v1_title)
                cardBaseWide.message.setText(R.string.card_how_your_donation_is_used_v1_message)
                cardBaseWide.action.setText(R.string.more)
                cardBaseWide.secondaryAction.setVisibility(View.GONE)
                cardBaseWide.setActionOnClickListener(clickCallback)
            }
            // Type 15 reuses the title of type 14 but uses its own image and message.
            15 -> {
                val cardBase = viewHolder as CardBase
                val model = model as Void?
                val clickCallback = androidx.picker.widget.CardClickDispatcher(9, this, cardBinder, cardBase)
                cardBase.image.setImageResource(R.drawable.how_your_donation_is_used_v2_photo)
                cardBase.setOnImageClickListener(clickCallback)
                cardBase.title.setText(R.string.card_how_your_donation_is_used_v1_title)
                cardBase.message.setText(R.string.card_how_your_donation_is_used_v2_message)
                cardBase.action.setText(R.string.more)
                cardBase.secondaryAction.setVisibility(View.GONE)
                cardBase.setActionOnClickListener(clickCallback)
            }
            // Type 16 centres the logo on a solid background colour instead of filling the image
            // area.
            16 -> {
                val cardBase = viewHolder as CardBase
                val model = model as Void?
                val clickCallback = androidx.picker.widget.CardClickDispatcher(10, this, cardBinder, cardBase)
                cardBase.image.scaleType = ImageView.ScaleType.CENTER_INSIDE
                cardBase.image.setBackgroundColor(
                    cardBase.getContext().getColor(R.color.undp_bkg)
                )
                cardBase.image.setImageResource(R.drawable.undp)
                cardBase.setOnImageClickListener(clickCallback)
                cardBase.title.setText(R.string.card_info_developed_by_un_title)
                cardBase.message.setText(R.string.card_info_developed_by_un_msg)
                cardBase.action.setText(R.string.more)
                cardBase.secondaryAction.setVisibility(View.GONE)
                cardBase.setActionOnClickListener(clickCallback)
            }
            // Type 17 shows a leaderboard header plus a row for the current user; null data leaves
            // the view untouched.
            17 -> {
                val cardView = viewHolder as CardLeaderboard
                val cardLeaderboardData: CardLeaderboardData? = model as CardLeaderboardData?
                if (cardLeaderboardData != null) {
                    cardView.topUsersLayout.setupHeader(
                        cardLeaderboardData.topUsers,
                        cardLeaderboardData.type,
                        cardLeaderboardData.lastUpdate,
                        cardLeaderboardData.currency,
                        cardLeaderboardData.rate
                    )
                    // The status is reset on each bind before the user is bound, so a recycled row
                    // does not keep an earlier status.
                    var itemView: LeaderboardItemView = cardView.userItem
                    itemView.applyStatus(
                        null, 4, -1,
                        true, null
                    )
                    itemView.setIsCurrentUser(true)
                    var me: LeaderboardUser? = cardLeaderboardData.user
                    if (me != null) {
                        // The forToday flag is true only when the last update falls on the same
                        // day, as AppUtils.isSameDay decides.
                        val forToday = AppUtils.isSameDay(cardLeaderboardData.lastUpdate)
                        itemView.bindUser(
                            me,
                            cardLeaderboardData.currency,
                            cardLeaderboardData.rate,
                            forToday
                        )
                    } else {
                        // With no current user in the data, the row shows the signed-out state
                        // instead of a user.
                        itemView.showSignedOut()
                    }
                    // The whole card is the click target; the dispatcher gets the data and the
                    // card view.
                    cardView.setOnClickListener(
                        androidx.picker.widget.CardClickDispatcher(11, this, cardLeaderboardData, cardView)
                    )
                }
            }
            // Type 18 links to information about the other goals.
            18 -> {
                val cardBase = viewHolder as CardBase
                val context = cardBase.getContext()
                cardBase.title.setText(R.string.goals_header_title)
                cardBase.message.setText(R.string.card_info_other_goals_msg)
                cardBase.image.setImageResource(R.drawable.card_info_learn_about_goals)
                cardBase.action.setText(R.string.more)
                cardBase.setActionOnClickListener(LearnAboutGoalsClickListener(this, context, 0))
                cardBase.setOnImageClickListener(LearnAboutGoalsClickListener(this, context, 1))
            }
            // Type 19 shows matching information with no buttons.
            19 -> {
                val cardBase = viewHolder as CardBase
                val samsungMatchingData:SamsungMatchingData = model as SamsungMatchingData
                val context = cardBase.getContext()
                cardBase.title.setText(R.string.samsung_matching)
                val currency = samsungMatchingData.currencyInfo.currency
                // The match amount's value is cast to Double, so a value of any other type throws
                // here.
                val possibleMatchAmount: String = CurrencyFormats.formatCurrency(
                    samsungMatchingData.matchAmount().value as Double, currency, false
                )
                // The possible match count is the sum of the ints that IntKeyExtractor takes from
                // each match; entries mapping to 2 and 3 give 5, and an empty list gives 0.
                val possibleMatchesCount =
                    samsungMatchingData.matches.stream().mapToInt(
                        IntKeyExtractor()
                    ).sum()
                // The count chooses the plural form and is also the first format argument,
                // followed by the formatted amount.
                cardBase.message.setText(
                    context.getResources().getQuantityString(
                        R.plurals.samsung_matching_count_msg,
                        possibleMatchesCount, possibleMatchesCount, possibleMatchAmount
                    )
                )
                cardBase.image.scaleType = ImageView.ScaleType.CENTER_INSIDE
                // Sixteen dp are turned into pixels and applied as left and right padding only.
                val padding = AppUtils.dpToPx(context, 16)
                cardBase.image.setPadding(padding, 0, padding, 0)
                cardBase.image.setBackgroundColor(
                    context.getColor(R.color.blue_master)
                )
                cardBase.image.setImageResource(R.drawable.ic_sammy_logo)
                // Both buttons are hidden, so this card gets no click listeners.
                cardBase.action.setVisibility(View.GONE)
                cardBase.secondaryAction.setVisibility(View.GONE)
            }
            // Type 20 renders a web post: an optional image, goal tags, a title, HTML-like content
            // and up to two actions.
            20 -> {
                val cardView = viewHolder as CardPostWeb
                val post = model as Post
                val context = cardView.getContext()
                // A non-empty local asset path takes priority over any asset URL.
                val useLocalImage = !TextUtils.isEmpty(post.assetPath)
                val cardImage = cardView.cardImage
                if (useLocalImage) {
                    cardImage.setVisibility(View.VISIBLE)
                    val bitmap: Bitmap? = BitmapLoader.loadBitmap(post.assetPath!!)
                    cardImage.setImageBitmap(bitmap)
                } else {
                    val resUrl = post.assetUrl
                    var drawable: Drawable? = null
                    // "res://" images are looked up as tile bitmaps first, then as drawable resources.
                    if (resUrl != null && resUrl.startsWith("res://", false)) {
                        val resName = resUrl.substring(6)
                        // The name is tried as a tile bitmap, then as a rounded tile bitmap, then
                        // as a drawable resource; the first hit wins.
                        val bitmap: Bitmap? = AppUtils.tileBitmap(context, resName)
                        if (bitmap != null) {
                            drawable = BitmapDrawable(context.getResources(), bitmap)
                        } else {
                            val bitmapRounded: Bitmap? = AppUtils.roundedTileBitmap(context, resName)
                            if (bitmapRounded != null) {
                                drawable = BitmapDrawable(context.getResources(), bitmapRounded)
                            } else {
                                // getIdentifier returns 0 when no drawable has that name, which
                                // the check below treats as not found.
                                val resId =
                                    context.getResources().getIdentifier(
                                        resName,
                                        "drawable",
                                        context.getPackageName()
                                    )
                                if (resId > 0) {
                                    drawable = context.getDrawable(resId)
                                }
                            }
                        }
                    }
                    // When nothing resolves, this code leaves the image's visibility unchanged.
                    if (drawable != null) {
                        cardImage.setVisibility(View.VISIBLE)
                        cardImage.setImageDrawable(drawable)
                    }
                }
                // Click handling is set only on a visible image; without an action URL the image
                // is made non-clickable so a recycled listener cannot fire.
                if (cardImage.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(post.actionUrl)) {
                        cardImage.setOnClickListener(
                            NavigationClickListener(this, context, cardBinder, post, 0)
                        )
                    } else {
                        cardImage.setClickable(false)
                    }
                }

                // The goal id comes from the container's GoalDetailsViewModel when it holds a
                // ViewModelMarker, and is 0 otherwise; the goal tags must be non-null whenever
                // showGoalTags is set.
                if (post.showGoalTags) {
                    var viewModelMarker: ViewModelMarker? =
                        (cardBinder as CardContainer).getModelIfInstance(ViewModelMarker::class.java) as ViewModelMarker?
                    var goalId: Int = if (viewModelMarker != null) {
                        (viewModelMarker as GoalDetailsViewModel).selectedGoalId
                    } else {
                        0
                    }
                    cardView.goalPins.setShuffledGoals(goalId, post.goalTags!!)
                }

                val title = post.title

                // An empty title leaves the title view's visibility unchanged.
                if (!TextUtils.isEmpty(title)) {
                    val titleView = cardView.cardTitle
                    titleView.setVisibility(View.VISIBLE)
                    titleView.setText(title)
                }
                // The message may be sent base64-encoded.
                val message =
                    if ("base64" == post.header) String(
                        Base64.decode( post.message, 0), StandardCharsets.UTF_8
                    ) else post.message
                // Content is loaded only for a non-null message, together with the post id, header
                // colour and the host's environment tags.
                if (message != null) {
                    cardView.loadContent(
                        post.id,
                        message,
                        post.headerColor,
                        cardBinder.getEnvTags()
                    )
                }

                // Actions.
                val action = post.action
                // The action row appears only when the first action is set, and the second action
                // is considered only inside that case. The listener indexes are 0 for the image, 1
                // for the first action and 2 for the second.
                if (!TextUtils.isEmpty(action)) {
                    cardView.cardActions.setVisibility(View.VISIBLE)
                    val cardAction = cardView.cardAction
                    cardAction.setText(action)
                    cardAction.setOnClickListener(NavigationClickListener(this, context, cardBinder, post, 1))
                    val action2 = post.action2
                    if (!TextUtils.isEmpty(action2)) {
                        val cardAction2 = cardView.cardAction2
                        cardAction2.setVisibility(View.VISIBLE)
                        cardAction2.setText(action2)
                        cardAction2.setOnClickListener(NavigationClickListener(this, context, cardBinder, post, 2))
                    }
                }
            }
            // Type 21 is a quick donate card that shows the amount in a coloured box in place of
            // the image.
            21 -> {
                val viewHolder = viewHolder as CardBase
                val quickDonateData: CardQuickDonateData = model as CardQuickDonateData
                val context = viewHolder.getContext()
                viewHolder.image.setVisibility(View.GONE)
                // The amount box is looked up by id, not through a typed property on the card.
                val amountContainer = viewHolder.findViewById<TextView>(R.id.right_text)
                amountContainer.setVisibility(View.VISIBLE)
                val currency = quickDonateData.currency
                val amount = quickDonateData.amount
                val goalNo = quickDonateData.goalNo
                // The amount is converted to a Long in major units and then formatted twice as
                // whole units: with the flag false for the title and the box, and with true for
                // the message.
                val amountLong = CurrencyFormats.toMajorUnitsLong(amount, currency)
                amountContainer.setBackgroundColor(context.getColor(AppUtils.goalColorRes(goalNo)))
                val valueFull = amountLong.toDouble()
                val valueShort: String = CurrencyFormats.formatWholeUnits(
                    valueFull,
                    currency,
                    false
                )
                val valueShortSymbol = CurrencyFormats.formatWholeUnits(valueFull, currency, true)
                val actionMessage = context.getString(R.string.donate_amount, valueShort)
                viewHolder.title.setText(actionMessage)
                viewHolder.message.setText(context.getString(R.string.card_quick_donate_msg, valueShortSymbol))
                amountContainer.setText(CurrencyFormats.normalizeSymbolSpacing(valueShort, currency))
                // Two lines are allowed only when the formatted amount contains a space; 500 stays
                // on one line, while an amount formatted with a space may wrap.
                amountContainer.setMaxLines(if (valueShort.indexOf(' ') != -1) 2 else 1)

                viewHolder.action.setText(R.string.donate)
                viewHolder.setActionOnClickListener(ContextItemClickListener(this, context, quickDonateData, 0))
                viewHolder.setOnImageClickListener(ContextItemClickListener(this, context, quickDonateData, 1))
            }
            // Type 22 is the goal-specific quick donate card, laid out with a goal tile and
            // coloured container.
            22 -> {
                val viewHolder = viewHolder as CardTextPicNormal
                val quickDonateData = model as CardQuickDonateData?
                val context = viewHolder.getContext()
                val goalContainer = viewHolder.imageContainer
                // The data must be non-null; the assertion throws otherwise.
                val goalNo = quickDonateData!!.goalNo
                val goalColorRes = AppUtils.goalColorRes(goalNo)
                val goalColor = context.getColor(goalColorRes)
                goalContainer.setBackgroundColor(goalColor)
                val currency = quickDonateData.currency
                val amount = quickDonateData.amount
                val major = CurrencyFormats.toMajorUnitsLong(amount, currency)
                val valueFull = major.toDouble()
                val valueShort: String =
                    CurrencyFormats.formatWholeUnits(valueFull, currency, false)
                val valueShortSymbol =
                    CurrencyFormats.formatWholeUnits(valueFull, currency, true)
                viewHolder.rightText.setText(
                    CurrencyFormats.normalizeSymbolSpacing(valueShort, currency)
                )
                viewHolder.rightText.setMaxLines(if (valueShort.indexOf(' ') != -1) 2 else 1)
                viewHolder.image.setImageResource(AppUtils.tileDrawableRes(goalNo))
                // The title, message and action all carry the formatted amount, and the first two
                // also carry the goal number as a second format argument.
                viewHolder.title.setText(context.getString(R.string.card_quick_donate_goal_title, valueShort, goalNo))
                viewHolder.message.setText(context.getString(R.string.card_quick_donate_goal_msg, valueShortSymbol, goalNo))
                viewHolder.action.setText(context.getString(R.string.donate_amount, valueShort))
                viewHolder.setActionOnClickListener(GoalDonateClickListener(this, context, quickDonateData, 0))
                viewHolder.setOnImageClickListener(GoalDonateClickListener(this, context, quickDonateData, 1))
            }
            // Type 23 shows a reward with up to two action buttons and an image loaded through
            // Glide; null data leaves the view untouched.
            23 -> {
                val viewHolder = viewHolder as CardReward
                val cardRewardData = model as CardRewardData?
                if (cardRewardData != null) {
                    viewHolder.title.setText(cardRewardData.thanksMessage.title)
                    viewHolder.message.setText(cardRewardData.thanksMessage.message)
                    // A positive maximum supply shows the reward number against the supply, for
                    // example 12 and 100; zero or less hides the number row.
                    if (cardRewardData.maxTotalSupply > 0) {
                        viewHolder.rewardNumberText.setText(
                            viewHolder.getContext().getString(
                                R.string.limited_edition, cardRewardData.rewardNumber,
                                cardRewardData.maxTotalSupply
                            )
                        )
                    } else {
                        viewHolder.rewardNumberLayout.setVisibility(View.GONE)
                    }
                    // Each button is filled only when its URL is non-null; otherwise its text and
                    // listener are left as they were. The listeners take indexes 0 and 1.
                    if (cardRewardData.thanksMessage.actionUrl != null) {
                        viewHolder.actionButton
                            .setText(cardRewardData.thanksMessage.actionName)
                        viewHolder.actionButton.setOnClickListener(
                            RewardClickListener(cardBinder, viewHolder, cardRewardData, 0)
                        )
                    }
                    if (cardRewardData.thanksMessage.actionUrl2 != null) {
                        viewHolder.action2Button
                            .setText(cardRewardData.thanksMessage.actionName2)
                        viewHolder.action2Button.setOnClickListener(
                            RewardClickListener(cardBinder, viewHolder, cardRewardData, 1)
                        )
                    }

                    // The Glide request manager follows the view's context; a null asset URL is
                    // passed as an empty string, with the placeholder drawable given alongside.
                    val requestManager = Glide.with(viewHolder.getContext())
                    CountryResolver.loadImage(
                        requestManager,
                        cardRewardData.thanksMessage.assetUrl ?: "",
                        R.drawable.store_image_placeholder,
                        null,
                        true,
                        imageView = viewHolder.image,
                        onImageLoad = DefaultLambda(13),
                        onImageLoaderError = DefaultLambda(20)
                    )
                    // The gift icon is shown or removed on every bind, so recycled views never
                    // keep a stale icon.
                    viewHolder.giftIcon
                        .setVisibility(if (cardRewardData.showGiftIcon) View.VISIBLE else View.GONE)
                }
            }
            // Type 24 shows the matching card with a full-width logo banner.
            24 -> {
                val cardBaseWide = viewHolder as CardBaseWide
                val model = model as Void?
                val context = cardBaseWide.getContext()
                cardBaseWide.image.setBackgroundColor(
                    context.getColor(R.color.blue_master)
                )
                cardBaseWide.image.setImageResource(R.drawable.ic_gg_samsung_double)
                // A width of -1 is MATCH_PARENT; the height is fixed at 80 dp converted to pixels.
                cardBaseWide.image.getLayoutParams().width = -1
                cardBaseWide.image.getLayoutParams().height = AppUtils.dpToPx(context, 80)
                cardBaseWide.image.scaleType = ImageView.ScaleType.CENTER_INSIDE
                val padding = AppUtils.dpToPx(context, 8)
                cardBaseWide.image.setPadding(padding, 0, padding, 0)
                // The image and the action get separate ActionClickListener instances with the
                // same arguments.
                cardBaseWide.setOnImageClickListener(ActionClickListener(this, 0))
                cardBaseWide.message.setText(R.string.card_samsung_matching_msg_samsung)
                cardBaseWide.title.setText(R.string.card_samsung_matching_title)
                cardBaseWide.action.setText(R.string.donate)
                cardBaseWide.secondaryAction.setVisibility(View.GONE)
                cardBaseWide.setActionOnClickListener(ActionClickListener(this, 0))
            }
            // Type 25 shows the small steps card, with one listener on all of its actions.
            25 -> {
                val cardBaseWide = viewHolder as CardBaseWide
                val model = model as Boolean?
                val context = cardBaseWide.getContext()
                cardBaseWide.image.setImageDrawable(context.getDrawable(R.drawable.small_steps_img))
                cardBaseWide.message.setText(R.string.small_steps_message)
                cardBaseWide.title.setText(R.string.small_steps_title)
                cardBaseWide.action.setText(R.string.ok)
                cardBaseWide.setAllActionsOnClickListener(TargetExtraClickListener(0, this, cardBinder))
            }
            // Type 26 is the store intro; its listeners go straight onto the action and image
            // views, 0 for the action and 1 for the image.
            26 -> {
                val cardBaseWide = viewHolder as CardBaseWide
                cardBaseWide.image.setImageResource(R.drawable.tyg_fre_card_img)
                cardBaseWide.title.setText(R.string.store_title)
                cardBaseWide.message.setText(R.string.store_intro_msg_1)
                cardBaseWide.action.setText(R.string.ok)
                cardBaseWide.action.setOnClickListener(StoreIntroClickListener(this, 0))
                cardBaseWide.image.setOnClickListener(StoreIntroClickListener(this, 1))
            }
            // Type 27 passes the optional source Event, which may be null, to both subscribe
            // listeners.
            27 -> {
                val cardBaseWide = viewHolder as CardBaseWide
                val source = model as Event?
                cardBaseWide.message.setText(R.string.subscribe_message)
                cardBaseWide.title.setText(R.string.subscribe_button)
                cardBaseWide.action.setText(R.string.subscribe_button)
                cardBaseWide.image.setImageDrawable(cardBaseWide.getContext().getDrawable(R.drawable.general_subscribe_card_photo))
                cardBaseWide.setActionOnClickListener(SubscribeClickListener(this, cardBaseWide, source, 0))
                cardBaseWide.setOnImageClickListener(SubscribeClickListener(this, cardBaseWide, source, 1))
            }
            // Type 28 thanks the user for a donation and offers a receipt and a share action; a
            // null bundle leaves the view untouched.
            28 -> {
                val cardWithShare = viewHolder as CardThanksForDonation
                val cardData = model as Bundle?
                if (cardData != null) {
                    // Bundle getters return 0 and 0.0 for missing keys, so a bundle without these
                    // extras shows goal 0 and a zero amount.
                    val goalNumber = cardData.getInt("extra_goal_number")
                    val donationAmount =
                        CurrencyFormats.formatWholeUnits(
                            cardData.getDouble("extra_donation_amount"),
                            cardData.getString("extra_donation_currency"), true
                        )
                    cardWithShare.title
                        .setText(cardWithShare.getContext().getString(R.string.popup_thanks_for_donation_title))
                    // The goal's thanks message and the share prompt are joined with a single
                    // space.
                    cardWithShare.message.setText(
                        cardWithShare.getContext().getString(
                            AppUtils.donationThanksMessage(goalNumber), donationAmount, true
                        ) + " " + cardWithShare.getContext()
                            .getString(R.string.popup_thanks_for_donation_share_msg)
                    )
                    cardWithShare.action1.setText(cardWithShare.getContext().getString(R.string.receipt))
                    // Both buttons are debounced; the receipt dispatcher receives the card and the
                    // whole bundle, while the share handler gets only the goal number and the
                    // card.
                    cardWithShare.action1.setOnClickListener(
                        DebouncedClickListener(androidx.picker.widget.CardClickDispatcher(16, this, cardWithShare, cardData))
                    )
                    cardWithShare.action2.setText(cardWithShare.getContext().getString(R.string.share))
                    cardWithShare.action2.setOnClickListener(
                        DebouncedClickListener(ClickHandler(this, goalNumber, cardWithShare, 0))
                    )
                }
            }
            else -> {
                // Every remaining card type is treated as the thanks-for-subscribing card; null
                // data leaves it untouched.
                val cardThanksForSubscribe = viewHolder as CardThanksForSubscribe
                val subscribeCardData = model as PriceGoalData?
                if (subscribeCardData != null) {
                    val tileView = cardThanksForSubscribe.tileView
                    tileView.setGoalNo(subscribeCardData.goalNo)
                    // Premium subscriptions get a two-part message separated by a blank line and
                    // show the no-ads icon; other subscriptions get a single message and hide the
                    // icon.
                    if (subscribeCardData.isPremium) {
                        val messageFirstPart = cardThanksForSubscribe.getContext().getString(
                            R.string.thanks_for_subscribing_message1,
                            subscribeCardData.price, subscribeCardData.goalNo
                        )
                        val messageFirstPartSecondPart =
                            cardThanksForSubscribe.getContext()
                                .getString(R.string.thanks_for_subscribing_premium_sub)
                        cardThanksForSubscribe.message
                            .setText("$messageFirstPart\n\n$messageFirstPartSecondPart")
                        cardThanksForSubscribe.noAdsIcon.setVisibility(View.VISIBLE)
                    } else {
                        cardThanksForSubscribe.message.setText(
                            cardThanksForSubscribe.getContext().getString(
                                R.string.thanks_for_subscribing_message, subscribeCardData.price,
                                subscribeCardData.goalNo
                            )
                        )
                        cardThanksForSubscribe.noAdsIcon.setVisibility(View.GONE)
                    }
                }
            }
        }
    }

    /**
     * Logs the card click event with the id before anything else, so the event is recorded even
     * for an empty link, then continues exactly as openLink does.
     */
    fun openCardLink(context: Context, navigation: Navigation, link: String?, id: String) {
        val event = Event.GENERATION_17_CARD_CLICKED
        val params = Bundle()
        params.putString(EventParam.ID.name, id)
        if (event != null) {
            AnalyticsManager.logEvent(event, params)
        }
        // A null or empty link opens nothing.
        if (!TextUtils.isEmpty(link)) {
            sendClickAnalytics(id, link)
            var safeUrl = link!!
            // Only global goals URLs are tagged, and only when their ref is missing or empty; a
            // link that already has ref=abc keeps it.
            if (UriUtils.isGlobalGoalsUrl(safeUrl)) {
                val originalUri = Uri.parse(safeUrl)
                val ref = originalUri.getQueryParameter("ref")
                if (TextUtils.isEmpty(ref)) {
                    // Links without a ref parameter are tagged as coming from a post.
                    safeUrl = UriUtils.replaceQueryParameter(originalUri, "ref", "post").toString()
                }
            }
            // The navigation receives the possibly rewritten URL together with the caller's
            // context.
            navigation.openUrl(context, safeUrl)
        }
    }

    /**
     * Sends click analytics and opens the link, adding ref=post to global goals URLs that lack a
     * ref; a null or empty link does nothing.
     */
    fun openLink(context: Context, navigation: Navigation, link: String?, id: String) {
        if (!TextUtils.isEmpty(link)) {
            sendClickAnalytics(id, link)
            var safeUrl: String = link!!
            if (UriUtils.isGlobalGoalsUrl(safeUrl)) {
                val originalUri: Uri = Uri.parse(safeUrl)
                val ref = originalUri.getQueryParameter("ref")
                if (TextUtils.isEmpty(ref)) {
                    // Links without a ref parameter are tagged as coming from a post.
                    safeUrl = UriUtils.replaceQueryParameter(originalUri, "ref", "post").toString()
                }
            }
            navigation.openUrl(context, safeUrl)
        }
    }

    /**
     * The title and image tables each hold three entries, matching the bound of 3 used by type 0;
     * growing either table needs that bound changed too.
     */
    companion object {
        /**
         * JvmField exposes the array as a plain static field to Java callers.
         */
        @JvmField
        val howAppWorksTitles = intArrayOf(
            R.string.card_how_app_works_title_1,
            R.string.card_how_app_works_title_2,
            R.string.card_how_app_works_title_3
        )
        @JvmField
        val howAppWorksImages = intArrayOf(
            R.drawable.how_works_1,
            R.drawable.how_works_2,
            R.drawable.how_works_3
        )
        /**
         * Writes a fixed debug log line, then starts the activity unless the intent is null, in
         * which case it returns without starting anything.
         */
        @JvmStatic
        fun startActivitySafely(context: Context,intent: Intent?)
            {
              Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
              if (intent==null)return
              context.startActivity(intent)
        }
    }

    // The target is the base URI plus the path "donate", with amount and then currency as query
    // parameters, for example "donate?amount=500&currency=USD".
    fun startQuickDonate(context: Context, data: CardQuickDonateData) {
        // Analytics are sent before the URI is built and the activity is launched.
        sendClickAnalytics("quick_donate", null)
        AnalyticsManager.logEvent(Event.DONATE_QUICK_DONATION_CARD_CLICK, null)
        // An insertion-ordered map keeps the query parameters in the order they are listed here.
        val query = linkedMapOf<String, Any?>(
            "amount" to data.amount,
            "currency" to data.currency
        )
        // The base URI is copied through buildUpon, so appending the path and parameters leaves
        // the shared constant unchanged.
        val builder: Uri.Builder = UriUtils.GLOBAL_GOALS_BASE_URI.buildUpon().appendPath("donate")
        for ((key, value) in query) {
            builder.appendQueryParameter(key, value.toString())
        }
        // The view intent is started through the companion helper, which skips a null intent.
        startActivitySafely(context, UriUtils.buildViewIntent(builder.build()))
    }

    // This builds the same donate URI as startQuickDonate, with goal added first, for example
    // "donate?goal=3&amount=500&currency=USD".
    fun startGoalDonate(context: Context, data: CardQuickDonateData) {
        // The goal variant sends its own analytics id and adds the goal number as a string
        // parameter to the click event.
        sendClickAnalytics("quick_goal_donate", null)

        val params = Bundle()
        params.putString(EventParam.GOAL_NUMBER_STRING.name, data.goalNo.toString())
        AnalyticsManager.logEvent(Event.DONATE_QUICK_DONATION_CARD_CLICK, params)
        // Goal comes first, so the query reads goal, then amount, then currency.
        val query = linkedMapOf<String, Any?>(
            "goal" to data.goalNo,
            "amount" to data.amount,
            "currency" to data.currency
        )
        val builder: Uri.Builder = UriUtils.GLOBAL_GOALS_BASE_URI.buildUpon().appendPath("donate")
        for ((key, value) in query) {
            builder.appendQueryParameter(key, value.toString())
        }
        startActivitySafely(context, UriUtils.buildViewIntent(builder.build()))
    }
}

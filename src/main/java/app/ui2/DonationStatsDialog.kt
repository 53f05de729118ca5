/*
 * Builds one statistics alert dialog, chosen by the dialog_type argument, from the amounts,
 * currency and exchange rate in the fragment's arguments. createDialog checks those arguments.
 * Each enum branch then either fills the builder inline or hands it to buildDonationDialog or
 * buildSubscriptionDialog. Both helpers log an analytics event, set a title and message, and add
 * an OK button. They also add a history button backed by DonationNavigationListener when
 * canShowHistoryButton allows it. onStop dismisses whatever dialog the base class holds.
 */
package app.ui2

import android.app.AlertDialog
import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StringRes
import app.core4.AppUtils
import app.core4.CurrencyFormats
import app.cards.DialogClickListener
import app.cards.support.AlertDialogUtils
import analytics.AnalyticsManager
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.db.DbActionDispatcher
import com.samsung.sree.history.presentation.ui.HistoryActivity
import com.samsung.sree.ui.UserDetailsActivity
import com.samsung.sree.widget.SupportedGoalsLayout
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.Locale

class DonationStatsDialog : BaseDialogFragment() {
    /**
     * Stored serialized under dialog_type. The when in createDialog covers every value, and
     * `dialog` is definitely assigned only while that when stays exhaustive.
     */
    enum class StatsDialogType {
        YOUR_EARNINGS,
        SUPPORTED_GOALS,
        ALL_TIME_EARNINGS,
        // Ads
        AD_DONATIONS,
        AD_DONATIONS_WITH_MATCHING,
        // Direct
        DIRECT_DONATIONS,
        // Subscription
        SUBSCRIPTIONS,
        ALL_TIME_SUBSCRIPTIONS,
        MONTHS_SUBSCRIBED,
        SUPPORTED_GOALS_SUBSCRIPTIONS,
    }

    override fun createDialog(builder: AlertDialog.Builder): AlertDialog {
        // Without arguments every lookup below yields null, so the combined check further down
        // also ends in an empty dialog.
        if (getArguments() == null) {
            dismiss()
        }
        // Bundle.getLong and getDouble return 0 for a missing key, so income and exchangeRate are
        // null only when the whole bundle is null.
        val income = arguments?.getLong("income")
        // The safe casts only check that the value is a List; element types are not checked at
        // runtime. The second list may stay null, and only the ads-with-matching branch reads it.
        val donations = arguments?.getSerializable("donations") as? List<Long>
        val samsungDonations = arguments?.getSerializable("samsung_donations") as? List<Long>
        // A missing currency becomes an empty string instead of null, so it never stops the
        // dialog.
        val currency = arguments?.getString("currency") ?: ""
        val exchangeRate = arguments?.getDouble("exchange_rate")
        val dialogType = arguments?.getSerializable("dialog_type") as? StatsDialogType
        val dialog: AlertDialog
        // context is null when the fragment is not attached. The dialog returned here comes from
        // the builder as passed in, with nothing added by this method.
        if (income == null || donations == null || exchangeRate == null || dialogType == null || context == null) {
            dismiss()
            dialog = builder.create()
            return dialog
        }
        val context = requireContext()
        when (dialogType) {
            StatsDialogType.YOUR_EARNINGS -> {
                AnalyticsManager.logEvent(Event.USER_EARNED_BY_YOU_CLICKED, null)
                val sb = StringBuilder()
                val usdCurrency = Currency.getInstance(Locale.US).getCurrencyCode()
                // Only a non-USD currency gets the note comparing the local total with its USD
                // value, and the comparison ignores case.
                if (!currency.equals(other = usdCurrency, ignoreCase = true)) {
                    // Example: income 250000 gives a USD value of 2.5. The local figure comes from
                    // CurrencyFormats.toAmount with the exchange rate.
                    val usdValue = income / 100000.0
                    val formattedTotalEarnings = CurrencyFormats.formatCurrencySpanned(
                        CurrencyFormats.toAmount(income, exchangeRate),
                        currency,
                        null,
                        null,
                        false
                    )
                    val fluctuationMsg =
                        context.getString(
                            R.string.card_stats_popup_earned_by_you_fluctuation,
                            *arrayOf<Any>(
                                formattedTotalEarnings,
                                CurrencyFormats.formatCurrencySpanned(usdValue, usdCurrency, null, null, false)
                            )
                        )
                    sb.append(fluctuationMsg)
                    sb.append("<br><br>")
                }
                sb.append(AppUtils.formatLinkedString(context, R.string.card_stats_popup_earned_by_you_msg_undp))
                sb.append("<br>")
                builder.setTitle(R.string.card_stats_popup_earned_by_you_title)
                builder.setMessage(Html.fromHtml(sb.toString(), 256))
                builder.setPositiveButton(R.string.ok, DialogClickListener(2))
                if (canShowHistoryButton()) {
                    // Each builder passes its own variant number, and in
                    // DonationNavigationListener variants 0 to 3 all lead to the same history URI.
                    val historyNavigationListener = DonationNavigationListener(listenerContext = context, variant = 1)
                    builder.setNegativeButton(R.string.donation_history_title, historyNavigationListener)
                }
                dialog = builder.create()
            }

            StatsDialogType.SUPPORTED_GOALS -> {
                // Only strictly positive amounts count, so zero entries are not counted as
                // supported goals.
                val allSupportedGoalsCount = donations.stream().filter { p -> p > 0 }.count()
                if (allSupportedGoalsCount <= 0) {
                    dismiss()
                }
                builder.setTitle(R.string.card_stats_popup_goals_supported_title)
                builder.setMessage(R.string.card_stats_popup_goals_supported_msg)
                builder.setPositiveButton(R.string.ok, DialogClickListener(5))
                if (canShowHistoryButton()) {
                    val historyNavigationListener = DonationNavigationListener(listenerContext = context, variant = 3)
                    builder.setNegativeButton(R.string.donation_history_title, historyNavigationListener)
                }
                // Reads the theme's dialogPreferredPadding and falls back to 0 when the theme does
                // not define it. The TypedArray is recycled right after reading, and the padding
                // is handed to the goals layout.
                val attributes = builder.getContext().obtainStyledAttributes(intArrayOf(android.R.attr.dialogPreferredPadding))
                val padding = attributes.getDimensionPixelSize(0, 0)
                attributes.recycle()
                val goalsLayout = SupportedGoalsLayout(context)
                goalsLayout.setOnItemClicked { DbActionDispatcher(27, context, this)(it) }
                goalsLayout.setSupportedGoals(padding, donations)
                builder.setView(goalsLayout)
                dialog = builder.create()
                // The style hook is attached after create, because it needs the created dialog
                // instance.
                AlertDialogUtils.applyOnShowStyle(context, dialog, -1)
            }

            // The all-time, ad, direct and subscription branches differ only in the event and the
            // string resources they pass to buildDonationDialog.
            StatsDialogType.ALL_TIME_EARNINGS -> dialog = buildDonationDialog(
                context = context,
                currency = currency,
                builder = builder,
                event = Event.USER_ALL_TIME_DONATIONS_CLICKED,
                titleRes = R.string.card_stats_popup_all_time_donations_title,
                msgRes = R.string.card_stats_popup_all_time_donations_msg_undp
            )

            // Ads
            StatsDialogType.AD_DONATIONS -> dialog = buildDonationDialog(
                context = context,
                currency = currency,
                builder = builder,
                event = Event.USER_AD_DONATIONS_CLICKED,
                titleRes = R.string.ads_donation,
                msgRes = R.string.card_stats_popup_ad_donations_msg_undp
            )

            // Logs the same event as AD_DONATIONS, but shows a custom layout that splits the total
            // into two values.
            StatsDialogType.AD_DONATIONS_WITH_MATCHING -> {
                AnalyticsManager.logEvent(Event.USER_AD_DONATIONS_CLICKED, null)
                val sb = StringBuilder()
                val usdCurrency = Currency.getInstance(Locale.US).getCurrencyCode()
                if (!currency.equals(other = usdCurrency, ignoreCase = true)) {
                    sb.append(context.getString(R.string.total_donations_fluctuate))
                    sb.append("<br><br>")
                }
                sb.append(AppUtils.formatLinkedString(context, R.string.card_stats_popup_ad_donations_msg_undp))
                val totalYourEarned =
                    donations.mapIndexed { index, amount -> amount - (samsungDonations?.getOrNull(index) ?: 0L) }
                val currencyValueTextAppearance =
                    TextAppearanceSpan(context, R.style.card_stats_currency_value_text_appearance)
                val currencyTextAppearance =
                    TextAppearanceSpan(context, R.style.card_stats_currency_text_appearance)
                // Both sums use the same currency and exchange-rate conversion, so their
                // difference is already in the display currency.
                val totalEarned = CurrencyFormats.sumAmounts(donations, currency, exchangeRate)
                val otherDonationsValue = CurrencyFormats.sumAmounts(totalYourEarned, currency, exchangeRate)
                // The difference passes through its string form into BigDecimal and is rounded
                // half-up to 2 places, so text 3.345 becomes 3.35 without binary-double noise.
                val yourDonation =
                    BigDecimal((totalEarned - otherDonationsValue).toString()).setScale(/* newScale = */ 2, /* roundingMode = */ RoundingMode.HALF_UP).toDouble()
                // your_donation_value gets the summed differences and other_donation_value gets
                // the rounded remainder, as set below. Both use the same value and currency text
                // appearances.
                val formattedYourDonationsValue =
                    CurrencyFormats.formatCurrencySpanned(
                        otherDonationsValue,
                        currency,
                        currencyValueTextAppearance,
                        currencyTextAppearance,
                        false
                    )
                val formattedOtherDonationsValue =
                    CurrencyFormats.formatCurrencySpanned(
                        yourDonation,
                        currency,
                        currencyValueTextAppearance,
                        currencyTextAppearance,
                        false
                    )
                val formattedTotalValue = CurrencyFormats.formatCurrencySpanned(
                    totalEarned,
                    currency,
                    currencyValueTextAppearance,
                    currencyTextAppearance,
                    false
                )
                // Inflated without a parent, because the builder attaches the view through
                // setView.
                val view = LayoutInflater.from(context).inflate(R.layout.ads_matching_layout, null)
                view.findViewById<TextView>(R.id.other_donation_text).setText(R.string.card_matching_summary_samsung)
                val msgTextView = view.findViewById<TextView>(R.id.message)
                // The message lives in the custom view rather than in builder.setMessage, so
                // LinkMovementMethod is set here to make its links respond to taps.
                msgTextView.setText(Html.fromHtml(sb.toString(), 256))
                msgTextView.setMovementMethod(LinkMovementMethod.getInstance())
                view.findViewById<TextView>(R.id.your_donation_value).setText(formattedYourDonationsValue)
                view.findViewById<TextView>(R.id.other_donation_value).setText(formattedOtherDonationsValue)
                view.findViewById<TextView>(R.id.total_value).setText(formattedTotalValue)
                builder.setTitle(R.string.ads_donation)
                builder.setPositiveButton(R.string.ok, DialogClickListener(6))
                builder.setView(view)
                dialog = builder.create()
            }

            // Direct
            StatsDialogType.DIRECT_DONATIONS -> dialog = buildDonationDialog(
                context = context,
                currency = currency,
                builder = builder,
                event = Event.USER_DIRECT_DONATIONS_CLICKED,
                titleRes = R.string.direct_donations,
                msgRes = R.string.card_stats_popup_direct_donations_msg_undp
            )

            // Subscriptions
            StatsDialogType.SUBSCRIPTIONS -> dialog = buildDonationDialog(
                context = context,
                currency = currency,
                builder = builder,
                event = Event.USER_SUBSCRIPTIONS_CLICKED,
                titleRes = R.string.subscriptions,
                msgRes = R.string.card_stats_popup_subscriptions_msg_undp
            )

            StatsDialogType.ALL_TIME_SUBSCRIPTIONS -> dialog = buildDonationDialog(
                context = context,
                currency = currency,
                builder = builder,
                event = Event.ALL_TIME_SUBSCRIPTIONS_CLICKED,
                titleRes = R.string.subscription_stats_all_time_title,
                msgRes = R.string.subscription_stats_all_time_dialog_msg
            )

            StatsDialogType.MONTHS_SUBSCRIBED -> dialog = buildSubscriptionDialog(
                context = context,
                titleRes = R.string.subscription_stats_months_title,
                msgRes = R.string.subscription_stats_months_dialog_msg,
                builder = builder,
                event = Event.MONTHS_SUBSCRIBED_CLICKED
            )

            StatsDialogType.SUPPORTED_GOALS_SUBSCRIPTIONS -> dialog = buildSubscriptionDialog(
                context = context,
                titleRes = R.string.subscription_stats_goals_title,
                msgRes = R.string.subscription_stats_goals_dialog_msg,
                builder = builder,
                event = Event.SUPPORTED_GOALS_SUBSCRIPTIONS_CLICKED
            )
        }
        return dialog
    }

    /**
     * Returns true when there is no activity, because neither type check matches null.
     */
    fun canShowHistoryButton(): Boolean {
        return !(activity is HistoryActivity) && !(activity is UserDetailsActivity)
    }

    /**
     * Shared by five branches. It logs the event, prepends the currency note when the currency is
     * not USD, and appends the linked message. It then adds an OK button and, when allowed, a
     * history button with variant 0.
     */
    fun buildDonationDialog(
        context: Context,
        currency: String,
        builder: AlertDialog.Builder,
        event: Event,
        @StringRes titleRes: Int,
        @StringRes msgRes: Int,
    ): AlertDialog {
        AnalyticsManager.logEvent(event, null)
        val sb = StringBuilder()
        val usdCurrency = Currency.getInstance(Locale.US).getCurrencyCode()
        if (!currency.equals(other = usdCurrency, ignoreCase = true)) {
            sb.append(context.getString(R.string.total_donations_fluctuate))
            sb.append("<br><br>")
        }
        sb.append(AppUtils.formatLinkedString(context, msgRes))
        builder.setTitle(titleRes)
        builder.setMessage(Html.fromHtml(sb.toString(), 256))
        builder.setPositiveButton(R.string.ok, DialogClickListener(3))
        if (canShowHistoryButton()) {
            val historyNavigationListener = DonationNavigationListener(listenerContext = context, variant = 0)
            builder.setNegativeButton(R.string.donation_history_title, historyNavigationListener)
        }
        return builder.create()
    }

    /**
     * Used by the months-subscribed and subscription-goals branches. Unlike buildDonationDialog,
     * it takes no currency, sets the message straight from a resource and applies the on-show
     * style after create.
     */
    fun buildSubscriptionDialog(
        context: Context,
        @StringRes titleRes: Int,
        @StringRes msgRes: Int,
        builder: AlertDialog.Builder,
        event: Event,
    ): AlertDialog {
        AnalyticsManager.logEvent(event, null)
        builder.setTitle(titleRes)
        builder.setMessage(msgRes)
        builder.setPositiveButton(R.string.ok, DialogClickListener(4))
        if (canShowHistoryButton()) {
            val historyNavigationListener = DonationNavigationListener(listenerContext = context, variant = 2)
            builder.setNegativeButton(R.string.donation_history_title, historyNavigationListener)
        }
        val dialog = builder.create()
        AlertDialogUtils.applyOnShowStyle(context, dialog, -1)
        return dialog
    }

    public override fun onStop() {
        // Dismiss the dialog kept by the base class before the fragment stops.
        val dialog = this.dialog
        // dialog is null when none was created, so there is nothing to dismiss.
        if (dialog != null) {
            dialog.dismiss()
        }
        super.onStop()
    }
}

/*
 * Binds one of six card kinds to its view, choosing the branch from the type code fixed at
 * construction and reading per-type input from data. The type-only constructor fills data through
 * initialData: a donate URI for how-to-win, null for redeem reward, and a multi-line debug string
 * for every other type. The AdsRepository constructor stores the repository with the subscription
 * toggle type. bind casts the view and its payload to the classes its branch expects and wires
 * click listeners. The amount and subscription branches also observe LiveData under the host's
 * lifecycle owner. openSubscribe logs analytics and opens a subscribe link.
 */
package app.cards

import ads.AdsRepository
import analytics.AnalyticsManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.text.format.Formatter
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.generation.DefaultLambda
import com.bumptech.glide.Glide
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.cards.CardBaseWide
import com.samsung.sree.cards.CardBlueBox
import com.samsung.sree.cards.CardDownloadStatistic
import com.samsung.sree.cards.CardRedeemReward
import com.samsung.sree.cards.CardShowAmount
import com.samsung.sree.cards.CardSubscriptionBenefits
import com.samsung.sree.db.CardInteractionListener
import com.samsung.sree.db.DeviceType
import com.samsung.sree.db.DownloadExceptions
import com.samsung.sree.widget.CardContainer
import app.settings.DeviceHelper
import app.settings.RemoteConfig
import app.donations.DonationRepository2
import kotlinx.coroutines.flow.MutableStateFlow
import app.cards.support.MultiClickListener
import app.util.LogUtils as AppLog
import app.di.PrefKey
import app.ui2.FragmentHolder
import app.core4.AppUtils
import app.core4.CountryResolver
import app.core4.DebouncedClickListener
import app.core4.LocaleCurrencySettings
import app.core4.UriUtils
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * data is mutable and public to Java callers, and each bind branch casts it to the class it needs,
 * so a binder is only usable with the type its data was built for.
 */
class CardBinder(@JvmField var data: Any?, val type: Int) : CardBinding<View, Any?>, AnimationState {

    override var onEndAction: Any? = null

    constructor(adsRepository: AdsRepository) : this(adsRepository, TYPE_SUBSCRIPTION_TOGGLE)

    /**
     * Data comes from initialData, so for blue box and amount this yields a debug string rather
     * than the PurchaseMode or DonationRepository2 those branches cast data to.
     */
    constructor(type: Int) : this(initialData(type), type)

    /**
     * Builds the base URI plus "/subscribe?amount=…&currency=…". For example, 500 and "EUR" give
     * ".../subscribe?amount=500&currency=EUR". linkedMapOf keeps amount before currency.
     */
    fun openSubscribe(context: Context, amount: Long, currency: String, event: Event) {
        // Both analytics calls run before the activity starts, so they are recorded even if the
        // launch throws.
        sendClickAnalytics("subscribe_specific_amount", null)
        AnalyticsManager.logEvent(event, null)

        val params = linkedMapOf("amount" to amount, "currency" to currency)

        val builder: Uri.Builder = UriUtils.GLOBAL_GOALS_BASE_URI
            .buildUpon().appendPath("subscribe")

        for ((key, value) in params) {
            builder.appendQueryParameter(key, value.toString())
        }
        // The intent is started from the caller's context; no flags are added here.
        context.startActivity(UriUtils.buildViewIntent(builder.build()))
    }

    /**
     * Every branch casts view and o unchecked, so passing a view of another card class throws
     * ClassCastException.
     */
    override fun bind(host: CardHost?, view: View?, o: Any?) {
        when (type) {
            TYPE_AMOUNT -> {
                val card = view as CardShowAmount
                val amountData = o as EventHolder?
                val donationRepo = data as DonationRepository2
                // data must hold a DonationRepository2 for this type.
                val prices = donationRepo.observeAllPrices()
                // host and its lifecycleOwner are force-unwrapped, so a null host or owner throws
                // here; the ChangeHandler receives this binder, the card and the event holder, and
                // LiveData drops it when the owner is destroyed.
                prices.observe(host!!.lifecycleOwner!!, ChangeHandler(1, this, card, amountData))
            }
            TYPE_DOWNLOAD_STATISTICS -> {
                val card = view as CardDownloadStatistic
                // When o is null the message text stays empty while the title, subtitle, copy
                // button and update stamp are still set.
                val stats = o as DownloadStats?
                val builder: StringBuilder = StringBuilder()
                // The clock is read once, before the text is built, so the last-update stamp shows
                // the bind time.
                val now = System.currentTimeMillis()

                card.title.text = "Asset download statistics"
                // The subtitle is the debug string from initialData when the type-only constructor
                // was used.
                card.subtitle.text = data as String?

                stats?.let {
                    stats.typeList.forEach { typesWithSizes ->
                        val typesWithTimestamps = stats.typeTimestamps.first {
                            it.type == typesWithSizes.type
                        }

                        // Get exceptions for type
                        val exceptions: List<DownloadExceptions> =
                            stats.downloadExceptions.filter {
                                it.type == typesWithSizes.type
                            }
                        // Statistics for each type
                        val typeName = typesWithSizes.type
                        // The blank-line separator goes only between types, never before the
                        // first.
                        if (builder.isNotEmpty()) builder.append("\n\n")
                        builder.append(typeName)

                        // java.net.URI throws URISyntaxException on a malformed URL, and host is
                        // null for a URL without one, which prints as "bucket: null".
                        val aURL = URI(typesWithTimestamps.remoteUrl)
                        val firstHost = aURL.host
                        builder.append("\nbucket: ${firstHost}")

                        builder.append("\n  - elements: ").append(typesWithSizes.elements)
                        // formatFileSize turns the byte counts into unit-scaled, context-localised
                        // text.
                        builder.append("\n  - min size: ").append(
                            Formatter.formatFileSize(
                                card.context,
                                typesWithSizes.minSize
                            )
                        )
                        builder.append("\n  - max size: ").append(
                            Formatter.formatFileSize(
                                card.context,
                                typesWithSizes.maxSize
                            )
                        )
                        builder.append("\n  - total size: ").append(
                            Formatter.formatFileSize(
                                card.context,
                                typesWithSizes.totalSize
                            )
                        )

                        // The timestamps are formatted as wall-clock times in the device's default
                        // time zone.
                        builder
                            .append("\n  - first download started: ")
                            .append(
                                SimpleDateFormat(
                                    "HH:mm:ss.SSS",
                                    LocaleCurrencySettings.getLocale()
                                ).format(typesWithTimestamps.firstTS)
                            )
                        builder
                            .append("\n  - last download finished: ")
                            .append(
                                SimpleDateFormat(
                                    "HH:mm:ss.SSS",
                                    LocaleCurrencySettings.getLocale()
                                ).format(typesWithTimestamps.lastTS)
                            )
                        // The duration fields are appended as raw millisecond numbers.
                        builder
                            .append("\n  - min duration: ")
                            .append(typesWithTimestamps.minDurationTS)
                            .append(" ms")

                        builder
                            .append("\n  - max duration: ")
                            .append(typesWithTimestamps.maxDurationTS)
                            .append(" ms")

                        builder
                            .append("\n  - avg duration (network + file save): ")
                            .append(typesWithTimestamps.avgDurationTS)
                            .append(" ms")

                        builder
                            .append("\n  - avg network fetching duration: ")
                            .append(typesWithTimestamps.avgFetchingTS)
                            .append(" ms")
                        builder
                            .append("\n  - avg file saving duration: ")
                            .append(typesWithTimestamps.avgSavingTS)
                            .append(" ms")

                        // A difference of millis is formatted in UTC so the local offset does not
                        // shift it: 83250 ms gives "01:23.250". Only minutes are shown, so 3605000
                        // ms wraps to "00:05.000".
                        builder
                            .append("\n  - download duration: ")
                            .append(
                                SimpleDateFormat(
                                    "mm:ss.SSS",
                                    LocaleCurrencySettings.getLocale()
                                ).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(
                                    typesWithTimestamps.lastTS.minus(
                                        typesWithTimestamps.firstTS
                                    )
                                )
                            )

                        // The header is written whenever a matching exception exists, even if
                        // every message in it is empty.
                        if (exceptions.isNotEmpty()) {
                            builder.append("\n  - exceptions: ")
                            exceptions.forEach {
                                // Entries with an empty message add no line.
                                if (it.exception.isNotEmpty()) {
                                    builder.append("\n    - ").append(it.exception)
                                }
                            }
                        }
                    }

                    // The totals come from the stats object itself, not from summing the per-type
                    // entries, and are appended once after all types.
                    builder
                        .append("\n\n Total downloaded assets size: ")
                        .append(Formatter.formatFileSize(card.context, it.totalSize))

                    builder
                        .append("\n Total download duration: ")
                        .append(SimpleDateFormat("mm:ss.SSS", LocaleCurrencySettings.getLocale()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(it.totalDuration))

                }

                // The message shows the finished builder, and the copy listener below is handed
                // the same builder.
                card.message.text = builder

                card.actionCopy
                    .setOnClickListener(androidx.picker.adapter.viewholder.CardButtonClickListener(20, builder, card))

                // The stamp uses the time captured at the start of this branch.
                card.actualizationDate.text = ("Last update: "
                        + SimpleDateFormat(
                    "yyyy/MM/dd HH:mm:ss",
                    LocaleCurrencySettings.getLocale()
                ).format(Date(now)))
            }
            TYPE_HOW_TO_WIN -> {
                view as CardBaseWide
                view.image.setImageResource(R.drawable.ic_how_to_win)
                view.title.setText(R.string.card_how_to_win_title)
                view.message.setText(R.string.card_how_to_win_msg)
                view.action.setText(R.string.donate)
                // The wide card hides its second button because this card uses only one action.
                view.secondaryAction.visibility = View.GONE
                // The button and the image get separate HowToWinClickListener instances built from
                // the same binder and view, differing only in the last argument.
                view.setActionOnClickListener(HowToWinClickListener(this, view, 0))
                view.setOnImageClickListener(HowToWinClickListener(this, view, 1))
            }

            TYPE_REDEEM_REWARD -> {
                view as CardRedeemReward
                view.title.setText(R.string.redeem_reward_title)
                view.actionText.setText(R.string.redeem)
                // The Glide request manager is tied to the view's context.
                val requestManager = Glide.with(view.context)
                // The image URL comes from remote config, with R.drawable.prize_offer passed
                // alongside it.
                CountryResolver.loadImage(
                    requestManager,
                    RemoteConfig.GIFT_DONATION_CARD_ASSET_URL.string,
                    R.drawable.prize_offer,
                    null, false, false,
                    view.image, DefaultLambda<Unit>(13), DefaultLambda<Unit>(
                        19
                    )
                )
                // A new BooleanRef is made on each bind and shared only with the dispatcher built
                // from it, so its state does not carry over between binds.
                val ref = kotlin.jvm.internal.Ref.BooleanRef()
                view.actionText.setOnClickListener(
                    DebouncedClickListener(androidx.picker.widget.CardClickDispatcher(15, view, ref, this))
                )
            }

            TYPE_BLUE_BOX -> {
                view as CardBlueBox
                // data must be a PurchaseMode here; SUBSCRIBE picks one message and every other
                // mode picks the other.
                when (data as PurchaseMode) {
                    PurchaseMode.SUBSCRIBE -> view.message.setText(R.string.log_in_to_samsung_account)
                    else -> view.message.setText(R.string.sign_in_samsung_account)
                }
                view.cta.setText(R.string.samsung_account_sign_in)
                // host must be a CardContainer, otherwise this cast throws.
                val container = host as CardContainer
                val fragmentHolder = container.findModel(FragmentHolder::class.java) as FragmentHolder?
                if (fragmentHolder != null) {
                    view.cta.setOnClickListener(
                        androidx.picker.adapter.viewholder.CardButtonClickListener(28, this, fragmentHolder)
                    )
                } else {
                    // Without a FragmentHolder model the call-to-action gets no listener from this
                    // bind, and only this error is logged.
                    AppLog.logError(
                        "Misc",
                        "Env callback for SA sign in not registered."
                    )
                }
                // The close button listener is built from this binder and the container.
                view.closeButton.setOnClickListener(MultiClickListener(1, this, container))
            }
            else -> {
                // This branch serves TYPE_SUBSCRIPTION_TOGGLE and any unlisted type; the nullable
                // cast lets a null view through, and every card access below is safe-called.
                val card = view as CardSubscriptionBenefits?
                card?.adsFreeEnabledState = MutableStateFlow(!PrefKey.ADS_ENABLED.boolean)

                // With no host or lifecycle owner no observer is added, and the toggle keeps its
                // bind-time value.
                host?.lifecycleOwner?.let {
                    (PrefKey.ADS_ENABLED.liveData as LiveData<Boolean?>).observe(
                        it,
                        Observer { enabled ->
                            if (enabled != null) {
                                // Observe and update the Ads Free toggle in Card Subscription Benefits
                                card?.adsFreeEnabledState?.value = !enabled
                            }
                        })
                }

                // The checked-change listener is built from the card and this binder; with a null
                // card it is built but not attached.
                val listener = CardInteractionListener(15, card, this)
                card?.onCheckedChange = listener
            }
        }
    }

    companion object {

        /**
         * These codes select the branch in both bind and initialData.
         */
        const val TYPE_DOWNLOAD_STATISTICS: Int = 0
        const val TYPE_HOW_TO_WIN: Int = 1
        const val TYPE_REDEEM_REWARD: Int = 2
        const val TYPE_BLUE_BOX: Int = 3
        const val TYPE_AMOUNT: Int = 4
        const val TYPE_SUBSCRIPTION_TOGGLE: Int = 5

        /**
         * Runs only from the type-only constructor, so the debug string below is built once per
         * binder, not on each bind.
         */
        private fun initialData(type: Int): Any? {
            when (type) {
                TYPE_HOW_TO_WIN -> {
                    return UriUtils.buildGlobalGoalsUri("donate")
                }
                TYPE_REDEEM_REWARD -> {
                    return null
                }
                else -> {
                    // Debug info shown as subtitle of the download statistics card
                    return buildString {
                        // Sample output: "env: X, api: Y, ver: 1.0, SDK: 33", then a country line,
                        // a device line, an optional asset-type block and the SIM line.
                        append("env: ${PrefKey.SERVER_ENV.string}, ")
                        append("api: ${PrefKey.SERVER_API.string}, ")
                        append("ver: ${AppUtils.versionName}, ")
                        append("SDK: ${Build.VERSION.SDK_INT}\n")

                        val country = LocaleCurrencySettings.getCountryCode()
                        append("country: $country, ")

                        // The TelephonyManager is looked up from the application context, not an
                        // activity.
                        val tm: TelephonyManager =
                            AppUtils.appContext.getSystemService<TelephonyManager>(
                                TelephonyManager::class.java
                            )
                        // Uppercasing with Locale.ROOT keeps the result independent of the default
                        // locale: "de" becomes "DE".
                        val networkCountryIso: String = tm.networkCountryIso
                        val networkCountry = networkCountryIso.uppercase(Locale.ROOT)
                        append("net country: $networkCountry, ")

                        val langs = LocaleCurrencySettings.getInstance().languageTags
                        // Indexing [0] throws if languageTags is empty, so at least one language
                        // tag is assumed.
                        append("lang: ${langs[0]}\n")

                        append("device: ${Build.MODEL}, ")
                        val isTablet = DeviceHelper.isTablet()
                        val fold = DeviceHelper.isFoldDevice()
                        append("tablet: $isTablet, fold: $fold\n")
                        val forDevice: Array<String>? =
                            DeviceType.getAllForDevice()
                        // A null list skips the block; otherwise names join on one indented line,
                        // so ["A", "B"] gives "   A, B".
                        forDevice?.let {
                            append("asset types for this device:\n   ")
                            it.forEachIndexed { index, deviceType ->
                                if (index > 0) append(", ")
                                append(deviceType)
                            }
                            append("\n")
                        }
                        append("SIM mcc/mnc: ")
                        val simOperator =
                            AppUtils.appContext.getSystemService<TelephonyManager>(
                                TelephonyManager::class.java
                            ).simOperator
                        // An empty operator code prints as "no SIM".
                        if (simOperator.isEmpty()) {
                            append("no SIM")
                        } else append(simOperator)
                    }
                }
            }
        }
    }
}

/*
 * Two unrelated callbacks share one function object: kind picks the branch in invoke, and number,
 * first, second and third serve as that branch's inputs. Kind 0, built by
 * PaymentNavigationCoroutine, writes goal, amount, currency and, when present, donation type and
 * price id into the payment route's parameters. Any other kind adds wallpaper pack tiles and a
 * trailing button to a lazy grid.
 */
package app.donations.ui

import app.donations.navigation.OrderedEntryMap as EventParams
import android.text.TextUtils
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import app.payment5.DonationPriceState
import com.samsung.sree.donations.data.remote.Price
import app.core4.CurrencyFormats
import java.util.Locale
import androidx.compose.foundation.lazy.grid.GridItemSpan
import app.art.model.WallpaperPackModel
import app.lazy.items.WallpaperPackComponent
import app.wallpaper.ui.GetMoreWallpapersButton

/**
 * Shared one-argument lambda; [kind] selects which behaviour [invoke] runs.
 */
class DonationGoalLambda private constructor(
    val kind: Int,
    val number: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : (Any?) -> Any? {

    /**
     * Kind 0: number holds the goal, first the currency, second the price id state and third the
     * price UI state, matching the casts in invoke.
     */
    constructor(goal: Int, currency: String?, priceId: MutableState<*>, uiState: State<*>) :
        this(0, goal, currency, priceId, uiState)

    /**
     * Grid variant (kind 4, handled by the else branch): the wallpaper collection's packs. The stored
     * order differs from the parameter order: first is onPriceSelected, second is onAction, third is
     * items.
     */
    constructor(items: State<*>, onPriceSelected: Function2<*, *, *>, number: Int, onAction: Function1<*, *>) :
        this(4, number, onPriceSelected, onAction, items)

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val eventParams = arg as EventParams
                eventParams.entries["goal"] = number
                val state = third as State<*>
                val uiState = state.value as DonationPriceState
                // getOrNull gives null when selectedPriceIndex is out of range, e.g. -1, and a
                // null price makes the amount 0.
                val price = uiState.prices.getOrNull(uiState.selectedPriceIndex) as Price?
                val majorAmount: Double = if (price != null) {
                    CurrencyFormats.toMajorUnits(price.amount, uiState.currency).toDouble()
                } else {
                    0.0
                }
                val baseAmount: Long = majorAmount.toLong()
                val currency = first as String?
                // Amounts are reported in minor units unless the currency has no decimals.
                val amount: Long = if (!TextUtils.isEmpty(currency)) {
                    if (CurrencyFormats.zeroDecimalCurrencies.contains(currency!!.uppercase(Locale.getDefault()))) {
                        baseAmount
                    } else {
                        // Rounded, not truncated: 12.345 gives Math.round(1234.5) = 1235, and
                        // 19.99 gives 1999 although the product lies slightly below it;
                        // zero-decimal currencies take toLong instead, so 500.7 becomes 500.
                        Math.round(100.0 * majorAmount)
                    }
                } else {
                    0L
                }
                val params = eventParams.entries
                params["amount"] = amount
                // currency is stored even when null, while donation_type and price_id are added
                // only when non-null.
                params["currency"] = currency
                val donationType = (state.value as DonationPriceState).donationType
                if (donationType != null) {
                    params["donation_type"] = donationType
                }
                val priceId = (second as MutableState<*>).value
                if (priceId != null) {
                    params["price_id"] = priceId
                }
                return Unit
            }
            else -> {
                // Every kind except 0 lands here; items are read from their state each time invoke
                // runs.
                val scope = arg as LazyGridScope
                val items = (third as State<*>).value as List<WallpaperPackModel>
                val onPackClicked = first as (Any?, Any?) -> Any?
                // One tile per pack of the collection (a click switches the pack's selection),
                // followed by the "more wallpapers" button across number columns.
                scope.items(items.size) { index ->
                    val pack = items[index]
                    WallpaperPackComponent(pack, pack.title, false) { p, selected -> onPackClicked(p.id, !selected) }
                }
                scope.item(span = { GridItemSpan(number) }) {
                    GetMoreWallpapersButton(null, second as (String?) -> Unit)
                }
                return Unit
            }
        }
    }
}

/*
 * ValueCollector routes each emitted flow value by the integer kind and casts target to the
 * matching type. Wallpaper categories become a pack list on an art state, or categories and
 * unlocked packs on a pack view model. A storage state can trigger a donation subscription
 * refresh, earnings become two formatted amounts, and any other kind sets a swipe-refresh
 * indicator. The caller must pair kind with the right target and value types, or the casts throw
 * ClassCastException. A static helper opens a Custom Tab only when the Uri is non-null.
 */
package app.flow2

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core4.CurrencyFormats
import app.donations.DonationRepository2
import app.art.model.WallpaperCategoryModel
import app.payment5.DonationViewModel
import app.sync.SortComparator
import app.storage.StorageState
import app.store4.ArtViewModelState
import packs.PackViewModel
import app.util.LogUtils
import com.safedk.android.utils.Logger
import com.samsung.sree.db.UserEarnings
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that forwards each emitted value to [target]; [kind] selects what is done with it.
 */
class ValueCollector(
    val target: Any,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Only Idle or Failed states proceed; initialize runs before refreshPrices, and a failure in
     * initialize skips refreshPrices.
     */
    suspend fun refreshSubscriptions(state: StorageState) {
        if (state != StorageState.Idle && state != StorageState.Failed) return
        val repository = target as DonationRepository2
        try {
            repository.initialize()
            repository.refreshPrices()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Other failures are only logged, so collection continues with the next emission.
            LogUtils.logError("donations", "failed to update subscriptions")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // An unlisted kind falls into the else branch, which assumes a SwipeRefreshLayout target
        // and a Boolean value.
        when (kind) {
            // For categories A with two packs, "premium" with one and B with one, the result holds
            // three packs.
            15 -> {
                val categories = value as List<WallpaperCategoryModel>
                (target as ArtViewModelState).availablePacks.value =
                    categories.filterNot { it.id == "premium" }.flatMap { it.wallpapersPack }
            }
            16 -> {
                val categories = value as List<WallpaperCategoryModel>
                val vm = target as PackViewModel
                vm.categories.value = categories
                val packs = categories.map { it.wallpapersPack }.flatten()
                    .map { pack ->
                        val items = pack.wallpapers
                        // This marks items as sold out on the original item objects, before the
                        // copy, so the flag is also visible through the incoming categories.
                        items.forEach { if (vm.soldOutIds.contains(it.id)) it.isSoldOut = true }
                        // Both sorts are stable, so comparator 12 sets the final order and
                        // comparator 11 only breaks its ties.
                        pack.copy(
                            wallpapers = items.sortedWith(SortComparator(11)).sortedWith(SortComparator(12)),
                        )
                    }
                    // Keep only packs that still have an unlocked item.
                    .filter { pack -> pack.wallpapers.any { !it.isLocked } }
                // Every emission rebuilds the list.
                vm.packs.value = packs
            }
            19 -> refreshSubscriptions(value as StorageState)
            // A null earnings value leaves currency and both flows untouched.
            26 -> with(target as DonationViewModel) {
                val earnings = value as UserEarnings?
                if (earnings != null) {
                    val currency = earnings.exchangeRate.name
                    // Totals above 1000.0 use the compact format; for example, 1500.0 is compact
                    // and 600.0 uses the full format.
                    val total = CurrencyFormats.convert(earnings.income, earnings.exchangeRate.amount)
                    this.currency = currency
                    messageFlow.tryEmit(
                        if (total > 1000.0) CurrencyFormats.formatCompact(total, currency, false)
                        else CurrencyFormats.format(total, currency),
                    )
                    // The doubled amount uses the same threshold, so a total of 600.0 gives
                    // 1200.0, which is shown compact.
                    val doubleEarnings = total * 2
                    // tryEmit never suspends; whether a value is kept depends on each flow's
                    // buffer.
                    errorFlow.tryEmit(
                        if (doubleEarnings > 1000.0) CurrencyFormats.formatCompact(doubleEarnings, currency, false)
                        else CurrencyFormats.format(doubleEarnings, currency),
                    )
                }
            }
            else -> (target as SwipeRefreshLayout).isRefreshing = value as Boolean
        }
    }

    companion object {
        /**
         * JvmStatic exposes the helper as a static method to Java callers.
         */
        @JvmStatic
        fun launchCustomTabUrl(intent: CustomTabsIntent, context: Context, uri: Uri?) {
            // The marker is logged before the null check, so it also appears when no launch
            // happens.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V")
            if (uri == null) {
                return
            }
            intent.launchUrl(context, uri)
        }
    }
}

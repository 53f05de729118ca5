/*
 * Turns one two-argument callback into one of four actions chosen by kind: opening a leaderboard
 * user's details, logging a pack selection and saving it in the background, showing pack details
 * in place of the wallpaper manager, or logging both arguments and showing a generic error. The
 * receiver supplies the host object each branch needs, and every branch returns Unit. The
 * companion helper starts the activity for the first branch.
 */
package androidx.lifecycle.viewmodel.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsManager

import com.safedk.android.utils.Logger
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser
import com.samsung.sree.leaderboard.presentation.ui.LeaderboardActivity
import com.samsung.sree.ui.UserDetailsActivity

import locator.ServiceLocator

import app.store4.SetItemEnabledJob

import app.wallpaper.ui.PackDetailsFragment
import app.wallpaper.ui.WallpaperManagerFragment

import app.payment5.DonationConfig

import app.store.model.ErrorMessage

import app.util.LogUtils


import kotlinx.coroutines.launch

/**
 * One shared Function2 whose kind picks the branch; each branch fixes the types it expects for
 * receiver, p1 and p2, and a mismatch throws ClassCastException.
 */
class DispatchingFunction2(
    @JvmField val receiver: Any?,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (kind) {
            13 -> {
                val user = p1 as LeaderboardUser
                val active = p2 as Boolean
                (receiver as LeaderboardActivity).run {
                    // Both values are forced non-null, so invoking kind 13 before the view model
                    // holds leaderboard data and an exchange rate throws NullPointerException.
                    val leaderboard = viewModel.leaderboardData!!
                    val rates = viewModel.exchangeRate!!
                    // The details screen gets the clicked user, the leaderboard's last update
                    // timestamp, the active flag and the exchange rate as extras under fixed keys.
                    startActivityLogged(this, Intent(this, UserDetailsActivity::class.java).also {
                        it.putExtra("user", user)
                        it.putExtra("last_update", leaderboard.lastUpdateTimestamp)
                        it.putExtra("active_user", active)
                        it.putExtra("exchange_rate", rates)
                    })
                }
                Unit
            }
            16 -> {
                val packId = p1 as String
                val selected = p2 as Boolean
                (receiver as PackDetailsFragment).also {
                    val event: Event? = Event.PACK_SELECTION_CHANGED
                    // Parameters are keyed by enum constant names such as ID and SELECTED, so
                    // renaming those constants changes the keys analytics receives.
                    val params = Bundle().apply {
                        putString(EventParam.ID.name, packId)
                        putBoolean(EventParam.SELECTED.name, selected)
                    }
                    if (event != null) {
                        AnalyticsManager.logEvent(event, params)
                    }
                    val viewModel = it.viewModel
                    // The analytics event is logged first; the enable job then runs on the IO
                    // dispatcher inside viewModelScope, so it is cancelled if the view model is
                    // cleared before it finishes.
                    viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { SetItemEnabledJob(viewModel, packId, selected).run() }
                }
                Unit
            }
            // Every step uses a safe call, so when the fragment has no activity no transaction is
            // made and the branch still returns Unit.
            17 -> {
                (receiver as WallpaperManagerFragment).activity?.supportFragmentManager
                    ?.beginTransaction()?.replace(R.id.fragment_container,
                    PackDetailsFragment().apply {
                        // p1 is stored as the category id and p2 as the pack id; with neither, the
                        // details list every pack of the collection.
                        arguments = bundleOf("category_id" to (p1 as String?), "pack_id" to (p2 as String?))
                    },
                    "pack_details_fragment")?.addToBackStack(null)?.commit()
                Unit
            }
            else -> {
                (receiver as DonationConfig).run {
                    // Every kind not listed above lands here and needs a DonationConfig receiver;
                    // it only logs both arguments and shows a generic error.
                    LogUtils.log(logTag,
                        "externalConfirmHandler - PayPal shipping change: $p1, $p2")
                    // The error text is resolved from the config's context, which is also the
                    // context passed to ServiceLocator.show.
                    with(context) {
                        ServiceLocator.show(this, ErrorMessage(getString(R.string.something_went_wrong)))
                    }
                }
                Unit
            }
        }
    }

    companion object {
        /**
         * JvmStatic exposes this as a static method to Java callers.
         */
        @JvmStatic
        fun startActivityLogged(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // The log line is written before this check, so it appears even when no activity is
            // started.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

}

@file:Suppress("UNCHECKED_CAST")

package app.ui2

import analytics.PaymentEventReporter
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.sqlite.SQLiteConnection
import appstate.AccountInfo
import challenge.ChallengeResultTask
import com.safedk.android.utils.Logger
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser
import com.samsung.sree.leaderboard.presentation.ui.LeaderboardActivity
import com.samsung.sree.rewards.presentation.ui.UnlockFreebieActivity
import com.samsung.sree.ui.UserDetailsActivity
import com.samsung.sree.widget.TopDonorsContainer
import com.stripe.android.networking.PaymentAnalyticsEvent
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import com.stripe.android.paymentsheet.ui.PrimaryButton
import config.StarterConfig
import confirmation.ConfirmationResult
import confirmation.FailedResult
import confirmation.GenericFailure
import confirmation.PendingArguments
import confirmation.ResultHandler
import reactions.data.InstanceProvider
import effects.EffectCleanup
import feed.PostCardState
import feed.PostFeedLiveData
import forms.CheckboxController
import forms.ToggleController
import holders.EffectHolder
import hosts.ActivityHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import launchers.LauncherHolder
import localcache.CachedEntryDao
import localcache.CachedItemDao
import localcache.CachedListDao
import app.stats2.StatsDao
import localdb.QueueDao
import localdb.RecordDao
import localdb.StateDao
import logging.EventLogger
import okhttp3.internal.cache.DiskLruCache
import options.SelectableOption
import org.json.JSONObject
import parsing.SavedPaymentMethodParser
import payments.ConfirmationTokenParams
import payments.IntentData
import payments.PaymentIntentParams
import payments.PaymentMethodParams
import payments.PaymentMethodUpdateParams
import payments.SetupIntentParams
import positions.TrackedElement
import post.entity.Post
import rewards.FreebieLoadTask
import sheet.ButtonUiState
import sheet.EventHandler
import sheet.OptionSelected
import app.lazy.keys.ScreenState
import starters.HostStarter
import starters.LauncherStarter
import storage.StoredItem
import storage.StoredItemDaoImpl
import threeds.ChallengeOutcome
import util.PostUtils
import wallet.WalletPaymentData
import walletflow.PaymentDataHandler
import walletresults.WalletOutcome
import walletresults.WalletSelection
import java.io.IOException

// Function object shared by many call sites; [kind] selects the behaviour,
// [first] and [second] are the captured values.
class HeaderClickHandler(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    /**
     * Each branch casts input, first and second to its own types, so a mismatched kind throws
     * ClassCastException. Branches return Unit unless they build a value: kinds 0, 3, 12, 18, 21
     * and 22.
     */
    override fun invoke(input: Any?): Any? {
        val obj = Unit
        when (kind) {
            0 -> {
                // The layout is inflated with no parent, so its root layout params are dropped and
                // the caller must attach the view.
                val v =
                    LayoutInflater.from(first as Context)
                        .inflate(R.layout.player_layout, null, false)
                v.findViewById<PlayerView>(R.id.my_player).apply {
                    useController = false
                    player = second as ExoPlayer
                    // Controls are hidden, and the video is scaled to fit while keeping its aspect
                    // ratio.
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                }
                return v
            }

            1 -> {
                // The new value is the inverse of the state held in second, not of the
                // controller's own value, so both must track the same state.
                val v = !(second as MutableState<Boolean>).value
                (first as CheckboxController).checked.value = v
                return obj
            }

            2 -> {
                val v = !(second as MutableState<Boolean>).value
                (first as ToggleController).checked.value = v
                return obj
            }

            3 -> {
                val slot = first as EffectHolder
                val state = second as MutableState<*>
                return EffectCleanup(9, slot, state)
            }

            4 -> {
                // A null input does nothing.
                val freeVideosExist = input as Boolean?
                val activity = first as UnlockFreebieActivity
                if (freeVideosExist != null) {
                    if (!freeVideosExist) {
                        // False means no free videos exist, so the screen closes.
                        activity.finish()
                    } else {
                        val deviceId = second as String?
                        if (deviceId != null && deviceId.isNotEmpty()) {
                            activity.viewModel.claimReward()
                        } else {
                            val viewModel = activity.viewModel
                            viewModel.viewModelScope.launch(
                                block = FreebieLoadTask(viewModel, null) as suspend CoroutineScope.() -> Unit
                            )
                        }
                    }
                }
                return obj
            }

            5 -> {
                // Kinds 5, 6 and 23 to 29 write on the caller's connection, so they run inside
                // whatever transaction the caller holds.
                val it = input as SQLiteConnection
                val adapter = (first as StoredItemDaoImpl).insertAdapter
                adapter.insert(it, second as ArrayList<Nothing>)
                return obj
            }

            6 -> {
                val it = input as SQLiteConnection
                val adapter = (first as StoredItemDaoImpl).updateAdapter
                adapter.handle(it, second as StoredItem)
                return obj
            }

            7 -> {
                val pending = first as PaymentEventReporter
                val event = PaymentAnalyticsEvent.ConfirmationTokenCreate
                val inputData =
                    (second as ConfirmationTokenParams).paymentMethodParams?.productUsageTokens() ?: emptySet()
                val request = pending.requestFactory.createRequest(event, productUsageTokens = inputData)
                pending.requestExecutor.execute(request)
                return obj
            }

            8 -> {
                val pending = first as PaymentEventReporter
                val p = second as PaymentMethodUpdateParams
                val paymentMethodCode = p.type.code
                val request = pending.requestFactory.createRequest(
                    PaymentAnalyticsEvent.PaymentMethodUpdate,
                    productUsageTokens = p.productUsageTokens,
                    paymentMethodCode = paymentMethodCode
                )
                pending.requestExecutor.execute(request)
                return obj
            }

            9 -> {
                val result = input as Result<*>
                val pending = first as PaymentEventReporter
                val p = second as SetupIntentParams
                val method = p.paymentMethodParams?.let { pm -> pm.code }
                // The error message comes from the confirm result, so success and failure are
                // reported through the same event.
                val errorMessage = pending.errorMessageFor(result)
                val request = pending.requestFactory.createRequest(
                    PaymentAnalyticsEvent.SetupIntentConfirm,
                    paymentMethodCode = method,
                    errorMessage = errorMessage
                )
                pending.requestExecutor.execute(request)
                return obj
            }

            10 -> {
                val pending = first as PaymentEventReporter
                val p = second as PaymentMethodParams
                val method = p.code
                val request = pending.requestFactory.createRequest(
                    PaymentAnalyticsEvent.PaymentMethodCreate,
                    productUsageTokens = p.productUsageTokens(),
                    paymentMethodCode = method
                )
                pending.requestExecutor.execute(request)
                return obj
            }

            11 -> {
                val result = input as Result<*>
                val p = first as PaymentIntentParams
                // The payment method code wins. Otherwise a source is tagged "card" or "unknown",
                // and with neither present the tag is null.
                val tag = p.paymentMethodParams?.code ?: p.sourceParams?.let { source ->
                    if (source.type == "card") {
                        "card"
                    } else {
                        "unknown"
                    }
                }
                val pending = second as PaymentEventReporter
                val errorMessage = pending.errorMessageFor(result)
                val request = pending.requestFactory.createRequest(
                    PaymentAnalyticsEvent.PaymentIntentConfirm,
                    paymentMethodCode = tag,
                    errorMessage = errorMessage
                )
                pending.requestExecutor.execute(request)
                return obj
            }

            12 -> {
                val intentData = input as IntentData
                val jsonCode = second as WalletPaymentData
                val pm = first as PaymentDataHandler
                // A parse failure is logged and treated as no saved method. The outcome is still
                // returned with the intent data and a null selection.
                val p = try {
                    val json = JSONObject(jsonCode.json)
                    SavedPaymentMethodParser().parse(json)
                } catch (err: Exception) {
                    pm.logger.error("Failed to parse PaymentMethod", err)
                    null
                }
                val processJson = p?.let { paymentMethod ->
                    WalletSelection(paymentMethod, jsonCode.label, jsonCode.details, jsonCode.enabled)
                }
                return WalletOutcome(intentData, null, processJson)
            }

            13 -> {
                val list = input as List<Post>
                val holder = first as PostFeedLiveData
                // The full list is stored before filtering.
                holder.posts = list
                val viewHolders = ArrayList<PostCardState>()
                for (viewHolder in holder.filterPosts(list, false)) {
                    // Only filtered posts that have an entry in the amount map get a card. Posts
                    // without an amount are dropped.
                    val amount = (second as Map<*, *>)[viewHolder.id] as Int?
                    if (amount != null) {
                        val cardCtrl = holder.controllerFor(viewHolder)
                        val state = PostCardState()
                        state.post = viewHolder
                        state.controller = cardCtrl
                        state.contentType = PostUtils.contentTypeOf(viewHolder)
                        state.amount = amount
                        state.position = -1
                        viewHolders.add(state)
                    }
                }
                // The whole list is replaced at once.
                holder.value = viewHolders
                return obj
            }

            14 -> {
                val option = input as SelectableOption
                // The key is read from the current screen state when the option is chosen, not
                // when the handler was created.
                val key = (second as MutableState<ScreenState>).value.key
                val event = OptionSelected(option, key)
                (first as EventHandler).onEvent(event)
                return obj
            }

            15 -> {
                (first as MutableState<PrimaryButton?>).value?.d(
                    (second as MutableState<ButtonUiState?>).value
                )
                return obj
            }

            16 -> {
                val show = input as Boolean
                (second as MutableState<Boolean>).value = show
                // This throws if the account name is null. Writing index 0 requires the list to
                // hold at least one element.
                val accountName = AccountInfo.accountName!!
                (first as SnapshotStateList<String>)[0] = accountName
                return obj
            }

            17 -> {
                val result = input as Parcelable
                val handler = first as ResultHandler

                // The arguments are read and cleared before processing, so a second result for the
                // same request finds none and fails.
                val savedState = handler.savedStateHandle
                val bundleName = handler.argumentsKey
                val arguments =
                    savedState.get<PendingArguments>(bundleName)
                val outcome: ConfirmationResult
                if (arguments != null) {
                    savedState.set<PendingArguments>(bundleName, null)
                    outcome = handler.resultProcessor.process(
                        arguments.request,
                        arguments.options,
                        arguments.parameters,
                        result
                    )
                } else {
                    // Missing arguments still produce an outcome, so the callback below always
                    // runs exactly once.
                    val error =
                        IllegalStateException("Arguments should have been initialized before handling result!")
                    outcome = FailedResult(error, com.bumptech.glide.c.D(error), GenericFailure)
                }
                (second as (ConfirmationResult) -> Unit).invoke(outcome)
                return obj
            }

            18 -> {
                val challengeResult = input as ChallengeOutcome
                val activity = first as Stripe3ds2TransactionActivity
                val lazy = second as ViewModelLazy<*>
                // The returned Job is tied to the activity lifecycle and is cancelled when the
                // activity is destroyed.
                return activity.lifecycleScope.launch(
                    block = ChallengeResultTask(activity, challengeResult, lazy, null)
                        as suspend CoroutineScope.() -> Unit
                )
            }

            19 -> {
                val coordinates = input as LayoutCoordinates
                val key = (second as TrackedElement).key
                (first as (String, LayoutCoordinates) -> Unit)(key, coordinates)
                return obj
            }

            20 -> {
                val user = input as LeaderboardUser
                EventLogger.log(Event.LEADERBOARD_HEADER_USER_CLICKED, null)
                val context = (first as TopDonorsContainer).context
                val activity = second as LeaderboardActivity
                // Both values must already be loaded, because the !! operator throws otherwise.
                val refreshData = activity.viewModel.refreshData!!
                val exchangeRate = activity.viewModel.exchangeRate!!
                safedkContextStartActivity(
                    context,
                    Intent(context, UserDetailsActivity::class.java).also {
                        it.putExtra("user", user)
                        it.putExtra("last_update", refreshData.lastUpdate)
                        // The details screen is opened for a user other than the active one.
                        it.putExtra("active_user", false)
                        it.putExtra("exchange_rate", exchangeRate)
                    })
                return obj
            }

            21 -> {
                val err = input as IOException
                return DiskLruCache.Editor.a(first as DiskLruCache, second as DiskLruCache.Editor, err)
            }

            22 -> {
                val host = input as ActivityHost
                val provider = first as InstanceProvider<LauncherHolder>
                // A registered launcher takes precedence. Without one, starts go through the host
                // with the given config.
                val launcher = provider.get().launcher
                if (launcher != null) {
                    return LauncherStarter(launcher)
                } else {
                    val delegate =
                        second as StarterConfig
                    return HostStarter(host, delegate)
                }
            }

            23 -> {
                val it = input as SQLiteConnection
                val adapter = (first as CachedListDao).insertAdapter
                adapter.insert(it, second as List<Nothing>)
                return obj
            }

            24 -> {
                val it = input as SQLiteConnection
                val adapter = (first as CachedItemDao).insertAdapter
                adapter.insert(it, second as List<Nothing>)
                return obj
            }

            25 -> {
                val it = input as SQLiteConnection
                val adapter = (first as CachedEntryDao).insertAdapter
                adapter.insert(it, second as List<Nothing>)
                return obj
            }

            26 -> {
                val it = input as SQLiteConnection
                val adapter = (first as RecordDao).updateAdapter
                adapter.handleMultiple(it, second as ArrayList<Nothing>)
                return obj
            }

            27 -> {
                val it = input as SQLiteConnection
                val adapter = (first as StateDao).updateAdapter
                adapter.handleMultiple(it, second as ArrayList<Nothing>)
                return obj
            }

            28 -> {
                val it = input as SQLiteConnection
                val adapter = (first as StatsDao).statsQueries
                adapter.insert(it, second as ArrayList<Nothing>)
                return obj
            }

            else -> {
                val it = input as SQLiteConnection
                val adapter = (first as QueueDao).updateAdapter
                adapter.handleMultiple(it, second as ArrayList<Nothing>)
                return obj
            }

        }
    }

    companion object {
        /**
         * A null intent is ignored, and the log line is written before that check.
         */
        @JvmStatic
        fun safedkContextStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}

/*
 * Maps the dispatcher's kind to one library operation on its target, casting target to the type
 * that kind expects. Some kinds return a value: stored preferences, request options, route text, a
 * session, JSON, or a parsed Result. Others run a callback or launch work and return Unit. The two
 * longest branches build a card-metadata repository (kind 8) and split a Base64 payment-intent
 * value into a Result (kind 28). The when is not in numeric order, so look a kind up by its label.
 */
package app.payments.core

// Lambdas of Stripe (its analytics storage and request options, the card-metadata repository, the 21.x passive
// challenge and its warmer, Financial Connections' routes, screen states and sessions, the customer sheet's edit state, the hashed payment intent, the manual address input)
// and of OkHttp and Okio that R8 merged into ActionDispatcher as its kinds 0 to 4, 8 to 15, 17 to 28 and up.
// The served SDKs run their own and the app never builds an ActionDispatcher of these kinds, so these lines stay out
// of the build (README); ActionDispatcher.kt keeps the app's kinds.

import android.util.Base64
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.internal.d
import app.form2.BottomNavigationLambda
import addressui.ManualAddressInputMode
import cards.viewmodel.CardRewardState
import cardmetadata.CardMetadataComponent
import cardmetadata.CardMetadataRepository
import cardmetadata.CardMetadataSource
import cardmetadata.RemoteCardMetadataSource
import cardmetadata.StaticCardMetadataSource
import app.cards.FeedCardBinder
import challenge.ChallengeState
import com.google.android.gms.internal.ads.pn0
import com.samsung.sree.cards.CardReward
import com.samsung.sree.cards.CardThanksForDonation
import com.samsung.sree.ui.FcmPopup
import com.samsung.sree.ui.WatchTutorialActivity
import com.stripe.android.challenge.passive.PassiveChallengeActivity
import com.stripe.android.challenge.passive.warmer.activity.PassiveChallengeWarmerActivity
import com.stripe.android.networking.PaymentAnalyticsEvent
import config.PaymentConfigStorage
import config.PaymentConfiguration
import app.support.DelegateHolder_Libraries
import app.dispatch.TypedDispatcher_Libraries
import editing.EditActions
import editing.EditState
import app.ui3.ToggleEditObject
import elements.CompletedState
import elements.DisabledState
import elements.HiddenState
import elements.IdleState
import elements.PendingState
import stripe.errors.UnknownStripeException
import intents.HashedIntentParams
import jsonconfig.JsonFormats
import kotlinx.coroutines.launch
import network.AnalyticsRequestFactory
import network.ApiRepository
import notifications.NotificationItem
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import okio.internal.ResourceFileSystem
import payloads.JsonPayload
import app.lazy.keys.PlaybackConfig
import player.StopPlayback
import results.SuccessResult
import routes.RouteFormatter
import routes.RouteState
import routes.ScreenRoute
import screens.ScreenModel
import session.SessionHolder
import sync.SyncManager
import viewmodels.LoadingViewModel

/**
 * Reads kind and target from the receiver; a target of the wrong type for its kind throws
 * ClassCastException. Kinds with no branch (5, 6, 7, 16, and anything below 0 or above 29) fall to
 * else and return null.
 */
fun ActionDispatcher.sdkKinds(): Any? {
        return when (kind) {
            // Mode 0 is Context.MODE_PRIVATE; the branch returns the SharedPreferences object
            // itself.
            0 -> (target as AnalyticsRequestStorage).context.getSharedPreferences("StripeAnalyticsRequestV2Storage", 0)
            // Returns target unchanged, after the cast has checked its type.
            1 -> target as RequestOptions
            8 -> {
                // This one syncManager is shared by the dispatcher, the remote source and the
                // repository built below.
                val syncManager = SyncManager(14)
                val dispatcher = TypedDispatcher_Libraries(syncManager)
                val component = target as CardMetadataComponent
                val appContext = component.appContext
                // runCatching turns the IllegalStateException thrown below into a failed Result,
                // so a missing key never escapes this branch.
                val publishableKey = runCatching {
                    var configuration = PaymentConfiguration.instance
                    // Lookup order: the in-memory instance first, then the stored preferences. A
                    // configuration rebuilt from preferences is cached in
                    // PaymentConfiguration.instance, so later calls skip the preference read.
                    if (configuration == null) {
                        val prefs = PaymentConfigStorage(appContext).prefs
                        val key = prefs.getString("key_publishable_key", null)
                        configuration = if (key != null) {
                            PaymentConfiguration(key, prefs.getString("key_account_id", null))
                        } else {
                            null
                        }
                        // The key was absent from both the instance and the preferences.
                        if (configuration == null) {
                            throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                        }
                        PaymentConfiguration.instance = configuration
                    }
                    configuration.publishableKey
                }
                publishableKey
                    .onSuccess {
                        component.logEvent(PaymentAnalyticsEvent.CardMetadataPublishableKeyAvailable, it)
                    }
                    .onFailure {
                        component.logEvent(PaymentAnalyticsEvent.CardMetadataPublishableKeyUnavailable, "pk_undefined")
                    }
                // Without a key, DelegateHolder_Libraries(14) stands in for the remote source, so the
                // repository is still built.
                val source: CardMetadataSource = publishableKey.fold(
                    onSuccess = { key ->
                        RemoteCardMetadataSource(
                            ApiRepository(appContext, d(key, 1), component.requestExecutor),
                            RequestOptions(key),
                            syncManager,
                            EventExecutor(),
                            AnalyticsRequestFactory(appContext, key, component.productUsage)
                        )
                    },
                    onFailure = { DelegateHolder_Libraries(14) }
                )
                // The repository gets the remote source, or the fallback when there is no key,
                // alongside a static source.
                CardMetadataRepository(dispatcher, source, StaticCardMetadataSource(), syncManager)
            }
            12 -> (target as PassiveChallengeActivity).g
            13 -> (target as ChallengeState).params
            17 -> (target as PassiveChallengeWarmerActivity).g
            18 -> (target as WarmerArgs).params
            20 -> {
                val dataChanged = ToggleEditObject
                (target as pn0).c(dataChanged)
                // Unit makes this branch's result Unit, whatever the call above returns.
                Unit
            }
            21 -> {
                val state = target as EditState

                // True only when there is at least one element and every element is ready. A
                // pending element counts only if its input is not dirty. A completed element
                // counts only with a SuccessResult. Idle, disabled and hidden elements always fail
                // the check. Example: [Completed(Success), Pending with clean input] gives true;
                // adding an Idle element makes it false.
                state.elements.isNotEmpty() && state.elements.all { element ->
                    when (val elementState = element.state) {
                        is PendingState -> !element.input.isDirty()
                        is CompletedState -> elementState.result is SuccessResult
                        is IdleState, is DisabledState, HiddenState -> false
                    }
                }
            }
            22 -> {
                val action = (target as EditActions)
                // Runs the done callback; the branch yields Unit.
                action.onDone.invoke()
                Unit
            }
            23 -> ConnectPlan.b(target as Handshake)
            24 -> Http2Connection.e(target as Http2Connection)
            25 -> RealWebSocket.a(target as RealWebSocket)
            26 -> RealWebSocket.b(target as WebSocketWriter)
            27 -> ResourceFileSystem.a(target as ResourceFileSystem)
            28 -> {
                val hashed = target as HashedIntentParams
                // Decodes hashedValue as Base64 with DEFAULT flags, reads the bytes as UTF-8, then
                // splits on ":". Base64.decode throws IllegalArgumentException on bad input. That
                // is wrapped as "invalidHashedValueNotBase64", and the return leaves sdkKinds
                // itself with a failed Result as its value.
                val splitHashed = try {
                    String(
                        Base64.decode(hashed.hashedValue, Base64.DEFAULT),
                        Charsets.UTF_8
                    )
                } catch (e: IllegalArgumentException) {
                    val wrappedException = IllegalArgumentException(
                        "Invalid hashed value! Please provided a hashed payment intent in the correct format!",
                        e
                    )
                    val exception = UnknownStripeException(
                        "invalidHashedValueNotBase64",
                        wrappedException
                    )
                    return Result.failure<Pair<String, String>>(exception)
                }.split(":")
                // Exactly one colon is required. "abc:xyz" splits into two parts and passes;
                // "a:b:c" gives three parts and "abc" gives one, so both fail as
                // "invalidHashedValueIncorrectFormat".
                if (splitHashed.size != 2) {
                    val cause = IllegalArgumentException(
                        "Invalid hashed value! Please provided a hashed payment intent in the correct format!"
                    )
                    val exception = UnknownStripeException(
                        "invalidHashedValueIncorrectFormat",
                        cause
                    )
                    return Result.failure<Pair<String, String>>(exception)
                }
                // The part before the colon comes first: "abc:xyz" becomes Pair("abc", "xyz").
                val successValue = Pair(splitHashed[0], splitHashed[1])
                Result.success(successValue)
            }
            29 -> {
                (target as ManualAddressInputMode).onAction.invoke()
                Unit
            }
            2 -> {
                val lambda = target as ScreenRoute
                // Each argument name maps to a placeholder in braces. Arguments id and mode give
                // {id="{id}", mode="{mode}"}, which is passed with baseRoute to
                // RouteFormatter.format.
                val keys = lambda.arguments.map { it.name }
                val params = keys.associateWith { "{$it}" }
                RouteFormatter.format(lambda.baseRoute, params)
            }
            3 -> (target as RouteState).current()
            4 -> (target as ScreenModel).state()
            // Serializes the payload with the shared JsonFormats.json instance and the payload's
            // own serializer, returning a String.
            9 -> JsonFormats.json.encodeToString(JsonPayload.serializer(), target as JsonPayload)
            10 -> (target as SessionHolder).session
            11 -> {
                val viewModel = target as LoadingViewModel
                // The reload runs in viewModelScope, so clearing the view model cancels it. The
                // branch returns Unit at once, without waiting for the reload.
                viewModel.viewModelScope.launch { viewModel.reload() }
                Unit
            }
            14 -> {
                val action = (target as BottomNavigationLambda)
                // Invokes the navigation action directly.
                action.invoke()
                Unit
            }
            15 -> {
                val suspCon = StopPlayback
                (target as PlaybackConfig).handle(suspCon)
                Unit
            }
            // Returns the notification's content.
            19 -> (target as NotificationItem).content
            else -> null
        }
}

/*
 * Runs one of several one-argument actions picked by kind, with input as the argument and first
 * and second as two captured values that each branch casts to its own types. Most branches act
 * through side effects and return Unit: flipping a controller's checked state, sending a payment
 * analytics request, forwarding an event or delivering a confirmation result. Kinds 12, 18, 21 and
 * 22 instead return the value they build. A kind with no branch does nothing and returns Unit.
 */
@file:Suppress("UNCHECKED_CAST")
/*
 * Left out of the build for good (README): kinds 1, 2, 7 to 12, 14, 15, 17, 18, 21 and 22 that R8 merged into
 * app.ui2.HeaderClickHandler from library internals: Stripe's form checkbox and toggle, its payment analytics
 * requests, Google Pay result parsing, sheet option and primary button state, confirmation result handling, the
 * 3DS2 challenge activity and the payment launcher's host starter, and OkHttp's disk cache editor. Their classes
 * are internal or renamed and no served package exposes them; no app file builds these kinds.
 */
package app.ui2

import analytics.PaymentEventReporter
import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import challenge.ChallengeResultTask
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
import forms.CheckboxController
import forms.ToggleController
import hosts.ActivityHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import launchers.LauncherHolder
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
import sheet.ButtonUiState
import sheet.EventHandler
import sheet.OptionSelected
import app.lazy.keys.ScreenState
import starters.HostStarter
import starters.LauncherStarter
import threeds.ChallengeOutcome
import wallet.WalletPaymentData
import walletflow.PaymentDataHandler
import walletresults.WalletOutcome
import walletresults.WalletSelection
import java.io.IOException

fun headerClickLibraryKinds(kind: Int, input: Any?, first: Any?, second: Any?): Any? {
    val obj = Unit
    when (kind) {
        1 -> {
            // Kinds 1 and 2 set the controller's checked value to the negation of second's state,
            // not of the controller's own value; with second holding false, the controller becomes
            // true.
            val v = !(second as MutableState<Boolean>).value
            (first as CheckboxController).checked.value = v
            return obj
        }

        2 -> {
            val v = !(second as MutableState<Boolean>).value
            (first as ToggleController).checked.value = v
            return obj
        }

        7 -> {
            val pending = first as PaymentEventReporter
            val event = PaymentAnalyticsEvent.ConfirmationTokenCreate
            // When the confirmation token has no payment method params, an empty set of usage
            // tokens is sent with the event.
            val inputData =
                (second as ConfirmationTokenParams).paymentMethodParams?.productUsageTokens() ?: emptySet()
            val request = pending.requestFactory.createRequest(event, productUsageTokens = inputData)
            pending.requestExecutor.execute(request)
            return obj
        }

        8 -> {
            val pending = first as PaymentEventReporter
            val p = second as PaymentMethodUpdateParams
            // Kind 8 takes the method code from the update params' type and sends it with the
            // params' usage tokens.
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
            // The error message comes from the result passed in as input. The method code is null
            // when the setup intent has no payment method params.
            val result = input as Result<*>
            val pending = first as PaymentEventReporter
            val p = second as SetupIntentParams
            val method = p.paymentMethodParams?.let { pm -> pm.code }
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
            // The method params' code is used first. Without them, a source of type "card" gives
            // "card" and any other source gives "unknown", so a "sepa_debit" source yields
            // "unknown". With neither, the tag is null.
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
            // A parse failure is logged and yields null, so the outcome carries intentData with a
            // null selection instead of throwing. The selection's label, details and enabled flag
            // come from the wallet data.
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

        14 -> {
            val option = input as SelectableOption
            // The chosen option is tagged with the key of the current screen state, read when the
            // action runs.
            val key = (second as MutableState<ScreenState>).value.key
            val event = OptionSelected(option, key)
            (first as EventHandler).onEvent(event)
            return obj
        }

        // Kind 15 pushes the current button state into the primary button only when one is set; a
        // null button makes it a no-op.
        15 -> {
            (first as MutableState<PrimaryButton?>).value?.d(
                (second as MutableState<ButtonUiState?>).value
            )
            return obj
        }

        17 -> {
            val result = input as Parcelable
            val handler = first as ResultHandler

            val savedState = handler.savedStateHandle
            val bundleName = handler.argumentsKey
            val arguments =
                savedState.get<PendingArguments>(bundleName)
            val outcome: ConfirmationResult
            if (arguments != null) {
                // The pending arguments are cleared before processing, so each stored entry serves
                // one result only. A second result under the same key takes the failure path.
                savedState.set<PendingArguments>(bundleName, null)
                outcome = handler.resultProcessor.process(
                    arguments.request,
                    arguments.options,
                    arguments.parameters,
                    result
                )
            } else {
                // Without stored arguments, the outcome is a FailedResult carrying an
                // IllegalStateException and GenericFailure. Either way, the callback in second
                // receives exactly one outcome.
                val error =
                    IllegalStateException("Arguments should have been initialized before handling result!")
                outcome = FailedResult(error, com.bumptech.glide.ArtCards.D(error), GenericFailure)
            }
            (second as (ConfirmationResult) -> Unit).invoke(outcome)
            return obj
        }

        18 -> {
            val challengeResult = input as ChallengeOutcome
            val activity = first as Stripe3ds2TransactionActivity
            val lazy = second as ViewModelLazy<*>
            // Kind 18 returns the Job launched in the activity's lifecycle scope, so the challenge
            // result task is cancelled along with that lifecycle.
            return activity.lifecycleScope.launch(
                block = ChallengeResultTask(activity, challengeResult, lazy, null)
                    as suspend CoroutineScope.() -> Unit
            )
        }

        21 -> {
            val err = input as IOException
            // Kind 21 returns whatever the editor helper returns for the cache, the editor and the
            // IO error.
            return DiskLruCache.Editor.a(first as DiskLruCache, second as DiskLruCache.Editor, err)
        }

        22 -> {
            val host = input as ActivityHost
            val provider = first as InstanceProvider<LauncherHolder>
            val launcher = provider.get().launcher
            // Kind 22 prefers the launcher held by the provider, which is fetched on each call.
            // Only when that launcher is null does it fall back to a starter built from the host
            // and the config in second.
            if (launcher != null) {
                return LauncherStarter(launcher)
            } else {
                val delegate =
                    second as StarterConfig
                return HostStarter(host, delegate)
            }
        }

    }
    // Kinds without a branch reach this line and return Unit without acting.
    return obj
}

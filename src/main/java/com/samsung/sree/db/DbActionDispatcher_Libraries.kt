package com.samsung.sree.db

// Library code that R8 merged into com.samsung.sree.db.DbActionDispatcher (kinds 6, 7, 9, 19, 21 and 23: Stripe's
// country picker, a payment token client, a lifecycle observer of a target type that no file declares, Google Pay's
// card recognition result for Stripe's card scan, AppLovin's native-ad handler runnable). The
// served libraries hold their own (or Central serves none: play-services-wallet) and no app file passes these
// kinds, so these lines stay out of the build (README); DbActionDispatcher keeps the kinds the app passes.

import android.content.Context
import android.os.Parcel
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.wallet.PaymentCardRecognitionResult
import com.stripe.android.core.model.Country
import com.stripe.android.view.CountryTextInputLayout
import app.cardscan.CardScanner
import cleanup.ObserverDisposer
import observers.LifecycleTarget
import observers.TargetLifecycleObserver
import scheduling.HandlerScheduler
import app.cardscan.CompletedState
import cardscan.ScanCancelled
import cardscan.ScanFailed
import app.cardscan.ScannedCard
import scanerrors.CardScanError
import timing.Durations
import tokenconfig.TokenConfig
import tokens.TokenClient
import tokens.TokenHolder

fun libraryKinds(branch: Int, target: Any?, argument: Any?, connection: Any?): Any? {
    when (branch) {
            // Inflates a country list item into the given parent
            6 -> {
                val layout = target as Context
                val binding = argument as CountryTextInputLayout
                LayoutInflater.from(layout).inflate(binding.b, connection as ViewGroup, false) as TextView
            }
            // Applies the chosen country and shows the error when none matched
            7 -> {
                val countryLookup = connection as Country?
                val code = countryLookup?.code
                val layout = target as CountryTextInputLayout
                layout.selectedCountryCode = code
                if (countryLookup != null) {
                    layout.setError(null)
                    layout.setErrorEnabled(false)
                } else {
                    layout.setError(argument as String?)
                    layout.setErrorEnabled(true)
                }
                kotlin.Unit
            }
            // Stores a new token and schedules the follow-up after the configured delay
            9 -> {
                val text = connection as String
                val client = target as TokenClient
                val view = client.handler
                // The follow-up is posted on the client's handler before the token is stored, and
                // it runs only after refreshDelay.
                view.postDelayed(com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables(client, 8), Durations.toMillis((argument as TokenConfig).refreshDelay))
                // The new holder replaces any previous token before listeners are told.
                client.tokenHolder = TokenHolder(text, view)
                client.dispatchToken()
                kotlin.Unit
            }
            // Observes the owner's lifecycle for the lifetime of the effect
            19 -> {
                val lifecycleTarget = target as LifecycleTarget
                val observer = TargetLifecycleObserver(lifecycleTarget)
                val lifecycleOwner = argument as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(observer)
                // The disposer keeps the owner and the observer so the observer can be removed
                // when the effect ends.
                ObserverDisposer(2, lifecycleOwner, observer)
            }
            // Removes the pending runnable from the handler
            23 -> {
                (target as HandlerScheduler).handler.removeCallbacks(argument as com.applovin.impl.sdk.nativeAd.ResultRunnables)
                kotlin.Unit
            }
            // Turns a card recognition activity result into a scan result
            21 -> {
                val activityResult = connection as ActivityResult
                val cardScanner = target as CardScanner
                // The flag is cleared first, so a new scan can start whatever the outcome.
                cardScanner.scanStarted = false
                // -1 is Activity.RESULT_OK. A success without data falls through to the
                // invalid-result branch.
                val scanResult = if (activityResult.resultCode == -1 && activityResult.data != null) {
                    val intent = activityResult.data
                    if (intent == null) {
                        (argument as Function1<Any?, Any?>).invoke(ScanCancelled)
                        return kotlin.Unit
                    }
                    val creator = PaymentCardRecognitionResult.CREATOR
                    val cardInfo = intent.getByteArrayExtra("com.google.android.gms.wallet.PaymentCardRecognitionResult")
                    val parsedResult: PaymentCardRecognitionResult? = if (cardInfo == null) null else {
                        Preconditions.checkNotNull(creator)
                        val parcel = Parcel.obtain()
                        // The extra holds a marshalled parcel, so the position is reset to 0
                        // before it is read back.
                        parcel.unmarshall(cardInfo, 0, cardInfo.size)
                        parcel.setDataPosition(0)
                        val fromParcel = creator.createFromParcel(parcel)
                        // The parcel is recycled after the result is built. If createFromParcel
                        // throws, it is not recycled.
                        parcel.recycle()
                        fromParcel
                    }
                    val recognitionResult = parsedResult
                    val pan = recognitionResult?.pan
                    val cardScanState = if (pan != null) {
                        val expirationDate = recognitionResult?.creditCardExpirationDate
                        CompletedState(ScannedCard(pan, expirationDate?.month, expirationDate?.year))
                    } else {
                        // A recognition result without a PAN is reported as a failure, not as a
                        // cancel.
                        ScanFailed(CardScanError("PAN not found in PaymentCardRecognitionResult", 8))
                    }
                    cardScanState
                } else if (activityResult.resultCode == 0) {
                    // 0 is Activity.RESULT_CANCELED.
                    ScanCancelled
                } else {
                    // Any other code is reported as an error. For example, code 5 with data gives
                    // "Invalid activity result: code=5, hasData=true".
                    val messageBuilder = java.lang.StringBuilder("Invalid activity result: code=").append(activityResult.resultCode).append(", hasData=")
                    val dataIsSet = activityResult.getData() != null
                    messageBuilder.append(dataIsSet)
                    val message = messageBuilder.toString()
                    val scanError = CardScanError(message, 7)
                    ScanFailed(scanError)
                }
                // The callbacks run before the result is passed to the caller's function.
                val shouldDismissOnSuccess = scanResult is CompletedState
                val nativePlayerConnection = cardScanner.callbacks
                if (shouldDismissOnSuccess) {
                    nativePlayerConnection.onSuccess()
                } else if (scanResult is ScanCancelled) {
                    nativePlayerConnection.onCancelled()
                } else {
                    // Only CompletedState, ScanCancelled and ScanFailed are expected here; any
                    // other state throws.
                    if (scanResult !is ScanFailed) {
                        throw NoWhenBranchMatchedException()
                    }
                    nativePlayerConnection.onError(scanResult.error)
                }
                (argument as Function1<Any?, Any?>).invoke(scanResult)
                kotlin.Unit
            }
    }
    return null
}

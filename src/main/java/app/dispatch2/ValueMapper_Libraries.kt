/*
 * Left out of the build (README): the kinds of ValueMapper that R8 merged in from library internals (Stripe's passive
 * challenge warmer, payment-method sections, card details and init state, Okio's zip file system, an ad-result
 * filter and a string resolver under renamed names). No caller in the tree passes them; their classes are in no
 * served package under these names.
 */
package app.dispatch2

import ads.AdResult
import ads.TargetAdResult
import analytics.AnalyticsRepository
import android.app.Application
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.contract.StringResolver
import app.lazy.keys.ControlsState
import app.loading.LoaderFactory
import app.loading.LoaderSettings
import app.payments.core.ActionDispatcher
import app.payments.core.WarmerRepository
import app.ui3.InitStripeState
import cards.CardDetailsState
import com.stripe.android.challenge.passive.warmer.activity.PassiveChallengeWarmerActivity
import common.CollectionMatcher
import common.StringParser
import config.WarmerDefaults
import content.CoverBoxContent
import continuation2.WarmerArgs
import continuation2.WarmerViewModel
import coroutines.support.InitializationException
import injection.LoggerModule
import injection.LoggerProvider
import injection.PreferencesModule
import injection.PreferencesProvider
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import okio.internal.ZipFilesKt
import sections.PaymentMethodSection
import sections.SectionSlot
import slots.ComposableSlots
import streams.StreamItem
import xv.h
import android.content.Context

/**
 * Maps an integer selector to one conversion of the untyped input and returns the result as Any?.
 * Each branch casts input to the type it expects, so an input of the wrong type fails with a cast
 * exception instead of giving null. Selectors not listed here, such as 8, 9 or 20, reach the else
 * branch.
 */
@Suppress("UNCHECKED_CAST")
internal fun libraryValue(selector: Int, input: Any?): Any? {
        return when (selector) {
            4 -> {
                val extras = input as CreationExtras
                PassiveChallengeWarmerActivity.i
                // The saved-state handle is rebuilt from the creation extras, so the warmer args
                // must already sit under this key; if they are missing, InitializationException
                // stops the branch before anything else is built.
                val savedStateHandle = SavedStateHandleSupport.createSavedStateHandle(extras)
                val args = savedStateHandle.get<WarmerArgs>("passive_challenge_warmer_args")
                    ?: throw InitializationException("No args found", 0)
                // A non-null cast, so the extras must carry the Application under the standard
                // key.
                val application = extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY) as Application

                val actionDispatcher = ActionDispatcher(args, 18)
                val productUsageEnums = args.productUsage.toSet()
                val passiveCaptchaParams = args.passiveCaptchaParams

                val uKey = LoggerModule()
                val uKey2 = PreferencesModule()
                val loggerConfig = WarmerDefaults.loggerConfig
                // DoubleCheck.provider memoizes its factory, so each later get() on these three
                // providers returns the same instance. Both WarmerRepository objects below
                // therefore share one logger value and one preferences value.
                val coroutineExceptionHandler = dagger.internal.DoubleCheck.provider(LoggerProvider(uKey, loggerConfig, 0))
                val coroutineExceptionHandler2 = dagger.internal.DoubleCheck.provider(PreferencesProvider(uKey2, 1))
                val coroutineExceptionHandler3 =
                    dagger.internal.DoubleCheck.provider(WarmerDefaults.durationProviderFactory)
                WarmerViewModel.Companion
                val loaderSettings = LoaderSettings()

                val repository = WarmerRepository(
                    coroutineExceptionHandler.get(),
                    coroutineExceptionHandler2.get()
                )

                val analyticsRepository = AnalyticsRepository(
                    application,
                    actionDispatcher,
                    productUsageEnums
                )

                val dnsOverHttpsRepository =
                    coroutineExceptionHandler3.get()

                val repository2 = WarmerRepository(
                    coroutineExceptionHandler.get(),
                    coroutineExceptionHandler2.get()
                )

                val repository3 = AnalyticsRepository(
                    application,
                    actionDispatcher,
                    productUsageEnums
                )

                // The second repository pair is built from the same inputs as the first, but it
                // goes into CoverBoxContent wrapped in ComposableSlots, while repository and
                // analyticsRepository are passed directly.
                val preconditions2 =
                    ComposableSlots(repository2, repository3)

                val loaderParams = CoverBoxContent(
                    repository,
                    analyticsRepository,
                    dnsOverHttpsRepository,
                    preconditions2
                )

                // The loader combines the default settings with the assembled params, and the
                // WarmerViewModel built from it is this branch's return value.
                val loader = LoaderFactory.provideLoader(loaderSettings, loaderParams)
                WarmerViewModel(passiveCaptchaParams, loader)
            }
            5 -> {
                // A nullable cast, so a null section yields false instead of throwing. The result
                // is true only when the header slot has primary or secondary content, and
                // secondaryContent is queried only when primaryContent returns null.
                val preconditions2 = input as PaymentMethodSection?
                preconditions2 != null &&
                    (preconditions2.primaryContent(SectionSlot.HEADER) != null ||
                        preconditions2.secondaryContent(SectionSlot.HEADER) != null)
            }
            // Read as (input as AdResult) is TargetAdResult, so it returns a Boolean; a null input
            // fails the cast.
            6 -> input as AdResult is TargetAdResult
            7 -> (input as InitStripeState).result
            10 -> (input as CardDetailsState).code
            11 -> ResourceFileSystem.b(input as ZipEntry)
            12 -> ZipFilesKt.a(input as ZipEntry)
            // Passes the ad's controls and a ValueMapper constructed with 14 to
            // CollectionMatcher.match, and returns that result unchanged.
            13 -> CollectionMatcher.match((input as AdResult).controls(), ValueMapper(14))
            // A null state and a false enabled flag both give false; only an explicit true gives
            // true.
            14 -> (input as ControlsState?)?.enabled == true
            // An identity cast that returns the input unchanged, and throws if it is not a
            // StreamItem.
            15 -> input as StreamItem
            // The string is parsed first and then resolved; a null input fails the cast before
            // parsing.
            16 -> StringResolver.resolve(StringParser.parse(input as String))
            // Sets a property on the input and returns Unit; selector 27 does the same with
            // property a.
            17 -> Unit.also { (input as h).c = true }
            27 -> Unit.also { (input as h).a = true }
            else -> throw IllegalArgumentException(selector.toString())
        }
}

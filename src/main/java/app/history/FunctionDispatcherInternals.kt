/*
 * Turns a case index fixed at construction into one of many small one-argument functions. invoke
 * casts its argument to the type the chosen case expects. It then either configures that object
 * and returns Unit, or derives a new value from it. The cases cover Compose semantics, attestation
 * view-model assembly, match-state mapping, regex matches turned into HTML tags, DataStore access,
 * Navigation argument types, state lookups and coroutine-context filtering. Case 21 builds a
 * second instance with index 23 to map a state flow, and any index without a case of its own, such
 * as 3 or 27, falls through to the button-role branch.
 */
package app.history

import android.app.Application
import android.content.Context
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.role
import androidx.datastore.DataStoreDelegateKt
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.ui.compose.state.d
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.analytics.AnalyticsRequestFactory
import app.attestation.AttestationArgs
import app.attestation.MissingArgsException
import coroutines.support.SharedDefaults
import coroutines.support.SuspendHelper
import app.attestation.di.CoroutineContextModule
import app.attestation.di.LoggerFactory
import app.attestation.di.LoggingModule
import app.attestation.di.WorkContextFactory
import app.cards.SamsungMatchingData
import app.common.BaseSubscribeFragment
import app.common.StateOwner
import app.flow.CoverBlockItem
import app.matching.AssetSelected
import app.matching.MatchScreenState
import app.matching.NoAsset
import app.model.Entry
import app.network.AnalyticsRequestStore
import app.core4.NetworkUtils
import app.network.RequestExecutor
import app.network.RequestParam
import app.reporting.AnalyticsReporter
import app.state.StateItem
import dagger.internal.DoubleCheck
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import xv.h

/**
 * The library lambdas (attestation, matching, markdown, DataStore, analytics, Navigation arguments, state
 * and coroutine helpers under obfuscated names) that R8 merged into app.history.FunctionDispatcher, moved
 * here unchanged; nothing in the app builds these cases and no served package has these names, so this
 * file stays out of the build (README).
 */
class FunctionDispatcherInternals(private val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Every branch yields a value, so the whole when is an expression. A p of the wrong type fails
     * the cast with ClassCastException, and a null p in a non-null cast throws
     * NullPointerException, before any work is done.
     */
    override fun invoke(p: Any?): Any? {
        return when (caseIndex) {
            1 -> {
                val receiver = p as SemanticsPropertyReceiver
                receiver.hideFromAccessibility()
                Unit
            }
            2 -> {
                val receiver = p as SemanticsPropertyReceiver
                receiver.role = Role.Button
                Unit
            }
            4 -> {
                val extras = p as CreationExtras
                val handle = extras.createSavedStateHandle()
                // A saved-state handle without the attestation_args entry ends the factory with
                // MissingArgsException, so nothing below runs without arguments.
                val args = handle.get<AttestationArgs>("attestation_args")
                    ?: throw MissingArgsException("No args received for AttestationActivity", 0)
                // APPLICATION_KEY is read from the same extras; the non-null cast fails if the
                // extras were created without it.
                val application = extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application
                val argsProvider = d(args, 29)
                val productUsage = args.productUsage.toSet()
                val loggingModule = LoggingModule()
                val coroutineContextModule = CoroutineContextModule()
                // DoubleCheck.provider memoizes, so both get calls on workContextProvider return
                // one shared context. loggerProvider and durationProviderProvider likewise build
                // their values once.
                val workContextProvider = DoubleCheck.provider(WorkContextFactory(coroutineContextModule, 1))
                val loggerConfig = SharedDefaults.loggerConfig
                val loggerProvider = DoubleCheck.provider(LoggerFactory(loggingModule, loggerConfig, 0))
                val durationProviderProvider = DoubleCheck.provider(SharedDefaults.durationProviderFactory)
                val integrity = BaseSubscribeFragment.create(application)
                val workContext = workContextProvider.get()
                val logger = loggerProvider.get()
                val requestWorkContext = workContextProvider.get()
                val requestExecutor = RequestExecutor(logger, requestWorkContext)
                val requestFactory = AnalyticsRequestFactory(application, argsProvider, productUsage)
                val durationProvider = durationProviderProvider.get()
                val reporter = AnalyticsReporter(requestExecutor, requestFactory, durationProvider)
                // The assembled helper is the value this case returns.
                SuspendHelper(integrity, workContext, reporter)
            }
            // Cases 5, 24 and 28 ignore their argument and return Unit.
            5 -> Unit
            6 -> {
                val state = p as MatchScreenState
                val predicate = state.predicate
                // A matched predicate yields AssetSelected with its asset id; any other state
                // yields the NoAsset object.
                if (predicate.matched) {
                    AssetSelected(predicate.assetId)
                } else {
                    NoAsset
                }
            }
            // groupValues holds the whole match at index 0 and each capture group after it.
            7 -> (p as MatchResult).groupValues
            8 -> (p as String).isEmpty()
            9 -> DataStoreDelegateKt.b(p as Context)
            10 -> DataStoreDelegateKt.a(p as Context)
            11 -> (p as RequestParam).toString()
            // Wraps group 1 in bold tags: a match whose first group is Hi gives <b>Hi</b>. Case 13
            // produces the same output.
            12 -> "<b>${(p as MatchResult).groupValues[1]}</b>"
            13 -> "<b>${(p as MatchResult).groupValues[1]}</b>"
            14 -> {
                val match = p as MatchResult
                // Group 2 becomes the href and group 1 the link text, so text Docs and url /docs
                // give <a href="/docs">Docs</a>.
                val url = match.groupValues[2]
                val text = match.groupValues[1]
                "<a href=\"$url\">$text</a>"
            }
            15 -> (p as NetworkUtils).toString()
            16 -> {
                val context = p as Context
                val application = context.applicationContext as Application
                AnalyticsRequestStore(application)
            }
            // An unset property becomes the empty string, so this case never returns null.
            17 -> System.getProperty(p as String) ?: ""
            18 -> {
                val builder = p as NavArgumentBuilder
                // Case 18 declares a required string argument with no default.
                builder.type = NavType.StringType
                Unit
            }
            19 -> {
                val builder = p as NavArgumentBuilder
                builder.type = NavType.BoolType
                // Case 19 makes the argument a boolean defaulting to false, so a route without it
                // still resolves.
                builder.defaultValue = false
                Unit
            }
            20 -> {
                val builder = p as NavArgumentBuilder
                builder.type = NavType.StringType
                // Case 20 allows null and defaults to null, which makes the string argument
                // optional.
                builder.nullable = true
                builder.defaultValue = null
                Unit
            }
            21 -> {
                val owner = p as StateOwner?
                val flow = owner?.current()?.content?.flow
                // A null owner, a null current item or a null flow all yield a state holding null.
                // Otherwise the flow is mapped with case 23, which reads each StateItem's data.
                if (flow != null) {
                    CoverBlockItem.mapState(owner!!.current()!!.content.flow, FunctionDispatcherInternals(23))
                } else {
                    CoverBlockItem.stateOf(null)
                }
            }
            // A null entry gives null instead of failing the cast.
            22 -> (p as Entry?)?.value
            23 -> (p as StateItem).data
            24 -> Unit
            25 -> {
                val builder = p as h
                builder.c = true
                builder.d = true
                builder.a = true
                Unit
            }
            26 -> {
                // Returns the element only when it is a CoroutineDispatcher; a null or any other
                // element gives null.
                val element = p as CoroutineContext.Element?
                element as? CoroutineDispatcher
            }
            28 -> Unit
            else -> {
                // Unlisted indexes, including 3 and 27, do the same as case 2.
                val receiver = p as SemanticsPropertyReceiver
                receiver.role = Role.Button
                Unit
            }
        }
    }
}

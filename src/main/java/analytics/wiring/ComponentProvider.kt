/*
 * Builds one object on each get() from three injected providers, and method chooses both what is
 * built and how each provider's value is cast. Each branch reads all three providers in order and
 * casts their values. A value of another type makes the cast throw ClassCastException. Nothing is
 * cached, so every get() constructs a new instance.
 */
package analytics.wiring

import android.content.Context
import app.bridge.AppBridge
import app.form.LinkAnalyticsComponentFactory
import app.payments.core.AnalyticsRequestExecutor
import app.payments.core.AnalyticsRequestFactory
import app.payments.core.CoroutineLogger
import app.payments.core.ProductConverters
import app.payments.core.WidgetTextSemantics
import app.post.ActionCallback2
import app.sync2.BaseSubscribeFragment
import app.sync2.IntHolder
import logging.Logger
import payment.DurationProvider
import payments.actions.ActionRouter
import payments.config.ConfigSource
import payments.link.LinkRouter
import payments.link.state.AmountObserver
import payments.link.state.AutocompleteResultEvent
import payments.repository.PaymentsRepository
import kotlin.coroutines.CoroutineContext

/**
 * Creates one of several objects from three providers; [method] selects which one
 */
class ComponentProvider(
    val firstProvider : dagger.internal.Provider<*>,
    val secondProvider: dagger.internal.Provider<*>,
    val thirdProvider: dagger.internal.Provider<*>,
    val method : Int,
) : dagger.internal.Factory<Any> {

    override fun get() : Any {
        // Values 0 to 4 pick a fixed branch, and any other value, negative included, falls through
        // to else.
        when (method) {
            0 -> {
                // Branch 0 passes the executor, request factory and duration provider to
                // AnalyticsTracker in that same order.
                var requestExecutor = firstProvider.get() as AnalyticsRequestExecutor
                var requestFactory = secondProvider.get() as AnalyticsRequestFactory
                var durationProvider = thirdProvider.get() as DurationProvider
                return AnalyticsTracker(requestExecutor, requestFactory, durationProvider)
            }
            1 -> {
                var context = firstProvider.get() as Context
                var callback = secondProvider.get() as ActionCallback2
                // The cast to Set<*> checks only that the value is a Set, not the types of its
                // elements.
                var values = thirdProvider.get() as Set<*>
                return ActionRouter(context, callback, values)
            }
            2 -> {
                var context = firstProvider.get() as Context
                var workContext = secondProvider.get() as CoroutineContext

                var logger = thirdProvider.get() as Logger
                // The same Context feeds ProductConverters and a new WidgetTextSemantics. The
                // logger goes both into a CoroutineLogger on workContext and directly to
                // ProductConverters.
                return ProductConverters(context, CoroutineLogger(workContext, logger, 14), logger, WidgetTextSemantics(context))
            }
            3 -> {
                var configSource = firstProvider.get() as ConfigSource
                var callback = secondProvider.get() as ActionCallback2
                var values = thirdProvider.get() as Set<*>
                // AppBridge is created here on each call rather than taken from a provider.
                return PaymentsRepository(configSource, AppBridge(), callback, values)
            }
            4 -> {
                var resultEvent = firstProvider.get() as AutocompleteResultEvent
                var holder = secondProvider.get() as IntHolder
                var fragment = thirdProvider.get() as BaseSubscribeFragment
                // Branch 4 and else both return LinkRouter but with different argument types, so
                // the providers must be bound to match the chosen branch.
                return LinkRouter(resultEvent, holder, fragment)
            }
            else -> {
                var linkStore = firstProvider.get() as IntHolder
                var linkConfigurationCoordinator = secondProvider.get() as AmountObserver
                var linkAnalyticsComponentFactory = thirdProvider.get() as LinkAnalyticsComponentFactory
                // The arguments do not follow provider order: the AmountObserver comes first, the
                // IntHolder last, and the event reporter comes from a component created anew on
                // each call.
                return LinkRouter(linkConfigurationCoordinator, linkAnalyticsComponentFactory.create().eventReporter(), linkStore)
            }
        }
    }
}

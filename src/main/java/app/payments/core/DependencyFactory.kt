/*
 * Serves as one Dagger factory for several dependencies, where kind picks what get() builds from
 * the values of its two providers. Each get() call reads factory0, then factory1, and builds a new
 * object. Kinds 3 and 4 both build a PaymentSession over a new HttpNetworkClient, and any kind
 * outside 0 to 4 falls through to LocalDataStore instead of failing.
 */
package app.payments.core

import android.content.Context
import clients.ClientBundle
import logging.Logger
import config.StripeService
import dagger.internal.Factory
import dagger.internal.Provider
import elements.LocalDataStore
import kotlin.coroutines.CoroutineContext
import app.payment.session.PaymentSession

/**
 * Builds the dependency selected by [kind] from the two given providers.
 */
class DependencyFactory(
    val factory0: Provider<*>,
    val factory1: Provider<*>,
    val kind: Int,
) : Factory<Any> {
    override fun get(): Any = when (kind) {
        // A cast to a function type cannot check the generic return type, so a wrong provider
        // value may only fail later, when the function is called.
        0 -> RequestOptions(
            factory0.get() as () -> String,
            factory1.get() as () -> String?
        )
        1 -> EventExecutor(
            factory0.get() as Logger,
            factory1.get() as CoroutineContext
        )
        2 -> ClientBundle(
            factory0.get() as ClientSource,
            factory1.get() as ClientSettings
        )
        3 -> {
            val logger = factory0.get() as Logger
            val workContext = factory1.get() as CoroutineContext
            val apiHost = StripeService.apiHost
            val networkClient = HttpNetworkClient(workContext = workContext, logger = logger)
            PaymentSession(networkClient, apiHost)
        }
        4 -> {
            val logger = factory0.get() as Logger
            val workContext = factory1.get() as CoroutineContext
            val apiHost = StripeService.apiHost
            val networkClient = HttpNetworkClient(workContext = workContext, logger = logger)
            PaymentSession(networkClient, apiHost)
        }
        else -> LocalDataStore(
            factory0.get() as Context,
            factory1.get() as CoroutineContext
        )
    }
}

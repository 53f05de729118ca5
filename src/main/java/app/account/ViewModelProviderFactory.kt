/*
 * Builds one of two products on each get() call, picked by which constructor ran: kind 0 creates a
 * LinkAccountViewModel from a SavedStateHandle and binds a LinkAccountInfo to it, while kind 1
 * builds a stats reporter and client factory from a Context and loads a config for the client
 * secret in ViewArgs. Both inputs are read fresh from the stored providers on every call.
 */
package app.account

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.donations.ui.ContextServiceProvider
import app.payments.core.StatsReporter
import app.sync2.LinkAccountViewModel
import client.ClientFactory
import config.ClientConfig
import link.LinkAccountInfo
import loader.ConfigLoader
import logging.LoggerFactory
import modules.ProductConverters
import view.ViewArgs

class ViewModelProviderFactory<T> : dagger.internal.Factory<T> {
    /**
     * Set to 0 or 1 by the constructors; get() checks only for 0, and every other value takes the
     * else branch.
     */
    private val kind: Int
    /**
     * Both provider fields are untyped, and get() casts their values according to kind, so a
     * provider of the wrong type fails with ClassCastException.
     */
    private val contextProvider: dagger.internal.InstanceFactory<*>
    private val argsProvider: dagger.internal.InstanceFactory<*>

    constructor(handle: dagger.internal.InstanceFactory<SavedStateHandle>, info: dagger.internal.InstanceFactory<LinkAccountInfo>) {
        kind = 0
        contextProvider = handle
        argsProvider = info
    }

    constructor(
        converters: ProductConverters,
        context: dagger.internal.InstanceFactory<Context>,
        args: dagger.internal.InstanceFactory<ViewArgs>
    ) {
        kind = 1
        contextProvider = context
        argsProvider = args
    }

    override fun get(): T {
        return when (kind) {
            0 -> {
                val handle = contextProvider.get() as SavedStateHandle
                val info = argsProvider.get() as LinkAccountInfo
                LinkAccountViewModel(savedStateHandle = handle).apply {
                    bind(info)
                } as T
            }

            else -> {
                val context = contextProvider.get() as Context
                val args = argsProvider.get() as ViewArgs
                // If args has no config or no client secret, get() returns null and builds nothing
                // else.
                val clientSecret = args.config?.clientSecret ?: return null as T
                val colorType = emptySet<Nothing>()
                val applicationContext = context.applicationContext
                val logger = LoggerFactory.loggerNoop
                val defaultDispatcher = kotlinx.coroutines.Dispatchers.Default
                val ioDispatcher = kotlinx.coroutines.Dispatchers.IO
                com.bumptech.glide.d.d(ioDispatcher)
                val statsReporter = StatsReporter(logger, ioDispatcher)
                val clientFactory = ClientFactory(
                    applicationContext,
                    ContextServiceProvider(applicationContext, 6),
                    colorType,
                )
                // The loader's result is cast unchecked to T.
                ConfigLoader.load(
                    context,
                    clientSecret,
                    ClientConfig(statsReporter, clientFactory)
                ) as T
            }
        }
    }
}

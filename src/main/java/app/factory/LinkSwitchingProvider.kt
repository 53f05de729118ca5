/*
 * Builds one of several payment-flow objects on demand, choosing the branch by the id fixed at
 * construction. Each branch casts `source` and `provider` to the types it expects, reads from
 * them, and returns the result; if a dependency has the wrong type, the cast throws
 * ClassCastException. Some branches chain to other providers: id 2 calls `get` on two further
 * LinkSwitchingProvider instances, one for the native contract and one for the web contract. Id 3
 * reads the module held by a SwitchingProvider and resolves it through that class's
 * `paymentElementOf`.
 */
package app.factory

import accounts.AccountStore
import app.ui2.ActionHandler
import addressanalytics.AddressLauncherReporter
import addresses.AddressModule
import callbacks.IndexedCallback
import com.stripe.android.link.LinkActivityContract
import com.stripe.android.link.NativeLinkActivityContract
import com.stripe.android.link.WebLinkActivityContract
import concurrency.WorkScope
import elements.ScopedElementFactory
import forms.ApiProvider
import forms.ScopedProvider
import launching.LauncherHost
import linkapi.ApiRepository
import linkauth.AccountCoordinator
import linkconfig.LaunchSourceModule
import linkconfig.LinkGate
import logging.LogMode
import logging.LogSink
import network.RequestClient
import network.RequestConfig
import providers.InstanceHolder
import providers.InstanceSource
import providers.LazyWrappers
import providers.SourceHandle
import providers.Supplier2
import returnurls.ReturnUrl
import session.DependencyFactory
import sheet.LogSinkProvider
import sheet.ScopedElementFactoryProvider

public class LinkSwitchingProvider(
  @JvmField val source: Any?,
  @JvmField val provider: InstanceSource,
  @JvmField val id: Int) : Supplier2<Any?> {

  public override fun get(): Any? {
    return when (id) {
      0 -> {
        // `provider` must yield a Boolean: true maps to `LogMode.ENABLED` and false to
        // `LogMode.DISABLED`. The cast of `source` only checks its type; its value is not used.
        val enabled = provider.get() as Boolean
        source as LocaleModule
        if (enabled) LogMode.ENABLED else LogMode.DISABLED
      }

      1 -> {
        val factory = (source as ScopedElementFactoryProvider).get() as ScopedElementFactory
        val scope = provider.get() as WorkScope
        factory.create(scope)
      }

      2 -> {
        // Both `source` and `provider` must themselves be LinkSwitchingProvider instances, so
        // their `get` runs first. Each call then builds a new LinkActivityContract from whatever
        // they return.
        val nativeContract = (source as LinkSwitchingProvider).get() as NativeLinkActivityContract
        val webContract = (provider as LinkSwitchingProvider).get() as WebLinkActivityContract
        val callback = IndexedCallback(9)
        LinkActivityContract(nativeContract, webContract, callback)
      }

      3 -> {
        val contractArgument = (source as Supplier2<*>).get() as String
        // Here `provider` must be a SwitchingProvider whose own `source` is a LaunchSourceModule.
        // `paymentElementOf` returns `LaunchSource.PaymentElement` whatever module it receives.
        val launchSource = SwitchingProvider.paymentElementOf((provider as SwitchingProvider).source as LaunchSourceModule)
        NativeLinkActivityContract(contractArgument, launchSource)
      }

      4 -> {
        val gate = (source as ScopedProvider).get() as LinkGate
        val host = (provider as DependencyFactory).get() as LauncherHost
        WebLinkActivityContract(gate, host)
      }

      5 -> {
        // `source` is passed through `LazyWrappers.wrap` instead of being cast and read with `get`
        // like the other branches.
        val lazyRegistry = LazyWrappers.wrap(source as SourceHandle)
        val defaultReturnUrl = provider.get() as ReturnUrl
        ActionHandler(22, lazyRegistry, defaultReturnUrl)
      }

      6 -> {
        // Unlike the branches above, `source` is read through its `instance` field rather than
        // through `get`.
        val store = (source as InstanceHolder).instance as AccountStore
        val api = (provider as ApiProvider).get() as ApiRepository
        AccountCoordinator(store, api)
      }

      7 -> {
        val config = (source as InstanceHolder).instance as RequestConfig
        val sink = (provider as LogSinkProvider).get() as LogSink
        RequestClient(config, sink)
      }

      else -> {
        // Any id outside 0 to 7 lands here. The AddressModule cast only enforces the source type,
        // and the reporter from `provider` is returned as is.
        val reporter = provider.get() as AddressLauncherReporter
        source as AddressModule
        reporter
      }
    }
  }
}

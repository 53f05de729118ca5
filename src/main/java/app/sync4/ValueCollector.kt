package app.sync4

import app.core4.AppUtils
import app.di.AppComponent
import app.storage.SyncEventBus
import app.storage.SyncRequest
import kotlinx.coroutines.CoroutineScope
import locator.ServiceLocator

// The application's sync event bus, looked up in its component on first use.
internal val storeLazy: Lazy<SyncEventBus> =
    lazy { (ServiceLocator.getComponent(AppUtils.appContext) as AppComponent).syncEventBusProvider.get() as SyncEventBus }

// Publishes a SyncRequest on the lazily created sync event bus.
internal val ValueCollector: suspend CoroutineScope.() -> Unit = {
    storeLazy.value.publish(SyncRequest)
}

/*
 * Builds one graph of providers in a single constructor. Incoming module objects and instances are
 * wrapped with BannerAdHolder.of. Each further provider is then built from providers assigned
 * above it, so the assignments must keep this top-to-bottom order. Many providers are wrapped in
 * DoubleCheck.provider, which creates the value on the first get and returns that same value
 * afterwards. The three getters at the end are the way out of the graph: each reads a cached
 * provider and casts its value.
 */
package app.account;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import analytics.CachingBridge;

import app.core4.AppContainer;

import app.form.CardStatsHost;
import app.form.SourceBinding;

import app.payment.flow.PaymentResolverImpl;

import app.payments.core.DependencyFactory;

import app.paymentsheet.PaymentSheetFactory;

import app.providers.CompositeProvider;
import app.providers.IndexedSlot;
import app.providers.UserScopedFactory;

import app.sync2.CardSourceObserver;
import app.sync2.ObserverFactory;

import app.ui.DonationGoal;

import adapters.SourceAdapter;

import analytics.wiring.ComponentProvider;

import content.CoverBoxContent;

import eventing.EmptyEvent;

import fields.FieldValue;

import inject.BannerAdHolder;
import dagger.internal.Provider;
import inject.CheckoutSuccess;
import dagger.internal.DoubleCheck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import keys.KeyedFactory;

import media.file.TaskHolder;

import observers.DocumentObserver;
import observers.FilterObserver;
import observers.KeyObserver;
import observers.MergeObserver;

import preview.ControllerFactory;
import preview.PreviewContentFive;

import readers.PreferenceReader;

import reporting.AdResult;

import requests.HttpRequest;

import sheet.AssetDeleter;
import sheet.BaseSubscribeFragment;
import sheet.CoverBlockItem;
import sheet.FunctionWithArg;
import sheet.GroupHolder;
import sheet.HostFragment;
import sheet.IntHolder;
import sheet.ModuleSet;
import sheet.ShowState;

import app.notify.TypedPayload;

import widgets.HomeWidgetUpdater;

import wrappers.IndexedWrapper;

public final class AppDependencies {
    /**
     * A reference to this same component; contextBuilders below also wraps it.
     */
    public final AppDependencies self = this;
    public final IntHolder config;
    /**
     * Holds the app argument, not application: the two Application parameters stay apart and feed
     * appProvider and applicationProvider respectively.
     */
    public final Application app;
    public final CoverBlockItem repository;
    public final CachingBridge analytics;
    public final SavedStateHandle savedStateHandle;
    public final GroupHolder session;
    public final FieldValue source;
    public final BannerAdHolder savedStateHandleProvider;
    public final Provider interactorProvider;
    public final BannerAdHolder configProvider;
    public final BannerAdHolder applicationProvider;
    public final BannerAdHolder analyticsProvider;
    public final BannerAdHolder repositoryProvider;
    public final BannerAdHolder secondRepositoryProvider;
    public final BannerAdHolder appProvider;
    public final Provider dispatcherProvider;
    public final Provider loggerProvider;
    public final ComponentProvider cacheProvider;
    public final Provider storeProvider;
    public final Provider storeFactoryProvider;
    public final DependencyFactory viewModelProvider;
    public final CardStatsHost useCaseProvider;
    public final Provider mapperProvider;
    public final Provider schedulerProvider;
    public final Provider contextProvider;
    public final Provider controllerProvider;
    public final Provider formatterProvider;
    public final Provider validatorProvider;
    public final BannerAdHolder stateProvider;
    public final Provider flowProvider;
    public final SourceBinding applicationDerivedProvider;
    public final ObserverFactory presenterFactory;
    public final Provider presenterProvider;
    public final BannerAdHolder sourceProvider;
    public final Provider sessionProvider;
    public final Provider previewProvider;
    public final BannerAdHolder contextBuilders;
    public final IndexedWrapper presenterWrapperProvider;
    public final BannerAdHolder userIdProvider;
    public final DependencyFactory eventSourceFactory;
    public final AdResult userSyncProvider;
    public final BannerAdHolder filterSyncFactoryProvider;
    public final BannerAdHolder documentsSyncFactory;
    public final SourceBinding arrayConverterProvider;
    public final BannerAdHolder wrapContentSyncFactoryProvider;
    public final AdResult dataSyncFactoriesProvider;
    public final BannerAdHolder errorProvider;
    public final BannerAdHolder emptyProvider;
    public final AdResult dataSyncFactoriesProvider2;
    public final CompositeProvider reducerProvider;
    public final ComponentProvider productsCacheProvider;
    public final SourceBinding presenterBindingProvider;
    public final CompositeProvider contentProvider;
    public final Provider pollerProvider;
    public final ComponentProvider retryProvider;
    public final IndexedSlot resultBusProvider;
    public final Provider resultProvider;
    public final Provider dispatchProvider;
    public final BannerAdHolder bootstrapProvider;
    public final Provider idProvider;
    public final Provider clockProvider;
    public final BannerAdHolder tokenizerProvider;
    public final Provider viewModelFactoryProvider;
    public final Provider requestHandlerProvider;
    public final Provider contextBuildersProvider;

    /**
     * Receives every root the graph needs. The two Application arguments stay separate, and so do
     * the two CoverBlockItem repositories. userIdModule is a plain String that is wrapped as a
     * provider further down.
     */
    public AppDependencies(AppContainer clientModule, IntHolder configModule, FieldValue sourceModule,
            CoverBlockItem repositoryModule, CoverBlockItem secondRepositoryModule, String userIdModule,
            Application app, SavedStateHandle savedStateHandle, Application application, HostFragment hostFragment,
            GroupHolder sessionModule, ModuleSet moduleSet, CachingBridge analyticsModule) {
        // The first seven assignments keep the raw module objects as fields; everything after them
        // is a provider.
        this.config = configModule;
        this.app = app;
        this.repository = repositoryModule;
        this.analytics = analyticsModule;
        this.savedStateHandle = savedStateHandle;
        this.session = sessionModule;
        this.source = sourceModule;
        // Instance wrappers are created first because the factories below take them as inputs.
        this.savedStateHandleProvider = BannerAdHolder.of(savedStateHandle);
        BannerAdHolder modulesProvider = BannerAdHolder.of(moduleSet);
        // modulesProvider is not kept as a field; it only feeds this cached ComposableSlots
        // together with the saved state.
        this.interactorProvider = DoubleCheck.provider(new ComposableSlots(savedStateHandleProvider, modulesProvider));
        this.configProvider = BannerAdHolder.of(configModule);
        this.applicationProvider = BannerAdHolder.of(application);
        this.analyticsProvider = BannerAdHolder.of(analyticsModule);
        this.repositoryProvider = BannerAdHolder.of(repositoryModule);
        this.secondRepositoryProvider = BannerAdHolder.of(secondRepositoryModule);
        this.appProvider = BannerAdHolder.of(app);
        // uiModelProvider is index 1, which IndexedProvider answers with Dispatchers.IO, so this
        // caches the IO dispatcher.
        this.dispatcherProvider = DoubleCheck.provider(ProviderKeys.uiModelProvider);
        // preferencesProvider is index 7, which yields the set containing "PaymentSheet"; go by
        // that value, not by the field names.
        this.loggerProvider = DoubleCheck.provider(ProviderKeys.preferencesProvider);
        // This provider is not wrapped in DoubleCheck, so no caching is added here. It needs
        // appProvider, repositoryProvider and loggerProvider to be assigned before it.
        this.cacheProvider = new ComponentProvider(appProvider, repositoryProvider, loggerProvider, 1);
        // falseProvider is index 8, which falls through to IndexedProvider's default branch and
        // yields Boolean.FALSE.
        this.storeProvider = DoubleCheck.provider(ProviderKeys.falseProvider);
        this.storeFactoryProvider = DoubleCheck.provider(new SourceBinding(storeProvider, 6));
        // This is an alias of dispatcherProvider, the same reference, reused by the three
        // DependencyFactory instances just below.
        Provider dispatcher = dispatcherProvider;
        // viewModelProvider and mapperProvider use the same class and the same inputs and differ
        // only in the trailing int (1 versus 4). Only mapperProvider is cached.
        this.viewModelProvider = new DependencyFactory(storeFactoryProvider, dispatcher, 1);
        // useCaseProvider takes eight earlier providers, including cacheProvider and
        // viewModelProvider, so both must exist before this line.
        this.useCaseProvider = new CardStatsHost(appProvider, repositoryProvider, analyticsProvider, dispatcher, loggerProvider, cacheProvider, viewModelProvider, storeFactoryProvider);
        this.mapperProvider = DoubleCheck.provider(new DependencyFactory(storeFactoryProvider, dispatcher, 4));
        // localeProvider is index 6, which yields the first locale of the adjusted default list,
        // or null when that list is empty.
        this.schedulerProvider = DoubleCheck.provider(ProviderKeys.localeProvider);
        // contextProvider is built from viewModelProvider and cacheProvider. It is one of the most
        // reused inputs below: controller, validator, presenter, user sync, reducer, content and
        // dispatch providers all take it.
        this.contextProvider = DoubleCheck.provider(new DependencyFactory(viewModelProvider, cacheProvider, 2));
        // The only provider here that receives both repositories together with the application
        // wrapper.
        this.controllerProvider = DoubleCheck.provider(new ControllerFactory(applicationProvider, analyticsProvider, repositoryProvider, secondRepositoryProvider, useCaseProvider, mapperProvider, dispatcherProvider, schedulerProvider, contextProvider));
        // eventProvider is index 4, which yields SettingsEntry.instance.
        this.formatterProvider = DoubleCheck.provider(ProviderKeys.eventProvider);
        // HomeWidgetUpdater is used again for dispatchProvider with other inputs and trailing 1;
        // this instance uses 0.
        this.validatorProvider = DoubleCheck.provider(new HomeWidgetUpdater(viewModelProvider, cacheProvider, contextProvider, dispatcherProvider, storeFactoryProvider, formatterProvider, 0));
        this.stateProvider = BannerAdHolder.of(sessionModule);
        this.flowProvider = DoubleCheck.provider(new IndexedSlot(configProvider, 8));
        // Two SourceBinding objects are built on the same applicationProvider with 7 and 12. Only
        // the first is kept as a field, because the reducer and dispatch providers reuse it.
        this.applicationDerivedProvider = new SourceBinding(applicationProvider, 7);
        SourceBinding secondApplicationDerivedProvider = new SourceBinding(applicationProvider, 12);
        // flowControllerProvider is cached and kept local; its only consumer is presenterFactory.
        Provider flowControllerProvider = DoubleCheck.provider(new CompositeProvider(flowProvider, controllerProvider, applicationDerivedProvider, contextProvider, configProvider, secondApplicationDerivedProvider, 3));
        // The factory is kept unwrapped because it is used twice: cached through
        // presenterProvider, and passed raw to presenterWrapperProvider, which therefore does not
        // go through that DoubleCheck cache.
        this.presenterFactory = new ObserverFactory(interactorProvider, configProvider, controllerProvider, validatorProvider, contextProvider, stateProvider, flowControllerProvider);
        this.presenterProvider = DoubleCheck.provider(presenterFactory);
        this.sourceProvider = BannerAdHolder.of(sourceModule);
        // keyedSourceFactory reaches the graph only through the IndexedWrapper cached as
        // sessionProvider.
        KeyedFactory keyedSourceFactory = new KeyedFactory(configProvider, sourceProvider, storeFactoryProvider, 0);
        this.sessionProvider = DoubleCheck.provider(new IndexedWrapper(keyedSourceFactory, 8));
        this.previewProvider = DoubleCheck.provider(new PreviewContentFive(appProvider, loggerProvider, analyticsProvider, viewModelProvider));
        // Wraps this component, before its constructor has finished, as an input for AssetDeleter.
        this.contextBuilders = BannerAdHolder.of(this);
        this.presenterWrapperProvider = new IndexedWrapper(presenterFactory, 9);
        // The plain String user id feeds the three UserScopedFactory instances and
        // resultBusProvider.
        this.userIdProvider = BannerAdHolder.of(userIdModule);
        // The three factories share clientModule and the user id and differ only in the trailing
        // int (6, 7, 8). All three go into userSyncProvider.
        UserScopedFactory supplierFactory = new UserScopedFactory(clientModule, userIdProvider, 6);
        UserScopedFactory pdfSyncFactory = new UserScopedFactory(clientModule, userIdProvider, 7);
        UserScopedFactory productsSyncFactory = new UserScopedFactory(clientModule, userIdProvider, 8);
        // Built from both repositories. It is reused by userSyncProvider, sourceAdapter, the
        // HttpRequest, CoverBoxContent and the TypedPayload below.
        this.eventSourceFactory = new DependencyFactory(repositoryProvider, secondRepositoryProvider, 0);
        this.userSyncProvider = new AdResult(supplierFactory, pdfSyncFactory, productsSyncFactory, contextProvider, eventSourceFactory, 3);
        SourceAdapter sourceAdapter = new SourceAdapter(eventSourceFactory, 5);
        // Four observer wrappers, each around one helper, are built here and below; with
        // userSyncProvider they become the five inputs of dataSyncFactoriesProvider.
        this.filterSyncFactoryProvider = BannerAdHolder.of(new FilterObserver(sourceAdapter));
        // trueProvider is index 2, so this caches Boolean.TRUE; only the HttpRequest below uses
        // it.
        Provider cursorHelperProvider = DoubleCheck.provider(ProviderKeys.trueProvider);
        HttpRequest path2uriProvider = new HttpRequest(22, useCaseProvider, eventSourceFactory, cursorHelperProvider);
        this.documentsSyncFactory = BannerAdHolder.of(new DocumentObserver(path2uriProvider));
        // Kept as a field because resultProvider also takes it.
        this.arrayConverterProvider = new SourceBinding(appProvider, 3);
        CoverBoxContent path2KeyProvider = new CoverBoxContent(appProvider, useCaseProvider, eventSourceFactory, arrayConverterProvider);
        this.wrapContentSyncFactoryProvider = BannerAdHolder.of(new KeyObserver(path2KeyProvider));
        TypedPayload documentUrisMergerProvider = new TypedPayload(26, contextProvider, useCaseProvider, eventSourceFactory);
        BannerAdHolder composableSlotsProvider = BannerAdHolder.of(new MergeObserver(documentUrisMergerProvider));
        this.dataSyncFactoriesProvider = new AdResult(userSyncProvider, filterSyncFactoryProvider, documentsSyncFactory, wrapContentSyncFactoryProvider, composableSlotsProvider);
        PreferenceReader readerProvider = new PreferenceReader(storeProvider, loggerProvider);
        this.errorProvider = BannerAdHolder.of(new PaymentResolverImpl(readerProvider));
        // This is the shared BannerAdHolder.empty value, not a new wrapper.
        this.emptyProvider = BannerAdHolder.empty;
        Provider dataSyncFactoryProvider = DoubleCheck.provider(new IndexedSlot(appProvider, 9));
        // clientModule is passed as is, not wrapped. The other inputs are the five-way aggregate,
        // the error and empty wrappers, and a cached IndexedSlot on appProvider.
        this.dataSyncFactoriesProvider2 = new AdResult(clientModule, dataSyncFactoriesProvider, errorProvider, emptyProvider, dataSyncFactoryProvider, 4);
        // ComponentProvider appears four times with trailing 1, 0, 3 and 2; this instance feeds
        // only reducerProvider.
        ComponentProvider resourceCacheProvider = new ComponentProvider(viewModelProvider, cacheProvider, formatterProvider, 0);
        this.reducerProvider = new CompositeProvider(contextProvider, applicationDerivedProvider, dispatcherProvider, resourceCacheProvider, repositoryProvider, loggerProvider);
        this.productsCacheProvider = new ComponentProvider(contextProvider, repositoryProvider, loggerProvider, 3);
        this.presenterBindingProvider = new SourceBinding(presenterProvider, 13);
        int defaultSize = CheckoutSuccess.defaultSize;
        // Capacity 5 matches the five adds below, and the add order is the order CheckoutSuccess
        // receives. The second list is an immutable empty list.
        List syncPolicies = new ArrayList<>(5);
        List filterResults = Collections.emptyList();
        syncPolicies.add(presenterWrapperProvider);
        syncPolicies.add(dataSyncFactoriesProvider2);
        syncPolicies.add(reducerProvider);
        syncPolicies.add(productsCacheProvider);
        syncPolicies.add(presenterBindingProvider);
        CheckoutSuccess filterSyncFactoryProvider2 = new CheckoutSuccess(syncPolicies, filterResults);
        // The policy set built from those five providers becomes the first input of
        // contentProvider.
        IndexedWrapper policySetProvider = new IndexedWrapper(filterSyncFactoryProvider2, 12);
        // Another alias of dispatcherProvider, the same reference as dispatcher above.
        Provider contentDispatcher = dispatcherProvider;
        DependencyFactory appDispatcherFactory = new DependencyFactory(appProvider, contentDispatcher, 5);
        IndexedWrapper appDispatcherWrapper = new IndexedWrapper(appDispatcherFactory, 10);
        this.contentProvider = new CompositeProvider(policySetProvider, savedStateHandleProvider, contextProvider, contentDispatcher, storeFactoryProvider, appDispatcherWrapper);
        // modeProvider is index 5, which yields EventReporter.Mode.Custom.
        this.pollerProvider = DoubleCheck.provider(ProviderKeys.modeProvider);
        this.retryProvider = new ComponentProvider(appProvider, dispatcherProvider, storeFactoryProvider, 2);
        // resultBusProvider is not cached; it is built on the user id with trailing 10 and feeds
        // resultProvider.
        this.resultBusProvider = new IndexedSlot(userIdProvider, 10);
        // resultProvider takes ten inputs, among them arrayConverterProvider and sourceProvider,
        // so all of them must be assigned first.
        this.resultProvider = DoubleCheck.provider(new PaymentSheetFactory(appProvider, pollerProvider, viewModelProvider, retryProvider, cacheProvider, formatterProvider, resultBusProvider, dispatcherProvider, arrayConverterProvider, sourceProvider));
        this.dispatchProvider = DoubleCheck.provider(new HomeWidgetUpdater(flowProvider, applicationDerivedProvider, presenterProvider, configProvider, contextProvider, dispatcherProvider, 1));
        this.bootstrapProvider = BannerAdHolder.of(hostFragment);
        // idProvider caches EmptyEvent.instance.
        this.idProvider = DoubleCheck.provider(EmptyEvent.instance);
        // Despite the name, index 3 yields a new AutocompleteLauncher on every IndexedProvider
        // get; DoubleCheck keeps the first one.
        this.clockProvider = DoubleCheck.provider(ProviderKeys.stateProvider);
        // Built from config and session state, this helper reaches the graph only through
        // DonationGoal as tokenizerProvider.
        TaskHolder http1Provider = new TaskHolder(4, configProvider, stateProvider);
        this.tokenizerProvider = BannerAdHolder.of(new DonationGoal(http1Provider));
        // AssetDeleter takes fifteen providers, including this component through contextBuilders,
        // so it has to be built after all of them; it is the last consumer in the graph.
        this.viewModelFactoryProvider = DoubleCheck.provider(new AssetDeleter(contextBuilders, contentProvider, sessionProvider, presenterProvider, interactorProvider, resultProvider, configProvider, sourceProvider, dispatchProvider, savedStateHandleProvider, bootstrapProvider, idProvider, stateProvider, clockProvider, tokenizerProvider));
        this.requestHandlerProvider = DoubleCheck.provider(FunctionWithArg.handlerSource);
        this.contextBuildersProvider = DoubleCheck.provider(FunctionWithArg.buildersSource);
    }

    /**
     * The value comes from a DoubleCheck-cached source, so every call returns the same object. The
     * cast throws ClassCastException if that source yields a different type.
     */
    public final ShowState getRequestHandler() {
        return (ShowState) this.requestHandlerProvider.get();
    }

    /**
     * Returns the cached ObserverFactory result; the first call builds it with its seven inputs.
     */
    public final CardSourceObserver getPresenter() {
        return (CardSourceObserver) this.presenterProvider.get();
    }

    /**
     * The first call creates the AssetDeleter-backed value with its fifteen providers; later calls
     * return that same cached value.
     */
    public final BaseSubscribeFragment getViewModelFactory() {
        return (BaseSubscribeFragment) this.viewModelFactoryProvider.get();
    }
}

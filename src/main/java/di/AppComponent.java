/*
 * Builds the application's dependency graph once, inside the constructor, from the supplied
 * modules, the Application, a SavedStateHandle and a SessionBinder, and exposes the resulting
 * providers as fields. Providers are created in dependency order, each taking earlier ones as
 * arguments. DoubleCheck wrappers make a binding compute its value once and return that cached
 * value afterwards, and InstanceFactory wraps objects that already exist. One cycle is closed by a
 * DelegateFactory that is filled in near the end. Ten providers are gathered into a set binding
 * that feeds the screen factory.
 */
package di;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import analytics.wiring.WiringFactory;

import app.form.FormBinder;
import app.form.FormStateHolder;
import app.money.MoneyConfig;
import app.money.MoneyRates;
import app.notify.TypedPayload;
import app.payments.core.DependencyFactory;
import app.paymentsheet.PaymentSheetFactory;
import app.providers.ChainFactory;
import app.providers.CompositeFactory;
import app.providers.ObjectFactory;
import app.providers.SimpleFactory;
import app.tasks.MediaSupport;

import cl.DelegateModule;
import cl.NetworkModule;
import cl.ProviderModule;
import cl.RepositoryModule;

import dk.ScopeFactory;

import eo.CopyFactory;
import eo.ShareFactory;

import im.ImageSource;

import kn.DomainModule;

import kp.ComponentBuilder;

import l6.HttpRequest;

import metadata.MetadataFactory;

import network.WrappedService;

import app.tasks2.KeyBinding;

import oo.ComponentBinder;
import oo.ModuleKey;

import app.payment.flow.KeyBindingMapper;

import ro.ScreenDependencies;
import ro.SessionBinder;

import sk.PlatformModule;

import dagger.internal.DelegateFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;

import app.fileshare.ServiceFactory;

import wa.ApiSession;

import wn.FlowMapper;
import wn.ListMapper;
import wn.ResponseMapper;
import wn.ResultMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppComponent {
    /**
     * Refers to this component. The ComponentProvider instances created in the constructor read it
     * in get() to pass the component to FormPresenter and FormController. Because it is a field
     * initializer, it is already set before the constructor body runs.
     */
    public final AppComponent self = this;
    /**
     * Wraps the SessionBinder that was passed in. retrofitProvider and featureFactory take it
     * directly, and screenProvider takes it as well.
     */
    public final InstanceFactory sessionBinderProvider;
    public final InstanceFactory applicationProvider;
    public final dagger.internal.Provider donationKeyProvider;
    public final dagger.internal.Provider orderKeyProvider;
    public final dagger.internal.Provider preferencesProvider;
    public final dagger.internal.Provider dispatcherProvider;
    public final DependencyFactory appStateHolder;
    public final WiringFactory sessionManager;
    public final SimpleFactory sessionSource;
    public final ScopeProvider sessionSourceFactory;
    public final dagger.internal.Provider settingsKeyProvider;
    public final WiringFactory networkClient;
    public final dagger.internal.Provider paymentKeyProvider;
    public final ObjectFactory retrofitProvider;
    public final SimpleFactory okHttpProvider;
    public final FormStateHolder gsonProvider;
    public final DelegateFactory deferredBinding;
    public final PaymentSheetFactory bridgeComponent;
    public final dagger.internal.Provider serviceProvider;
    public final DependencyFactory databaseProvider;
    public final DependencyFactory repositoryProvider;
    public final CompositeFactory syncProvider;
    public final ProviderModule workerFactory;
    public final FormBinder formBinder;
    public final ProviderModule platformProvider;
    public final ScopeFactory analyticsTracker;
    public final dagger.internal.Provider billingProvider;
    public final dagger.internal.Provider authProvider;
    public final dagger.internal.Provider loginProvider;
    public final FormStateHolder tokenStore;
    public final FormStateHolder tokenProvider;
    public final dagger.internal.Provider accountProvider;
    public final CompositeFactory profileFactory;
    public final ScopeProvider userRepository;
    public final dagger.internal.Provider logoutProvider;
    public final ProviderModule settingsProvider;
    public final ProviderModule consentProvider;
    public final FormStateHolder navigationProvider;
    public final CompositeFactory notifier;
    public final dagger.internal.Provider checkoutKeyProvider;
    public final dagger.internal.Provider viewModelFactory;
    public final InstanceFactory savedStateHandle;
    public final dagger.internal.Provider refreshProvider;
    public final SimpleFactory donationProvider;
    public final DependencyFactory clockProvider;
    public final ScopeFactory milestoneProvider;
    public final InstanceFactory donationListProvider;
    public final InstanceFactory chargeProvider;
    public final InstanceFactory earningsProvider;
    public final ScopeFactory statsProvider;
    public final ScopeFactory featureSet;
    public final ComponentProvider activityProvider;
    public final WiringFactory flagFactory;
    public final ChainFactory dashboardProvider;
    public final WiringFactory reminderProvider;
    public final ModuleKey versionKey;
    public final SimpleFactory bundleProvider;
    public final CompositeFactory pushProvider;
    public final CompositeFactory emailProvider;
    public final DelegateModule mediaProvider;
    public final dagger.internal.Provider cacheProvider;
    public final dagger.internal.Provider networkProvider;
    public final WiringFactory flagProvider;
    public final ProviderModule localeProvider;
    public final ShareFactory shareFactoryProvider;
    public final dagger.internal.Provider shareProvider;
    public final dagger.internal.Provider imageSourceProvider;

    public AppComponent(DomainModule domainModule, NetworkModule networkModule, RepositoryModule repositoryModule,
            PlatformModule platformModule, MoneyRates moneyRates, MoneyConfig moneyConfig, MediaSupport mediaSupport,
            Application application, SavedStateHandle handle, SessionBinder sessionBinder) {
        // The objects passed in are wrapped first because many later providers take
        // applicationProvider or sessionBinderProvider as inputs.
        sessionBinderProvider = InstanceFactory.create(sessionBinder);
        applicationProvider = InstanceFactory.create(application);
        // DoubleCheck makes each key provider compute its value on the first get() and return that
        // same value afterwards.
        donationKeyProvider = DoubleCheck.provider(ModuleKeys.donationKey);
        orderKeyProvider = DoubleCheck.provider(ModuleKeys.orderKey);
        // preferencesProvider takes orderKeyProvider, so the key provider has to be built before
        // it. Many later bindings depend on preferencesProvider in turn.
        preferencesProvider = DoubleCheck.provider(new DelegateModule(repositoryModule, orderKeyProvider, 0));
        dispatcherProvider = DoubleCheck.provider(new ProviderModule(networkModule, 1));
        appStateHolder = new DependencyFactory(preferencesProvider, dispatcherProvider, 1);
        sessionManager = new WiringFactory(applicationProvider, dispatcherProvider, preferencesProvider, 2);
        sessionSource = new SimpleFactory(applicationProvider, 9);
        // sessionSource is shared by two ScopeProvider wrappers, sessionSourceFactory here and
        // userRepository further down, and it is also passed directly to several factories.
        sessionSourceFactory = new ScopeProvider(sessionSource, 0);
        settingsKeyProvider = DoubleCheck.provider(ModuleKeys.settingsKey);
        networkClient = new WiringFactory(applicationProvider, sessionSourceFactory, settingsKeyProvider, 1);
        paymentKeyProvider = DoubleCheck.provider(ModuleKeys.paymentKey);
        retrofitProvider = new ObjectFactory(moneyConfig, sessionBinderProvider, 25);
        okHttpProvider = new SimpleFactory(retrofitProvider, 10);
        gsonProvider = new FormStateHolder(applicationProvider, 3);
        // Created empty so that componentBinder can be handed to bridgeComponent now. The
        // binding's eventual target, screenProvider, needs serviceProvider, which wraps
        // bridgeComponent, so the cycle can only be closed once screenProvider exists. A get() on
        // this binding before that point throws.
        deferredBinding = new DelegateFactory();
        ComponentBinder componentBinder = new ComponentBinder(deferredBinding, 1);
        bridgeComponent = new PaymentSheetFactory(applicationProvider, donationKeyProvider, appStateHolder, sessionManager,
                networkClient, paymentKeyProvider, okHttpProvider, dispatcherProvider, gsonProvider, componentBinder);
        // authProvider wraps the same bridgeComponent in a separate DoubleCheck, so the two are
        // distinct wrappers around one factory.
        serviceProvider = DoubleCheck.provider(bridgeComponent);
        databaseProvider = new DependencyFactory(applicationProvider, dispatcherProvider, 5);
        repositoryProvider = new DependencyFactory(appStateHolder, networkClient, 2);
        syncProvider = new CompositeFactory((dagger.internal.Provider) applicationProvider, preferencesProvider, (dagger.internal.Factory) repositoryProvider, 1);
        workerFactory = new ProviderModule(domainModule, 7);
        // formBinder is shared by analyticsTracker, billingProvider, moneyShareFactory,
        // httpRequest, apiSession, payload, repositoryBinding and shareFactoryProvider, so it is
        // built ahead of all of them.
        formBinder = new FormBinder(applicationProvider, sessionSourceFactory, workerFactory, dispatcherProvider,
                settingsKeyProvider, networkClient, appStateHolder, preferencesProvider);
        platformProvider = new ProviderModule(platformModule, 11);
        FormStateHolder platformState = new FormStateHolder(applicationProvider, 12);
        analyticsTracker = new ScopeFactory(formBinder, sessionSource, dispatcherProvider, platformProvider, platformState, 1);
        billingProvider = DoubleCheck.provider(new ChainFactory(formBinder, sessionSource, preferencesProvider,
                repositoryProvider, dispatcherProvider, settingsKeyProvider));
        authProvider = DoubleCheck.provider(bridgeComponent);
        // Passing this before the constructor finishes works because ComponentProvider only stores
        // the reference and reads self later, in get(). Any get() made before the constructor ends
        // would reach a component whose later fields are still null.
        ComponentProvider presenterProvider = new ComponentProvider(this, 0);
        loginProvider = DoubleCheck.provider(new FormStateHolder(presenterProvider, 1));
        tokenStore = new FormStateHolder(loginProvider, 4);
        tokenProvider = new FormStateHolder(billingProvider, 5);
        accountProvider = DoubleCheck.provider(new SimpleFactory(applicationProvider, 1));
        profileFactory = new CompositeFactory(tokenStore, tokenProvider, accountProvider, 6);
        userRepository = new ScopeProvider(sessionSource, 1);
        logoutProvider = DoubleCheck.provider(new ProviderModule(repositoryModule, 0));
        // moneyShareFactory and moneyBinder are locals whose only consumer is settingsProvider,
        // which in turn feeds viewModelFactory.
        ShareFactory moneyShareFactory = new ShareFactory(moneyRates, applicationProvider, sessionSourceFactory,
                userRepository, workerFactory, formBinder, dispatcherProvider, preferencesProvider, logoutProvider,
                repositoryProvider);
        FormBinder moneyBinder = new FormBinder(serviceProvider, moneyShareFactory, platformProvider, dispatcherProvider,
                tokenProvider, loginProvider, donationKeyProvider, preferencesProvider);
        settingsProvider = new ProviderModule(moneyRates, moneyBinder, 15);
        consentProvider = new ProviderModule(repositoryProvider, 6);
        navigationProvider = new FormStateHolder(applicationProvider, 7);
        notifier = new CompositeFactory(repositoryProvider, applicationProvider, dispatcherProvider, 13);
        checkoutKeyProvider = DoubleCheck.provider(ModuleKeys.checkoutKey);
        CompositeFactory checkoutFactory = new CompositeFactory(checkoutKeyProvider, donationKeyProvider, okHttpProvider, 5);
        // viewModelFactory combines seventeen earlier bindings into one cached ComponentBuilder.
        // It therefore has to come after checkoutFactory, the last of its inputs.
        viewModelFactory = DoubleCheck.provider(new ComponentBuilder(databaseProvider, syncProvider, analyticsTracker,
                billingProvider, preferencesProvider, authProvider, repositoryProvider, dispatcherProvider,
                profileFactory, settingsProvider, consentProvider, gsonProvider, navigationProvider, notifier,
                sessionSource, retrofitProvider, checkoutFactory));
        savedStateHandle = InstanceFactory.create(handle);
        refreshProvider = DoubleCheck.provider(new FormStateHolder(loginProvider, 11));
        // The three factories built over mediaSupport and retrofitProvider differ only in their
        // integer argument. Together with repositoryProvider and clockProvider they feed
        // milestoneProvider.
        donationProvider = new SimpleFactory(mediaSupport, retrofitProvider, 6);
        SimpleFactory earningsFactory = new SimpleFactory(mediaSupport, retrofitProvider, 7);
        SimpleFactory payoutFactory = new SimpleFactory(mediaSupport, retrofitProvider, 8);
        clockProvider = new DependencyFactory(sessionSourceFactory, userRepository, 0);
        milestoneProvider = new ScopeFactory(donationProvider, earningsFactory, payoutFactory, repositoryProvider, clockProvider, 3);
        MetadataFactory metadataFactory = new MetadataFactory(clockProvider, 5);
        // The mappers here and below are built eagerly and wrapped with InstanceFactory, so each
        // binding returns that one object.
        donationListProvider = InstanceFactory.create(new ListMapper(metadataFactory));
        dagger.internal.Provider cartKeyProvider = DoubleCheck.provider(ModuleKeys.cartKey);
        HttpRequest httpRequest = new HttpRequest(22, formBinder, clockProvider, cartKeyProvider);
        chargeProvider = InstanceFactory.create(new ResultMapper(httpRequest));
        ApiSession apiSession = new ApiSession(applicationProvider, formBinder, clockProvider, gsonProvider);
        earningsProvider = InstanceFactory.create(new FlowMapper(apiSession));
        TypedPayload payload = new TypedPayload(26, repositoryProvider, formBinder, clockProvider);
        InstanceFactory responseProvider = InstanceFactory.create(new ResponseMapper(payload));
        // statsProvider gathers the milestone, donation list, charge, earnings and response
        // bindings and becomes an input to featureSet.
        statsProvider = new ScopeFactory(milestoneProvider, donationListProvider, chargeProvider, earningsProvider, responseProvider);
        KeyBinding keyBinding = new KeyBinding(orderKeyProvider, settingsKeyProvider);
        InstanceFactory keyBindingProvider = InstanceFactory.create(new KeyBindingMapper(keyBinding));
        ObjectFactory featureFactory = new ObjectFactory(moneyConfig, sessionBinderProvider, 26);
        featureSet = new ScopeFactory(mediaSupport, statsProvider, keyBindingProvider, featureFactory, sessionSource, 4);
        // A second ComponentProvider, with kind 1, which produces FormController instances, in
        // contrast to presenterProvider.
        activityProvider = new ComponentProvider(this, 1);
        flagFactory = new WiringFactory(accountProvider, loginProvider, activityProvider, 5);
        WiringFactory stateFactory = new WiringFactory(appStateHolder, networkClient, paymentKeyProvider, 0);
        dashboardProvider = new ChainFactory(repositoryProvider, navigationProvider, dispatcherProvider, stateFactory,
                sessionSourceFactory, settingsKeyProvider);
        reminderProvider = new WiringFactory(repositoryProvider, sessionSourceFactory, settingsKeyProvider, 3);
        versionKey = new ModuleKey(2);
        bundleProvider = new SimpleFactory(retrofitProvider, 4);
        pushProvider = new CompositeFactory((dagger.internal.Factory) retrofitProvider, (dagger.internal.Provider) bundleProvider, (dagger.internal.Provider) repositoryProvider, 9);
        SimpleFactory emailFactory = new SimpleFactory(retrofitProvider, 2);
        emailProvider = new CompositeFactory((dagger.internal.Factory) retrofitProvider, (dagger.internal.Provider) emailFactory, (dagger.internal.Provider) repositoryProvider, 8);
        ServiceFactory serviceFactory = new ServiceFactory(applicationProvider, syncProvider, networkClient, appStateHolder);
        InstanceFactory wrappedServiceProvider = InstanceFactory.create(new WrappedService(serviceFactory));
        mediaProvider = new DelegateModule(wrappedServiceProvider, gsonProvider, 6);
        DelegateModule retrofitModule = new DelegateModule(retrofitProvider, workerFactory, 3);
        DelegateModule repositoryBinding = new DelegateModule(formBinder, repositoryProvider, 4);
        // combinedModule nests two DelegateModule instances, one built from retrofitProvider and
        // workerFactory and the other from formBinder and repositoryProvider. cacheProvider then
        // caches the result.
        DelegateModule combinedModule = new DelegateModule(retrofitModule, repositoryBinding, 2);
        cacheProvider = DoubleCheck.provider(new CopyFactory(activityProvider, retrofitProvider, combinedModule, accountProvider, 1));
        networkProvider = DoubleCheck.provider(new ObjectFactory(savedStateHandle, 24));
        flagProvider = new WiringFactory(cacheProvider, accountProvider, networkProvider, 4);
        SimpleFactory localeFactory = new SimpleFactory(retrofitProvider, 3);
        localeProvider = new ProviderModule(localeFactory, 16);
        int setCapacity = tr.k.c;
        // Contributions collected into a set binding.
        List list = new ArrayList<>(10);
        // SetFactory receives single contributions in the first list and collection contributions
        // in the second. There are no collection contributions here.
        List emptyList = Collections.emptyList();
        // Ten providers are added, which matches the initial capacity of 10 given to the list.
        list.add(featureSet);
        list.add(flagFactory);
        list.add(dashboardProvider);
        list.add(reminderProvider);
        list.add(versionKey);
        list.add(pushProvider);
        list.add(emailProvider);
        list.add(mediaProvider);
        list.add(flagProvider);
        list.add(localeProvider);
        dagger.internal.SetFactory setFactory = new dagger.internal.SetFactory(list, emptyList);
        // setModule wraps the assembled set and passes it, together with savedStateHandle and
        // databaseModule, into screenFactory.
        ProviderModule setModule = new ProviderModule(setFactory, 12);
        ProviderModule databaseModule = new ProviderModule(databaseProvider, 10);
        ChainFactory screenFactory = new ChainFactory(setModule, savedStateHandle, repositoryProvider, dispatcherProvider,
                preferencesProvider, databaseModule);
        CopyFactory copyFactory = new CopyFactory(applicationProvider, settingsKeyProvider, workerFactory, appStateHolder);
        SimpleFactory paymentFactory = new SimpleFactory(retrofitProvider, 5);
        CompositeFactory paymentComposite = new CompositeFactory((dagger.internal.Factory) repositoryProvider, (dagger.internal.Provider) clockProvider, (dagger.internal.Provider) paymentFactory, 11);
        CompositeFactory notifierComposite = new CompositeFactory((dagger.internal.Factory) notifier, (dagger.internal.Provider) repositoryProvider, (dagger.internal.Provider) paymentComposite, 12);
        DelegateFactory binding = deferredBinding;
        // screenProvider is the target that fills the deferred binding. Its inputs include
        // serviceProvider and screenFactory, so it can only be built after both exist.
        dagger.internal.Provider screenProvider = DoubleCheck.provider(new ScreenDependencies(sessionBinderProvider, serviceProvider,
                viewModelFactory, billingProvider, preferencesProvider, dispatcherProvider, savedStateHandle,
                refreshProvider, screenFactory, copyFactory, repositoryProvider, checkoutKeyProvider, notifierComposite,
                donationKeyProvider));
        // The deferred binding may only be completed once.
        if (binding.delegate != null) {
            throw new IllegalStateException();
        }
        // From this point on, calls that go through componentBinder to deferredBinding reach
        // screenProvider.
        binding.delegate = screenProvider;
        // mainFactory is a cached local whose only consumer is shareFactoryProvider.
        dagger.internal.Provider mainFactory = DoubleCheck.provider(new DependencyFactory(preferencesProvider, dispatcherProvider, 3));
        shareFactoryProvider = new ShareFactory(applicationProvider, workerFactory, sessionSourceFactory, userRepository,
                formBinder, mainFactory, dispatcherProvider, logoutProvider, repositoryProvider);
        // shareProvider caches a single result of shareFactoryProvider, and the underlying factory
        // remains available as its own field.
        shareProvider = DoubleCheck.provider(shareFactoryProvider);
        imageSourceProvider = DoubleCheck.provider(new ImageSource(appStateHolder, networkClient, repositoryProvider,
                dispatcherProvider, preferencesProvider, paymentKeyProvider, 0));
    }
}

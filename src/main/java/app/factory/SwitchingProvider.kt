/*
 * Resolves one dependency per instance, selected by the id given at construction, from a single
 * `source` that each branch casts to the type it expects. Most branches call `get` on that source
 * and either wrap the result in a new object or return it directly. Id 2 assembles a payment form
 * interactor from FormInteractorInputs, wiring form callbacks, save rules, Link and bank-account
 * settings, and a FormHelper. Ids 3 and 5 return a publishable-key configuration cached in the
 * static `PublishableKeyConfig.instance`, loading it from stored preferences on first use. The
 * companion's `paymentElementOf` is also called by LinkSwitchingProvider.
 */
package app.factory

import android.content.Context
import androidx.core.os.LocaleListCompat
import bankaccount.BankAccountFormArgs
import builders.SelectionFactory
import caching.CachedValue
import caching.CachedValueProvider
import collections.ListHelpers
import collections.SetHelpers
import com.stripe.android.shoppay.ShopPayActivityContract
import concurrency.DefaultDispatchers
import config.PaymentConfigStorage
import config.PublishableKeyConfig
import dispatching.DefaultScheduler
import elements.ElementDefinitionList
import elements.SpecController
import flows.StateFlows
import formelements.FormInteractor
import formelements.LinkedBankHandler
import forms.FormCallback
import forms.FormHost
import forms.FormInteractorInputs
import forms.FormValuesCallback
import forms.ScopedProvider
import intents.IntentBuilder
import intents.IntentBuilderProvider
import app.donations.ui.LambdaDispatcher
import launchers.LauncherBridge
import launching.LauncherHost
import linkconfig.LaunchSource
import linkconfig.LaunchSourceModule
import logging.LogSink
import mainthread.MainDispatchers
import network.RequestLogger
import paymentforms.EmptyFormType
import paymentforms.FormCache
import paymentforms.FormHelper
import paymentforms.FormSpec
import paymentforms.SavedSelectionInteractor
import paymentmodel.PaymentIntentDetails
import paymentmodel.PaymentMethodType
import providers.SetSource
import providers.Supplier2
import references.FunctionRef0
import references.FunctionRef1
import reporting.ErrorReporter
import analytics.FormEventLogger
import addresses.AddressModule
import savedselection.SavedSelectionInputs
import savedselection.SavedSelectionInputsProvider
import savedselection.SelectionCallback
import savedselection.SelectionUpdater
import selection.CardSelection
import session.DependencyFactory
import session.SessionIds
import sessions.SessionModule
import sheet.ContextProvider
import sheet.LogSinkProvider
import sheet.SelectionHolder
import sheet.ShopPayContractProvider
import streams.ReadOnlyStream
import streams.Streams
import support.FormRules
import evdalin.EvdaLinController
import text.StringUtils
import app.store.model.LauncherController
import app.store.model.SaveStateConfig

/**
 * Which concrete type `source` must have depends on `id`. The constructing code fixes that
 * pairing, and a mismatch surfaces as a ClassCastException inside `get`.
 */
public class SwitchingProvider(
  @JvmField val source: Any?,
  @JvmField val id: Int) : Supplier2<Any?> {

  // Only the delegate supplier is stored; the owner argument is not kept.
  public constructor(owner: Any?, source: Supplier2<*>, id: Int) : this(source, id)

  public override fun get(): Any? {
    // Only branches 3 and 5 assign this. It starts as null on every call, so their null check
    // depends only on what the stored preferences hold.
    var config: PublishableKeyConfig? = null
    return when (id) {
      0 -> {
        source as LocaleModule
        val localeList = LocaleListCompat.getAdjustedDefault()
        // An empty locale list yields null here, rather than calling `get(0)` on a list with no
        // entries.
        val adjustedDefault = if (localeList.isEmpty()) null else localeList
        adjustedDefault?.get(0)
      }

      1 -> {
        source as DispatcherModule
        val io = DefaultDispatchers.io
        // The value returned is whatever `DefaultScheduler.instance` holds at the time of the
        // call.
        val scheduler = DefaultScheduler.instance
        com.bumptech.glide.d.d(scheduler)
        scheduler
      }

      2 -> {
        val inputs = (source as ScopedProvider).get() as FormInteractorInputs
        val isSetupMode = inputs.isSetupMode
        // The inverse of the setup flag is what FormHelper and the bank-account arguments receive.
        val notSetupMode = !isSetupMode
        // These three callbacks share `inputs` and differ only in their second argument. The
        // confirm and update callbacks are wrapped in LambdaDispatcher below, while the helper
        // callback goes straight to FormHelper.
        val updateCallback = FormCallback(inputs, 0)
        val confirmCallback = FormCallback(inputs, 1)
        val helperCallback = FormCallback(inputs, 2)
        val formContext = inputs.formContext
        val coroutineScope = inputs.coroutineScope
        val metadata = inputs.paymentMethodMetadata
        val eventReporter = inputs.eventReporter
        val code = formContext.paymentMethodCode
        val saveStateConfig: SaveStateConfig?
        if (!StringUtils.isBlank(code)) {
          val value = formContext.selectionSource.selection.value
          val cardSelection: CardSelection? = if (value is CardSelection) value else null
          // Saving is blocked only when the code is the card code and the current selection is not
          // a CardSelection with a brand choice. For example, the card code with no current
          // selection gives false, while any other non-blank code gives true.
          val canSaveCard = !(code == PaymentMethodType.Card.code && cardSelection?.brandChoice() == null)
          val allowsSaving = metadata.allowsSaving
          val handle = formContext.savedStateHandle
          saveStateConfig = SaveStateConfig(canSaveCard, allowsSaving, handle)
        } else {
          saveStateConfig = null
        }
        val confirmDispatcher = LambdaDispatcher(confirmCallback, 25)
        val updateDispatcher = LambdaDispatcher(updateCallback, 26)
        val evdaLinCollectionHandler = formContext.evdaLinCollectionHandler
        // The controller exists only when metadata enables it; otherwise FormHelper receives null
        // in its place.
        val evdaLinController = if (metadata.isEvdaLinEnabled) {
          EvdaLinController(coroutineScope, evdaLinCollectionHandler, metadata, confirmDispatcher, updateDispatcher)
        } else {
          null
        }
        // Each call creates a new FormCache, so interactors built by separate calls do not start
        // from one shared cache.
        val formCache = FormCache()
        val contextCallback = androidx.media3.ui.compose.state.d(formContext, 16)
        val sheetHandle = formContext.sheetHandle
        val stateSource = formContext.stateSource
        val savedStateHandle = formContext.savedStateHandle
        val formHelper = FormHelper(coroutineScope, formCache, sheetHandle, metadata, contextCallback, helperCallback,
            stateSource, notSetupMode, eventReporter, savedStateHandle, null, false, saveStateConfig, evdaLinController)
        val selectionHolder = inputs.selectionHolder
        // Each FunctionRef1 pairs a receiver with a method name and JVM descriptor, forming a
        // bound reference. Here they refer to `selectionHolder.set`, the reporter's bank-form
        // event handler, and the form host's primary-button and error updates.
        val setSelection = FunctionRef1(1, selectionHolder, SelectionHolder::class.java, "set",
            "set(Lcom/stripe/android/paymentsheet/model/PaymentSelection;)V", 0, 8)
        val reporter = inputs.eventReporter
        val onBankFormEvent = FunctionRef1(1, reporter, FormEventLogger::class.java, "onUsBankAccountFormEvent",
            "onUsBankAccountFormEvent(Lcom/stripe/android/paymentsheet/paymentdatacollection/ach/USBankAccountFormViewModel\$AnalyticsEvent;)V",
            0, 9)
        val formHost = inputs.formHost
        val updatePrimaryButton = FunctionRef1(1, formHost, FormHost::class.java, "updatePrimaryButton",
            "updatePrimaryButton(Lkotlin/jvm/functions/Function1;)V", 0, 10)
        val host = inputs.formHost
        val updateError = FunctionRef1(1, host, FormHost::class.java, "updateError",
            "updateError(Lcom/stripe/android/core/strings/ResolvableString;)V", 0, 11)
        val viewModelCallback = androidx.lifecycle.viewmodel.compose.DispatchingFunction2(inputs, 2)
        val stateCallback = androidx.media3.ui.compose.state.d(inputs, 19)
        val selectedCode = inputs.selectedPaymentMethodCode
        val linkSettings = metadata.linkSettings
        val hasLinkSettings = linkSettings != null
        val customerDetails = metadata.customerDetails
        val intent = metadata.intent
        // `canSave` depends on the selected code, the customer details, the intent, and whether
        // Link settings exist at all.
        val canSave = FormRules.canSave(selectedCode, customerDetails, intent, hasLinkSettings)
        val isLink = selectedCode == PaymentMethodType.Link.code
        val collectionConfig = metadata.collectionConfig
        val collectionWrapper = CollectionWrapper(collectionConfig)
        val linkedBankHandler = LinkedBankHandler(setSelection, collectionWrapper)
        // The save option is offered only when saving is allowed and the selected method is not
        // Link. For the Link code this is false whatever `canSave` returns.
        val showsSaveOption = canSave && !isLink
        val isPaymentIntent = intent is PaymentIntentDetails
        val intentId = intent.id
        val intentReference = intent.reference()
        // The linked-bank handler's change method is exposed to the bank form as
        // `onLinkedBankChanged`; the handler holds `setSelection` and the collection wrapper.
        val onLinkedBankChanged = FunctionRef1(1, linkedBankHandler, LinkedBankHandler::class.java,
            "handleLinkedBankAccountChanged",
            "handleLinkedBankAccountChanged(Lcom/stripe/android/paymentsheet/model/PaymentSelection\$New\$USBankAccount;)V",
            0, 15)
        // When metadata has no Link settings, Link is treated as disabled.
        val linkEnabled = if (linkSettings != null) linkSettings.enabled else false
        val bankLayout = metadata.formLayoutFor(PaymentMethodType.USBankAccount)
        val bankCallback = androidx.work.impl.model.MapperDispatcher(29)
        val billingConfig = metadata.billingConfig
        val displayName = metadata.displayName
        val collection = metadata.collectionConfig
        val contactDetails = metadata.contactDetails
        val sourceTag = metadata.sourceTag
        val themeConfig = metadata.themeConfig
        val isDeferred = metadata.isDeferred
        val terms = metadata.terms
        // Several arguments are fixed for every call: "payment_element", the false after
        // `showsSaveOption`, and the two nulls after `themeConfig`.
        val bankAccountArgs = BankAccountFormArgs(isLink, collection, contactDetails, sourceTag, showsSaveOption, false,
            isPaymentIntent, intentId, intentReference, "payment_element", themeConfig, null, null, onBankFormEvent,
            viewModelCallback, onLinkedBankChanged, updatePrimaryButton, bankCallback, updateError, stateCallback,
            linkEnabled, billingConfig, notSetupMode, bankLayout, displayName, isDeferred, terms)
        val formType = formHelper.formTypeFor(selectedCode)
        val formArguments = formHelper.argumentsFor(selectedCode)
        // When the selected method has no form fields, a selection is built at once from the
        // current form input and written to the selection holder, so one exists before any user
        // entry. A missing payment method definition throws IllegalArgumentException.
        if (formType is EmptyFormType) {
          val userInput = formArguments.input()
          val definition = metadata.definitionFor(selectedCode)
              ?: throw IllegalArgumentException("Required value was null.")
          val newSelection = SelectionFactory.create(userInput, definition, metadata, null, null)
          inputs.selectionHolder.set(newSelection)
        }
        val elements = formHelper.elementsFor(selectedCode)
        val onValuesChanged = FormValuesCallback(2, formHelper, FormHelper::class.java, "onFormFieldValuesChanged",
            "onFormFieldValuesChanged(Lcom/stripe/android/paymentsheet/forms/FormFieldValues;Ljava/lang/String;)V",
            0, 0)
        val logger = inputs.eventReporter
        val onInteraction = FunctionRef1(1, logger, FormEventLogger::class.java, "onPaymentMethodFormInteraction",
            "onPaymentMethodFormInteraction(Ljava/lang/String;)V", 0, 7)
        val formConfig = metadata.formConfigFor(selectedCode, isSetupMode)
        val isLive = intent.isLive()
        // `primaryState` is derived from the form host's state through `StateFlows.mapState`.
        val primaryState = StateFlows.mapState(inputs.formHost.state, androidx.work.impl.model.MapperDispatcher(27))
        // The collection config is placed in a new mutable stream and handed to the interactor
        // only through a read-only wrapper.
        val mutableCollection = Streams.mutableOf(collectionConfig)
        val collectionStream = ReadOnlyStream(mutableCollection)
        val events = Streams.sharedOf(0, 0, null, 7)
        val mainDispatcher = MainDispatchers.immediate
        val scope = inputs.coroutineScope
        // The interactor uses the inputs' coroutine scope and `MainDispatchers.immediate` as its
        // main dispatcher.
        FormInteractor(selectedCode, formArguments, elements, onValuesChanged, bankAccountArgs, onInteraction,
            formConfig, isLive, primaryState, events, collectionStream, scope, mainDispatcher)
      }

      3 -> {
        val context = (source as ContextProvider).get() as Context
        // The config is cached in the static `PublishableKeyConfig.instance`. The first call loads
        // it from PaymentConfigStorage preferences and stores it there; later calls return the
        // cached value without reading preferences.
        var instance = PublishableKeyConfig.instance
        if (instance == null) {
          val prefs = PaymentConfigStorage(context).prefs
          val publishableKey = prefs.getString("key_publishable_key", null)
          // A stored publishable key is required, but the account id may be absent and is then
          // passed as null. With no key, `config` stays null and the branch throws
          // IllegalStateException.
          if (publishableKey != null) {
            val accountId = prefs.getString("key_account_id", null)
            config = PublishableKeyConfig(publishableKey, accountId)
          }
          if (config == null) {
            throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
          }
          PublishableKeyConfig.instance = config
          instance = config
        }
        instance
      }

      4 -> {
        val inputs = (source as SavedSelectionInputsProvider).get() as SavedSelectionInputs
        // The interactor starts from a state flow seeded with the inputs' initial state. Its
        // processing flag is a constant false flow, and the last argument is false on every call.
        val initialState = StateFlows.stateFlowOf(inputs.initialState)
        val selection = inputs.selectionHolder.selection
        val holder = inputs.selectionHolder
        val setSelection = FunctionRef1(1, holder, SelectionHolder::class.java, "set",
            "set(Lcom/stripe/android/paymentsheet/model/PaymentSelection;)V", 0, 22)
        // SelectionUpdater gets the inputs and null, and `onRemoved` is a bound reference to
        // `inputs.onPaymentMethodRemoved`.
        val updater = SelectionUpdater(inputs, null)
        val onRemoved = FunctionRef0(0, inputs, SavedSelectionInputs::class.java, "onPaymentMethodRemoved",
            "onPaymentMethodRemoved()V", 0, 10)
        val selectionCallback = SelectionCallback(inputs, 0)
        val processing = StateFlows.stateFlowOf(java.lang.Boolean.FALSE)
        val savedMethods = inputs.savedMethods
        val callbacks = inputs.callbacks
        val eventLogger = inputs.eventLogger
        val coroutineScope = inputs.coroutineScope
        val workContext = inputs.workContext
        val uiContext = inputs.uiContext
        SavedSelectionInteractor(initialState, eventLogger, coroutineScope, workContext, uiContext, savedMethods,
            selection, setSelection, callbacks, updater, onRemoved, selectionCallback, processing, false)
      }

      5 -> {
        val context = (source as ContextProvider).get() as Context
        var instance = PublishableKeyConfig.instance
        // This resolves the same cached config as id 3, with the same preference fallback and the
        // same exception when no key is stored.
        if (instance == null) {
          val prefs = PaymentConfigStorage(context).prefs
          val publishableKey = prefs.getString("key_publishable_key", null)
          if (publishableKey != null) {
            val accountId = prefs.getString("key_account_id", null)
            config = PublishableKeyConfig(publishableKey, accountId)
          }
          if (config == null) {
            throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
          }
          PublishableKeyConfig.instance = config
          instance = config
        }
        instance
      }

      // Ids 6, 9, 10 and 13 each wrap one dependency from `source` in a new object per call.
      6 -> LauncherController((source as DependencyFactory).get() as LauncherHost)

      7 -> paymentElementOf(source as LaunchSourceModule)

      // The cached value from the provider is returned unchanged.
      8 -> (source as CachedValueProvider).get() as CachedValue

      9 -> LauncherBridge((source as IntentBuilderProvider).get() as IntentBuilder)

      10 -> SpecController((source as DependencyFactory).get() as FormSpec)

      11 -> {
        source as SessionModule
        val sessionId = SessionIds.sessionId
        // The string form of `SessionIds.sessionId` is returned; the module cast only checks the
        // source type.
        SessionIds.sessionId.toString()
      }

      12 -> {
        val definitions = (source as SetSource).get() as Set<*>
        // The set is copied into a list, so ElementDefinitionList sees the set's iteration order.
        val list = ListHelpers.toList(definitions)
        ElementDefinitionList(list)
      }

      13 -> RequestLogger((source as LogSinkProvider).get() as LogSink)

      14 -> {
        source as AddressModule
        // The result is a set holding the single name "PaymentSheet.AddressController"; the module
        // itself is not read.
        SetHelpers.setOf("PaymentSheet.AddressController") as Set<*>
      }

      // Id 15 returns the ErrorReporter from `source` directly. Every id above 15 falls through to
      // wrapping a ShopPay contract in a LauncherBridge.
      15 -> (source as ScopedProvider).get() as ErrorReporter

      else -> LauncherBridge((source as ShopPayContractProvider).get() as ShopPayActivityContract)
    }
  }

  public companion object {
    /**
     * Returns `LaunchSource.PaymentElement` whatever module is passed. Id 7 here and id 3 in
     * LinkSwitchingProvider both rely on this.
     */
    @JvmStatic
    public fun paymentElementOf(module: LaunchSourceModule): LaunchSource {
      val launchSource = LaunchSource.PaymentElement
      com.bumptech.glide.d.d(launchSource)
      return launchSource
    }
  }
}

/*
 * Left out of the build (README): the roles that R8 merged into app.support.DelegateHolder from library internals
 * (Guava's splitter, Coil transitions, GMS task listeners, Glide model loaders, Firebase Performance traces, Stripe's
 * form specs and card-metadata source, Media3's ID3 peek, Kotlin reflection) under renamed names that no served
 * package exposes. The debug screen's helper stays in DelegateHolder.kt.
 */
package app.support

import accountformat.AccountFormatter
import address.AddressJson
import address.AddressMapping
import address.AddressSchema
import address.PhoneMode
import android.content.res.AssetManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.WindowManager
import androidx.compose.ui.text.input.OffsetMapping
import apis.ApiResult
import apis.StatusException
import appid.AppIdSource
import appset.AppSetClient
import async.Resumable
import billing.AddressCollectionMode
import billing.CollectionMode
import billing.TermsDisplay
import bytes.ParsableByteArray
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.perf.metrics.Trace
import com.samsung.sree.R
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity
import crash.CrashController
import crashsettings.CrashSettings
import datasource.DataSource
import defaults.AddressDefaults
import descriptors.ClassDescriptor
import display.DisplayBinder
import displays.DisplayTarget
import com.stripe.android.uicore.elements.AddressElement
import elements.AddressFieldConfig
import com.stripe.android.uicore.elements.CheckboxFieldController
import com.stripe.android.uicore.elements.CheckboxFieldElement
import app.form2.CountryConfig
import app.form2.CountryElement
import com.stripe.android.uicore.elements.DropdownFieldController
import elements.FieldRequirement
import elements.FormattedText
import com.stripe.android.uicore.elements.IdentifierSpec
import com.stripe.android.uicore.elements.OTPController
import com.stripe.android.uicore.elements.OTPElement
import elements.PatternState
import com.stripe.android.uicore.elements.SectionElement
import elements.SectionElements
import elements.SpecSortKey
import com.stripe.android.uicore.elements.SimpleTextFieldController
import com.stripe.android.uicore.elements.SimpleTextElement
import entries.FieldEntry
import extractor.DefaultExtractorInput
import flows.Collectable
import flows.Collector
import fonts.FontLoader
import forms.FormArguments
import forms.FormContext
import fragments.PackageFragmentProvider
import guard.Guard
import id3.FramePredicate
import id3.Id3Decoder
import images.CachePolicy
import images.ErrorResult
import images.ImageRequest
import images.NullRequestDataException
import images.Options
import imageutils.LoaderOptions
import imageutils.RequestUtils
import java.io.EOFException
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.locks.Lock
import javapackage.JavaPackageFragment
import jobs.JobOwner
import loaders.AssetFetcherFactory
import loaders.AssetUriLoader
import loaders.ModelLoader
import loaders.ModelLoaderFactory
import loaders.MultiModelLoaderFactory
import lookup.NoLookupLocation
import metadata.Metadata
import names.Name
import perfcounter.Counter
import perfproto.TraceMetric
import perfsession.SessionRecord
import placeholders.PlaceholderSpecs
import app.di.PrefKey
import reflectjava.ReflectJavaClass
import results.StatusResult
import sizing.Dimension
import sizing.Scale
import sizing.Size
import com.stripe.android.ui.core.elements.BacsDebitAccountNumberConfig
import com.stripe.android.ui.core.elements.AddressSpec
import com.stripe.android.ui.core.elements.BacsDebitBankAccountSpec
import specs.ConsentSpec
import specs.ContextTextElement
import specs.ContextTextSpec
import com.stripe.android.ui.core.elements.CountrySpec
import specs.DropdownElement
import specs.DropdownItems
import com.stripe.android.ui.core.elements.DropdownSpec
import com.stripe.android.ui.core.elements.EmailSpec
import com.stripe.android.ui.core.elements.EmptyFormElement
import com.stripe.android.ui.core.elements.EmptyFormSpec
import com.stripe.android.ui.core.elements.FormItemSpec
import specs.HeaderElement
import specs.HeaderSpec
import com.stripe.android.ui.core.elements.KlarnaHeaderStaticTextSpec
import specs.LabeledDropdownConfig
import specs.LabeledDropdownElement
import specs.LabeledDropdownSpec
import com.stripe.android.ui.core.elements.MandateTextElement
import com.stripe.android.ui.core.elements.MandateTextSpec
import specs.MerchantMandateSpec
import specs.MerchantNoticeSpec
import specs.MerchantTextSpec
import com.stripe.android.ui.core.elements.NameSpec
import specs.NumberTextConfig
import specs.NumberTextElement
import specs.NumberTextSpec
import com.stripe.android.ui.core.elements.OTPSpec
import com.stripe.android.ui.core.elements.PhoneSpec
import com.stripe.android.ui.core.elements.PlaceholderSpec.PlaceholderField
import com.stripe.android.ui.core.elements.PlaceholderSpec
import specs.PlainTextConfig
import specs.PlainTextSpec
import com.stripe.android.ui.core.elements.SepaMandateTextSpec
import com.stripe.android.ui.core.elements.SimpleTextSpec
import com.stripe.android.ui.core.elements.BacsDebitSortCodeConfig
import com.stripe.android.ui.core.elements.StaticTextElement
import com.stripe.android.ui.core.elements.StaticTextSpec
import startup.StartupStep
import state.StateHolders
import state.ValueSource
import strings.ResolvableStrings
import transitions.DefaultTransition
import transitions.NoTransition
import transitions.Transition
import transitions.TransitionFactory
import typeface.FontCallback
import work.Job

/**
 * Each role method casts the single delegate to the type that role needs, so an instance serves
 * only the roles that match the object it was built with; any other call throws
 * ClassCastException. Methods that take their data as arguments, such as iterator, buildFetcher
 * and the static errorResult, work whatever the delegate is. The delegate is a public var, and
 * transitionFor is the only method here that replaces it.
 */
class DelegateHolder_Libraries(@JvmField var delegate: Any?) :
    SplitStrategy,
    TransitionFactory,
    AdViewParentApi,
    OnCanceledListener,
    OnFailureListener,
    OnSuccessListener<Any?>,
    Guard,
    Collectable,
    com.google.android.gms.common.api.internal.d,
    Continuation<Any?, Any?>,
    ModelLoaderFactory,
    AssetFetcherFactory,
    OffsetMapping,
    FontCallback,
    DisplayBinder,
    JobOwner,
    SuccessContinuation<Any?, Any?> {
    /**
     * Picks the starting delegate from type. Type 12 gives null, which transitionFor later fills.
     * Type 21 gives a CountDownLatch of count 1 for the three task listeners. Every value not
     * listed, 0 or negative included, falls through to a 10-byte ParsableByteArray, the scratch
     * buffer that peekId3Metadata reads ID3 headers into.
     */
    constructor(type: Int) : this(
            when (type) {
                12 -> null
                13 -> HashSet<Any?>()
                14 -> StateHolders.of(false)
                21 -> CountDownLatch(1)
                28 -> LinkedHashMap<Any?, Any?>()
                else -> ParsableByteArray(10)
            }
        )


    /**
     * Builds a TraceMetric from a Trace delegate in a fixed order: name, start, duration,
     * counters, subtraces, custom attributes and then sessions. Nested traces are converted by
     * recursion, so the call depth grows with how deeply subtraces nest.
     */
    fun toProto(): TraceMetric {
        val trace = delegate as Trace

        val n = TraceMetric.newBuilder()
        n.setName(trace.e)
        n.setClientStartTimeUs(trace.l.b)
        n.setDurationUs(trace.l.f(trace.m))

        // Adds one entry per counter from the count and the name read at this moment. Increments
        // made after this point do not appear in the built metric.
        for (counter in trace.f_2.values as Collection<Counter>) {
            n.putCounter(counter.count.get(), counter.name)
        }

        if (!trace.i.isEmpty()) {
            for (subtrace in trace.i as ArrayList<Trace>) {
                // Each subtrace is wrapped in a new holder and converted the same way, so
                // subtraces at every depth end up in the result.
                n.addSubtrace(DelegateHolder_Libraries(subtrace).toProto())
            }
        }

        val attributes = trace.attributes
        // In the protobuf-lite builder, the message under construction has to be copied before it
        // is changed directly through its instance. Without that copy, a message built earlier
        // from this builder could change as well.
        n.copyOnWrite()
        TraceMetric.mutableCustomAttributes(n.instance as TraceMetric).putAll(attributes)

        // Copy the non-null sessions while holding the trace's session lock.
        val perfSessions = synchronized(trace.h) {
            val sessions = ArrayList<SessionRecord>()
            for (session in trace.h as List<SessionRecord?>) {
                if (session != null) {
                    sessions.add(session)
                }
            }
            Collections.unmodifiableList(sessions)
        }
        // If buildProtos returns null, no sessions are added and the metric is built without them.
        val protos = SessionRecord.buildProtos(perfSessions)
        if (protos != null) {
            val proto = Arrays.asList(*protos)
            n.copyOnWrite()
            TraceMetric.addAllPerfSessions(n.instance as TraceMetric, proto)
        }

        return n.build() as TraceMetric
    }

    /**
     * Touches neither argument and returns null at once, so this collect never emits to the
     * collector.
     */
    override fun collect(
        k: Collector,
        d: Resumable
    ): Any? = null

    /**
     * Forwards to the Lock delegate. Callers must pair each lock with an unlock on the same
     * holder, as with any Lock.
     */
    override fun lock() {
        (delegate as Lock).lock()
    }

    override fun unlock() {
        (delegate as Lock).unlock()
    }

    /**
     * Ignores o2 and passes only o3 to the Mapper delegate.
     */
    override fun applySecond(
        o2: Any?,
        o3: Any?
    ): Any? {
        return (delegate as Mapper).apply(o3)
    }

    /**
     * Does nothing, so calling unregister more than once has no effect.
     */
    override fun unregister() {
    }

    /**
     * Passes the new configuration to the AdView delegate through its generated accessor. The cast
     * accepts a null delegate.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        AdView.`access$001`(delegate as AdView?, newConfig)
    }

    /**
     * Only a task that failed with a StatusException, and was not cancelled, is looked at. Codes
     * 43000 and 15 turn it into a failed task with a fixed message. Codes 43001, 43002, 43003 and
     * 17 replace it with a fresh getAppSetIdInfo task from the delegate's client. Every other
     * code, and every successful or cancelled task, returns the original task unchanged. For
     * example, a failure with code 17 hands back the new request task instead of the error.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful && !task.isCanceled &&
            task.exception is StatusException
        ) {
            val apiStatus = (task.exception as StatusException).status
            if (apiStatus.statusCode == 43000) {
                return Tasks.forException<Any?>(
                    Exception("Failed to get app set ID due to an internal error. Please try again later.")
                )
            } else if (apiStatus.statusCode == 15) {
                return Tasks.forException<Any?>(
                    Exception("The operation to get app set ID timed out. Please try again later.")
                )
            } else if (apiStatus.statusCode == 43001 ||
                apiStatus.statusCode == 43002 ||
                apiStatus.statusCode == 43003 ||
                apiStatus.statusCode == 17
            ) {
                // The retry task comes from the AppSetClient held by the AppIdSource delegate, so
                // this branch needs an AppIdSource as the delegate.
                val appSets = (delegate as AppIdSource).client as AppSetClient
                return appSets.getAppSetIdInfo()
            }
        }
        return task
    }

    /**
     * Null settings only log a warning and return a task already completed with null, and no
     * cached reports are sent. With settings present, the controller is prepared, cached reports
     * are sent on the worker's executor, and then the reportsHandled source is completed. The
     * returned task is already complete whichever branch runs.
     */
    override fun then(
        o: Any?
    ): Task<Any?> {
        val settings = o as CrashSettings?
        return if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            Tasks.forResult<Any?>(null)
        } else {
            val crashlytics = delegate as StartupStep
            // prepare runs before the controller's handler, worker and sender are read below, so
            // those reads come after it.
            CrashController.prepare(crashlytics.controller as CrashController)
            val dlCrashlytics = crashlytics.controller as CrashController
            val ctrl = dlCrashlytics.reportsHandled
            val n = dlCrashlytics.worker
            val m = dlCrashlytics.reportSender
            m.sendReports(null, n.executor)
            // trySetResult returns false instead of throwing when the source is already complete.
            // This lets the step run again without failing.
            ctrl.trySetResult(null)
            Tasks.forResult<Any?>(null)
        }
    }

    /**
     * Completes the TaskCompletionSource delegate with the result's value when status.h0() is
     * true. Otherwise it fails the source with the exception built from the status. A
     * TaskCompletionSource throws on a second setResult or setException, so each holder may
     * receive only one result.
     */
    override fun onResult(
        o: ApiResult
    ) {
        val result = o as StatusResult
        val status = result.status
        val outcome = delegate as TaskCompletionSource<Any?>

        if (status.h0()) {
            outcome.setResult(result.value)
        } else {
            outcome.setException(com.google.android.gms.common.internal.o.m(status))
        }
    }

    /**
     * Hands the window manager's default display to the target.
     */
    override fun bind(r: DisplayTarget) {
        r.setDisplay((delegate as WindowManager).defaultDisplay)
    }

    /**
     * The three listeners share one latch. With the count of 1 from type 21, whichever callback
     * comes first releases every waiter. Later countDown calls leave the count at zero.
     */
    override fun onSuccess(o: Any?) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onFailure(
        e: Exception
    ) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * Ignores the factory argument and passes this holder to the loader as its fetcher factory.
     * The loader's fetchers then come from buildFetcher below.
     */
    override fun createLoader(
        uri: MultiModelLoaderFactory
    ): ModelLoader {
        return AssetUriLoader(delegate as AssetManager?, this)
    }

    /**
     * Returns a new fetcher for the named asset file on each call.
     */
    override fun buildFetcher(
        assetManager: AssetManager,
        filename: String
    ): com.bumptech.glide.load.data.d {
        return com.bumptech.glide.load.data.j(assetManager, filename, 0)
    }

    override fun job() = delegate as Job

    /**
     * invalidate(false) runs only when updateTypeface reports that the typeface changed, so
     * delivering the same typeface again causes no invalidation.
     */
    override fun onTypefaceLoaded(typeface: Typeface) {
        val n = delegate as FontLoader
        val typefaceWasReplaced = n.updateTypeface(typeface)
        if (typefaceWasReplaced) {
            n.invalidate(false)
        }
    }

    /**
     * Turns form specs into form elements in five steps. It notes which of name, email, phone and
     * billing address no spec covers. It drops specs that the billing configuration or the terms
     * display rule out. It adds placeholder-built specs for the uncovered fields. It sorts the
     * result. Finally it maps each spec to its elements. Example: specs [EmailSpec,
     * MandateTextSpec] with termsDisplay NEVER and email collection not Never keep only EmailSpec.
     * Name, Phone and BillingAddress each then go through specFor and are added if non-null.
     */
    fun buildFormSpecs(
        configuration: FormContext?,
        specs: List<FormItemSpec>,
        placeholderOverrideList: List<PlaceholderField>,
        termsDisplay: TermsDisplay
    ): ArrayList<Any?> {
        val arguments = delegate as FormArguments
        val billingConfiguration = arguments.billingConfiguration

        // Each covering spec removes its identifier from this list. Removing an identifier that is
        // not in the list changes nothing, so placeholders for other fields leave the list as it
        // is.
        val allRequiredTextFieldIdentifiers = arrayListOf(
            PlaceholderField.Name,
            PlaceholderField.Email,
            PlaceholderField.Phone,
            PlaceholderField.BillingAddress
        )
        val configurationSpecs = ArrayList<FormItemSpec>()
        val requiresMandate = arguments.requiresMandate
        for (spec in specs) {
            when (spec) {
                is NameSpec -> allRequiredTextFieldIdentifiers.remove(PlaceholderField.Name)
                is EmailSpec -> allRequiredTextFieldIdentifiers.remove(PlaceholderField.Email)
                is PhoneSpec -> allRequiredTextFieldIdentifiers.remove(PlaceholderField.Phone)
                is AddressSpec -> allRequiredTextFieldIdentifiers.remove(PlaceholderField.BillingAddress)
                is SepaMandateTextSpec -> allRequiredTextFieldIdentifiers.remove(PlaceholderField.SepaMandate)
                is PlaceholderSpec -> {
                    val identifier = spec.field
                    when (identifier) {
                        // An address placeholder without the country also counts as covering the
                        // billing address.
                        PlaceholderField.BillingAddressWithoutCountry ->
                            allRequiredTextFieldIdentifiers.remove(PlaceholderField.BillingAddress)
                        else ->
                            allRequiredTextFieldIdentifiers.remove(identifier)
                    }
                }
                else -> {}
            }

            // A spec whose collection mode is Never, or a mandate text when termsDisplay is NEVER,
            // becomes null and is dropped. A placeholder is replaced by whatever specFor returns,
            // and a null from specFor drops it too. Every other spec is kept unchanged.
            val kept: FormItemSpec? = when (spec) {
                is NameSpec -> if (billingConfiguration.name != CollectionMode.Never) spec else null
                is EmailSpec -> if (billingConfiguration.email != CollectionMode.Never) spec else null
                is PhoneSpec -> if (billingConfiguration.phone != CollectionMode.Never) spec else null
                is AddressSpec -> if (billingConfiguration.address != AddressCollectionMode.Never) spec else null
                is PlaceholderSpec -> PlaceholderSpecs.specFor(
                    spec.field,
                    placeholderOverrideList,
                    requiresMandate,
                    billingConfiguration,
                    termsDisplay
                )
                is SepaMandateTextSpec -> if (termsDisplay != TermsDisplay.NEVER) spec else null
                is MandateTextSpec -> if (termsDisplay != TermsDisplay.NEVER) spec else null
                else -> spec
            }
            if (kept != null) {
                configurationSpecs.add(kept)
            }
        }

        // Only the identifiers still in the list are turned into specs here, so a field that a
        // spec already covers is never added twice.
        val extraParameterSpecs = ArrayList<FormItemSpec>()
        val i = allRequiredTextFieldIdentifiers.iterator()

        while (i.hasNext()) {
            val f = PlaceholderSpecs.specFor(
                i.next(),
                placeholderOverrideList,
                requiresMandate,
                billingConfiguration,
                termsDisplay
            )
            if (f != null) {
                extraParameterSpecs.add(f)
            }
        }
        // The extras come before the configuration specs. sortedWith is a stable sort, so specs
        // the comparator ranks as equal keep this order.
        val baseSpecs = extraParameterSpecs + configurationSpecs
        val localSpecs = baseSpecs.sortedWith(
            androidx.compose.foundation.text.selection.c(SpecSortKey(15), 4)
        )

        val v = ArrayList<Any?>()

        for (spec in localSpecs) {
            val initialValues = arguments.initialValues
            // Each spec maps to a list of elements. AddressSpec can give several, and
            // PlaceholderSpec gives none. A spec type with no branch here throws
            // NoWhenBranchMatchedException, so every new spec type needs its own branch. Initial
            // values are looked up by identifier and cast to String?, and a missing value gives
            // null.
            val localSpec: List<Any?> = when (spec) {
                is StaticTextSpec -> listOf(StaticTextElement(spec.identifier, spec.stringResId))
                is ContextTextSpec -> {
                    // countryCode stays null when the configuration or its account is null.
                    val account = configuration?.account
                    val countryCode = if (account != null) {
                        AccountFormatter.describe(account)
                    } else {
                        null
                    }
                    listOf(ContextTextElement(spec.identifier, countryCode))
                }
                is HeaderSpec -> listOf(HeaderElement(spec.identifier))
                is EmptyFormSpec -> listOf(EmptyFormElement())
                is MerchantTextSpec -> listOf(spec.transform(arguments.merchantName))
                is MandateTextSpec -> listOf(MandateTextElement(spec.identifier, arguments.merchantName))
                is BacsDebitBankAccountSpec -> listOf(
                    SectionElements.withTitle(
                        ResolvableStrings.resolvable(R.string.stripe_bacs_bank_account_title, arrayOf<Any>(), emptyList<Any>()),
                        listOf(
                            SimpleTextElement(
                                spec.sortCodeIdentifier,
                                SimpleTextFieldController(BacsDebitSortCodeConfig(), initialValue = initialValues[spec.sortCodeIdentifier] as String?)
                            ),
                            SimpleTextElement(
                                spec.accountNumberIdentifier,
                                SimpleTextFieldController(BacsDebitAccountNumberConfig(), initialValue = initialValues[spec.accountNumberIdentifier] as String?)
                            )
                        )
                    )
                )
                is ConsentSpec -> listOf(
                    CheckboxFieldElement(
                        spec.identifier,
                        CheckboxFieldController(
                            FormattedText(arrayOf<Any>(arguments.merchantName)),
                            java.lang.Boolean.parseBoolean(initialValues[spec.identifier] as String?)
                        )
                    )
                )
                is DropdownSpec -> listOf(
                    DropdownElement(
                        spec.identifier,
                        DropdownItems.ALL,
                        initialValues[spec.identifier] as String?
                    )
                )
                is OTPSpec -> listOf(OTPElement(IdentifierSpec.Generic("otp"), OTPController()))
                is NameSpec -> listOf(spec.textSpec.transform(initialValues))
                is EmailSpec -> listOf(spec.transform(initialValues))
                is PhoneSpec -> listOf(spec.transform(initialValues))
                is SimpleTextSpec -> listOf(spec.transform(initialValues))
                is PlainTextSpec -> listOf(
                    SectionElement.wrap(
                        SimpleTextElement(
                            spec.identifier,
                            SimpleTextFieldController(PlainTextConfig(), initialValue = initialValues[spec.identifier] as String?)
                        ),
                        null
                    )
                )
                is NumberTextSpec -> listOf(
                    SectionElement.wrap(
                        NumberTextElement(
                            spec.identifier,
                            SimpleTextFieldController(NumberTextConfig(), initialValue = initialValues[spec.identifier] as String?)
                        ),
                        null
                    )
                )
                is KlarnaHeaderStaticTextSpec -> listOf(StaticTextElement(spec.identifier, R.string.stripe_klarna_buy_now_pay_later))
                is LabeledDropdownSpec -> listOf(
                    SectionElement.wrap(
                        LabeledDropdownElement(
                            spec.identifier,
                            DropdownFieldController(
                                LabeledDropdownConfig(
                                    ResolvableStrings.resolvable(spec.label.resourceId, arrayOf<Any>(), emptyList<Any>()),
                                    spec.items
                                ),
                                initialValues[spec.identifier] as String?
                            )
                        ),
                        null
                    )
                )
                is CountrySpec -> listOf(
                    SectionElement.wrap(
                        CountryElement(
                            spec.identifier,
                            DropdownFieldController(
                                CountryConfig(spec.allowedCountryCodes, null, null, null, 62),
                                initialValues[spec.identifier] as String?
                            )
                        ),
                        null
                    )
                )
                is AddressSpec -> spec.transform(initialValues, arguments.shippingValues, arguments.addressSettings)
                is SepaMandateTextSpec -> listOf(spec.textSpec.transform(arguments.merchantName))
                is PlaceholderSpec -> emptyList()
                is MerchantMandateSpec -> listOf(spec.textSpec.transform(arguments.merchantName, arguments.merchantName))
                is MerchantNoticeSpec -> listOf(spec.textSpec.transform(arguments.merchantName, arguments.merchantName))
                else -> throw NoWhenBranchMatchedException()
            }

            // Elements are appended in the sorted spec order, so the returned list follows the
            // order of the sort.
            v.addAll(localSpec)
        }

        return v
    }

    /**
     * Builds an address element from the JSON values and returns each of its field identifiers
     * mapped to the field's value. A null delegate uses AddressDefaults.NO_FIELDS and leaves the
     * phone mode null, the same as a schema without a phone config.
     */
    fun parseAddressFields(json: AddressJson): LinkedHashMap<Any?, Any?> {
        val identifier = IdentifierSpec.Generic("address")
        var phoneMode: PhoneMode? = null
        val parsed = AddressMapping.toValues(json, null)

        val builtins = delegate as AddressSchema?
        val requiredFields = if (builtins != null) builtins.requiredFields else AddressDefaults.NO_FIELDS
        val requirement = FieldRequirement.REQUIRED
        if (builtins != null) {
            val phoneConfig = builtins.phoneConfig
            if (phoneConfig != null) {
                phoneMode = phoneConfig.mode
            }
        }
        val phoneRequirement = AddressMapping.requirementFor(phoneMode)
        val fieldConfig = AddressFieldConfig(phoneRequirement, requirement, 4)
        val element = AddressElement(
            identifier,
            parsed,
            fieldConfig,
            requiredFields,
            null,
            null,
            emptyMap<Any?, Any?>(),
            false,
            false,
            400
        )
        // toMap keeps the order of the pairs. When two pairs share a key, the later pair wins, so
        // the returned LinkedHashMap has one entry per identifier.
        val fields = ((element.build() as ValueSource).read.invoke() as Iterable<Pair<Any?, Any?>>).toMap()
        return fields.mapValuesTo(LinkedHashMap()) { (it.value as FieldEntry).value }
    }

    // Each '#' in the pattern stands for one character of the original text.
    override fun originalToTransformed(offset: Int): Int {
        // A null pattern maps every offset to itself, and offset 0 always maps to 0.
        val pattern = (delegate as PatternState).format.pattern
        if (pattern == null) {
            return offset
        }
        if (offset == 0) {
            return 0
        }
        var position = 0
        var placeholders = 0
        var transformed = -1
        // transformed records the position just after the '#' that holds the offset-th character.
        // That places the cursor after that character and after any literal before it.
        for (index in 0 until pattern.length) {
            val charAt = pattern[index]
            position++
            if (charAt == '#' && ++placeholders == offset) {
                transformed = position
            }
        }
        // Example with pattern "##-##": offset 3 reaches the third '#' at position 4 and returns
        // 4, past the dash. Offset 5 matches none of the 4 placeholders, so it returns 5 - 4 + (5
        // + 1) = 7.
        return if (transformed == -1) offset - placeholders + (pattern.length + 1) else transformed
    }

    /**
     * Removes the literal characters found among the first offset characters of the pattern. Past
     * the pattern's end it removes one more, which reverses the forward mapping. With "##-##",
     * offset 4 has prefix "##-#" with one literal and gives 3. Offset 7 gives 7 - (1 + 1) = 5.
     */
    override fun transformedToOriginal(offset: Int): Int {
        val pattern = (delegate as PatternState).format.pattern
        var original = offset
        if (pattern != null) {
            if (offset == 0) {
                original = 0
            } else {
                val prefix = pattern.substring(0, Math.min(offset, pattern.length))
                val literalCount = prefix.filter { it != '#' }.length
                original -= if (offset > pattern.length) literalCount + 1 else literalCount
            }
        }
        return original
    }

    /**
     * Results from the memory cache get NoTransition. All other sources share one
     * DefaultTransition, created on first use and kept in the delegate. The holder must therefore
     * start with a null delegate, as type 12 gives, or with a DefaultTransition; any other
     * delegate makes the cast throw.
     */
    override fun transitionFor(a: DataSource): Transition {
        val transition: Transition
        if (a == DataSource.MEMORY_CACHE) {
            transition = NoTransition.INSTANCE
        } else {
            if (delegate as DefaultTransition? == null) {
                delegate = DefaultTransition()
            }
            transition = delegate as DefaultTransition
        }
        return transition
    }

    companion object {
        @JvmStatic
        fun errorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
            val drawable: Drawable?
            if (throwable is NullRequestDataException) {
                val defaults = request.defaults
                drawable = defaults.fallback ?: defaults.error
            } else {
                drawable = request.defaults.error
            }
            return ErrorResult(drawable, request, throwable)
        }
    }

    /**
     * Returns -1 when remaining() minus the offset is less than 2. For example, 5 remaining with
     * offset 4 gives -1. getShort(int) reads at an absolute index in the buffer's byte order and
     * leaves the position where it was.
     */
    fun readShortAt(offset2: Int): Short =
        if ((delegate as ByteBuffer).remaining() - offset2 >= 2)
            (delegate as ByteBuffer).getShort(offset2)
        else
            (-1).toShort()

    /**
     * Returns a new SplittingIterator over t on each call.
     */
    override fun iterator(
        a: Splitter,
        t: CharSequence
    ): Iterator<*> = SplittingIterator(this, a, t, 0)

    /**
     * Example: a request for HARDWARE with allowHardware false gets ARGB_8888. It may still use
     * RGB565 if the request allows it, because only ALPHA_8 turns RGB565 off. Scale stays FIT
     * unless both width and height are defined. The network cache is DISABLED whenever the
     * delegate's options forbid it, whatever the request asks for.
     */
    fun buildRequest(
        hardwareBitmapService: ImageRequest,
        requestOptions: Size
    ): Options {
        val config =
            if (hardwareBitmapService.bitmapConfig == Bitmap.Config.HARDWARE &&
                !hardwareBitmapService.allowHardware
            ) {
                Bitmap.Config.ARGB_8888
            } else
                hardwareBitmapService.bitmapConfig

        val networkCachePolicy =
            if ((delegate as LoaderOptions).networkCacheAllowed) hardwareBitmapService.networkCachePolicy else
                CachePolicy.DISABLED

        val scale = if (!requestOptions.width.equals(Dimension.UNDEFINED) &&
            !requestOptions.height.equals(Dimension.UNDEFINED)
        )
            hardwareBitmapService.scale
        else
            Scale.FIT

        val allowRgb565 = hardwareBitmapService.allowRgb565 &&
                config != Bitmap.Config.ALPHA_8

        return Options(
            hardwareBitmapService.context,
            config,
            null,
            requestOptions,
            scale,
            RequestUtils.allowInexactSize(hardwareBitmapService),
            allowRgb565,
            hardwareBitmapService.premultipliedAlpha,
            null,
            hardwareBitmapService.headers,
            hardwareBitmapService.tags,
            hardwareBitmapService.parameters,
            hardwareBitmapService.memoryCachePolicy,
            hardwareBitmapService.diskCachePolicy,
            networkCachePolicy
        )
    }

    /**
     * Peeks consecutive ID3 tags at the start of the input, decodes only the first and skips the
     * rest. It then leaves the peek position just past all of them. Example: tags with body sizes
     * 100 and 50 give 110 + 60 = 170 peeked bytes. The input's read position never moves.
     */
    @Throws(IOException::class)
    fun peekId3Metadata(input: DefaultExtractorInput, framePredicate: FramePredicate?): Metadata? {
        val scratch = delegate as ParsableByteArray
        var metadata: Metadata? = null
        var peekedBytes = 0
        while (true) {
            try {
                // Fewer than 10 bytes left ends the scan quietly, the same as a header that is not
                // ID3.
                input.peekFully(scratch.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            scratch.setPosition(0)
            // 4801587 is the "ID3" tag header.
            if (scratch.readUnsignedInt24() != 4801587) {
                break
            }
            // Skips the version and flag bytes of the ID3v2 header, so the synchsafe tag size is
            // read next.
            scratch.skipBytes(3)
            val size = scratch.readSynchSafeInt()
            val tagLength = size + 10
            if (metadata == null) {
                val tag = ByteArray(tagLength)
                System.arraycopy(scratch.data, 0, tag, 0, 10)
                // The 10 header bytes copied above and the body peeked here make up the whole tag
                // that the decoder receives.
                input.peekFully(tag, 10, size, false)
                metadata = Id3Decoder(framePredicate).decode(tagLength, tag)
            } else {
                input.advancePeekPosition(size, false)
            }
            peekedBytes += tagLength
        }
        // Resetting and then advancing by the total leaves the peek position after the last tag,
        // however many tags were skipped.
        input.peekPosition = 0
        input.advancePeekPosition(peekedBytes, false)
        return metadata
    }

    /**
     * A nested class is resolved by first resolving its outer class recursively, then asking that
     * class's inner-class scope for its simple name. A top-level class is looked up in the first
     * package fragment of its parent package. The result is null when any step fails or the
     * classifier found is not a ClassDescriptor.
     */
    fun findContainingClass(javaClass: ReflectJavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName()
        val klass = javaClass.klass
        val declaringClass = klass.declaringClass
        val outerClass = if (declaringClass != null) {
            ReflectJavaClass(declaringClass)
        } else {
            null
        }

        if (outerClass != null) {
            // The recursion stops at the outermost class, which has no declaring class, so its
            // depth equals the nesting depth.
            val container = findContainingClass(outerClass)
            val scope = container?.innerClassesScope()
            val classifier = scope?.contributedClassifier(
                Name.identifier(klass.simpleName),
                NoLookupLocation.FROM_JAVA_LOADER
            )
            return classifier as? ClassDescriptor
        }
        val parentQualifiedName = fqName.parent()

        // Only the first fragment of the package is searched, so a class in any later fragment is
        // not found.
        val fragment = (delegate as PackageFragmentProvider)
            .packageFragments(parentQualifiedName).firstOrNull() as JavaPackageFragment?
        return fragment?.packageScope?.javaScope?.findClassifierByJavaClass(Name.identifier(klass.simpleName), javaClass)
    }

}

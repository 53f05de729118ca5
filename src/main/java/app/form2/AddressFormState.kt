/*
 * Builds an address section from initial raw values: a country element plus full-name, one-line
 * address and postal-code fields whose optionality comes from the input mode. In init, combineFive
 * merges five sources into combinedState: the country flow, a flow derived from it, a reference
 * flow that also reads the container's field, a mapped pair and the isLoading flag. state wraps
 * combinedState and stateFlow wraps state, while valueFlow and rawValueFlow map combinedState on
 * each read.
 */
package app.form2

import com.stripe.android.uicore.elements.IdentifierSpec as FieldIdentifier
import app.callbacks.FormStateCombiner
import app.content.libraryKinds
import app.contract.DescribedParcelable
import app.contract.StringResolver
import app.flow.CombinedFlow
import app.flow.FlowBuilders
import app.stats2.stripeKinds
import app.tasks2.FlowBuffer
import com.samsung.sree.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.LinkedHashMap

/**
 * placesAvailable is true only when the Places SDK class loads, and any exception gives false; the
 * default country element starts from the Country raw value, which may be null.
 */
class AddressFormState(
    _identifier: FieldIdentifier,
    rawValuesMap: Map<FieldIdentifier, String>,
    val addressInputMode: AddressInputMode = DefaultInputMode(),
    countryCodes: Set<String> = emptySet(),
    override val countryElement: CountryElement = CountryElement(
        FieldIdentifier.Country,
        CountryController(
            CountryConfig(countryCodes = countryCodes),
            rawValuesMap[FieldIdentifier.Country],
        )
    ),
    containerContext: FormContext?,
    referenceValues: Map<FieldIdentifier, String?>?,
    val placesAvailable: Boolean =
        try { Class.forName("com.google.android.libraries.places.api.Places"); true }
        catch (e: Exception) { false },
    val showCountry: Boolean = false,
)
    : FormElement(_identifier), CountryElementOwner {

    // The fields below read this once while the object is built; setRawValues replaces it
    // afterwards.
    internal var rawValues = rawValuesMap

    var validated: Boolean? = null

    // Fixed at true, so this section never blocks form completion.
    override val isComplete: Boolean = true

    // This is an input of combinedState, so each change here emits a new combined value.
    val isLoading = MutableStateFlow(false)

    val stateField =
        IntFlagHolder(initialValue = rawValues[FieldIdentifier.State])

    // The name is optional only under an OPTIONAL name requirement, and the field starts from the
    // Name raw value, which is null when absent.
    val fullNameField: FullNameField =
        with(FieldIdentifier.Name) {
            FullNameField(
                this,
                ActionState(
                    DigitsFieldController(
                        StringResolver.resolvable(
                            R.string.stripe_address_label_full_name,
                            emptyArray(),
                            emptyList()
                        ),
                        optional = addressInputMode.nameRequirement() == Requirement.OPTIONAL
                    ),
                    rawValues[this],
                )
            )
        }

    // The field gets the navigate callback only in Autocomplete mode and null otherwise.
    val addressField = AddressField(
        FieldIdentifier.OneLineAddress,
        StringResolver.resolvable(R.string.stripe_address_label_address, emptyArray(), emptyList()),
        (addressInputMode as? Autocomplete)?.onNavigate
    )

    // The first flag is true only for OPTIONAL and the fourth for anything but REQUIRED; a missing
    // PostalCode raw value starts as the empty string.
    val postalCodeField: PostalCodeField =
        with(FieldIdentifier.PostalCode) {
            PostalCodeField(
                this,
                PostalCodeControllers.create(
                    addressInputMode.postalCodeRequirement() == Requirement.OPTIONAL,
                    6,
                    rawValues[this] ?: "",
                    addressInputMode.postalCodeRequirement() != Requirement.REQUIRED,
                    null
                )
            )
        }

    val pendingValues: LinkedHashMap<FieldIdentifier, String> = linkedMapOf()
    private val flowBuffer = FlowBuffer(10)

    val combinedState: CombinedFlow
    override val state: ActionFunction
    override val stateFlow: StateFlow<*>

    // combinedState has to be assigned before state and stateFlow, because both wrap it. The
    // address kinds of DispatchingLambda (25), StatsQueryMapper (5 to 7) and SelectionCallback (0)
    // are their out-of-build siblings' libraryKinds and stripeKinds, which the built classes'
    // invoke doesn't reach, so they are called here.
    init {
        val countryController = countryElement.controller
        val countryFlow = FlowBuilders.transformState(countryController.countryFlow) { code: Any? -> libraryKinds(this, 25, code) }
        // Falls back to a flow holding null when the context, its field or its raw value flow is
        // absent, so combinePair always gets two sources.
        val contextFlow = containerContext?.field?.rawValue ?: FlowBuilders.stateOf(null)
        val referenceFlow = FlowBuilders.combinePair(
            countryFlow,
            contextFlow,
            androidx.media3.ui.compose.state.a_2(2, this, referenceValues)
        )
        val mappedFlow = FlowBuilders.mapState(countryFlow) { fields: Any? -> stripeKinds(5, fields) }
        // Adapts the callback into a two-argument lambda that takes country and values, with this
        // section, the context and the reference values bound.
        val selection = SelectionCallback(0, this, containerContext, referenceValues).let { callback ->
            { country: String?, values: Any? -> callback.stripeKinds(0, this, containerContext, referenceValues, country, values) }
        }
        val countryValues = countryController.countryFlow

        combinedState = FlowBuilders.combineFive(
            countryValues,
            countryFlow,
            referenceFlow,
            FlowBuilders.combinePair(countryValues, mappedFlow, selection),
            isLoading,
            FormStateCombiner(this, 2)
        )
        state = ActionFunction(combinedState)
        stateFlow = FlowBuilders.stateOf(state)
    }

    // The argument goes into isLoading, so a change re-emits combinedState.
    override fun setEnabled(enabled: Boolean) { isLoading.value = enabled }

    override fun getError(): DescribedParcelable? {
        return null
    }

    override val valueFlow: StateFlow<*>
        get() = FlowBuilders.mapState(combinedState) { fields: Any? -> stripeKinds(6, fields) }

    override val rawValueFlow: StateFlow<*>
        get() = FlowBuilders.mapState(combinedState) { fields: Any? -> stripeKinds(7, fields) }

    // Fields already built keep the values they took from the old map.
    override fun setRawValues(rawValuesMap: Map<FieldIdentifier, String>) { rawValues = rawValuesMap }
}

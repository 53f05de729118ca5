/*
 * stripeKinds maps a kind number to one small private conversion of its single argument. Four of
 * those helpers turn a list of form fields into a FlowPair. Each maps every field to one flow,
 * uses a one-value flow when the list is empty, and otherwise zips the flows. The zip and the
 * ListMapper get a different integer pair in each of the four. Three helpers build a country label
 * from a flag emoji derived from the two-letter code.
 */
package app.stats2

// Stripe's form internals (the address element, the country picker, text fields' semantics) that R8 merged
// into app.stats2.StatsQueryMapper as kinds 3 and up. Kinds 5 to 7 are named by Stripe's address element
// copy (app/form2/AddressFormState), which stays out with the other Stripe internals; no app
// file names the others. These lines stay out of the build (README); StatsQueryMapper keeps the stats queries.

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.TextFieldValue
import app.content.ListMapper
import app.content.ZipFlow
import app.flow.CoverBlockItem
import app.flow.FlowPair
import app.form2.ActionFunction
import app.form2.AddressFormState
import app.form2.AddressSummary
import app.form2.FormField
import app.form2.ImpactClickAction
import app.form2.ItemSource
import app.formvalue.ValueWrapper
import locator.ServiceLocator
import com.samsung.sree.R
import serialization.CountryEntry

/**
 * p1 is cast to the type the chosen kind expects, so a mismatched argument throws
 * ClassCastException. Any kind not listed, including values below 3, falls to the last branch,
 * which casts p1 to String.
 */
fun stripeKinds(kind: Int, p1: Any?): Any? = when (kind) {
        3 -> onBackPressedCallback(p1 as OnBackPressedCallback)
        4 -> combineSectionErrors(p1 as List<FormField>)
        5 -> combineFieldValues(p1 as List<FormField>)
        6 -> combineOtherFieldValues(p1 as List<FormField>)
        7 -> combineFieldIdentifiers(p1 as List<FormField>)
        8 -> blankError(p1 as Boolean)
        9 -> ignoreText(p1 as String)
        10 -> addressValues(p1 as AddressFormState)
        11 -> addressIdentifiers(p1 as AddressFormState)
        12 -> innerElementOf(p1 as AddressFormState)
        13 -> elementOf(p1 as ActionFunction)
        14 -> countryName(p1 as CountryEntry)
        15 -> flagWithName(p1 as CountryEntry)
        // True for a non-null Int, false for null; any other non-null type throws.
        16 -> (p1 as Int?) != null
        17 -> disableFocus(p1 as FocusProperties)
        18 -> ignoreTextFieldValue(p1 as TextFieldValue)
        19 -> exposeTestTags(p1 as SemanticsPropertyReceiver)
        20 -> flagWithPrefix(p1 as CountryEntry)
        21 -> cityNameOf(p1 as AddressSummary)
        22 -> stateNameOf(p1 as AddressSummary)
        23 -> flagNameAndPrefix(p1 as CountryEntry)
        24 -> secondOf(p1 as Pair<*, *>)
        25 -> booleanText(p1 as Boolean)
        26 -> wrapValue(p1 as String?)
        27 -> markHeading(p1 as SemanticsPropertyReceiver)
        28 -> ignoreSemantics(p1 as SemanticsPropertyReceiver)
        else -> ignoreAutofillEvent(p1 as String)
}

private fun onBackPressedCallback(callback: OnBackPressedCallback): Unit = Unit

/**
 * With no fields the single value is null, since an empty list has no first element. Otherwise
 * ZipFlow joins every field's error flow with 2, and ListMapper gets the same flows with 1.
 */
private fun combineSectionErrors(sectionFieldElements: List<FormField>): Any {
    val flows = sectionFieldElements.map { it.errorController().errorFlow() }
    val combined = if (flows.isEmpty()) {
        CoverBlockItem.singleValueFlow(emptyList<ItemSource?>().filterNotNull().firstOrNull())
    } else {
        ZipFlow(flows.toList().toTypedArray(), 2)
    }
    return FlowPair(combined, ListMapper(flows, 1))
}

/**
 * Same shape over value flows; an empty field list emits one empty list, and the integers passed
 * are 3 and 2.
 */
private fun combineFieldValues(fieldElements: List<FormField>): Any {
    val flows = fieldElements.map { it.valueFlow() }
    val combined = if (flows.isEmpty()) {
        CoverBlockItem.singleValueFlow(emptyList<List<Any?>>().toList().flatten())
    } else {
        ZipFlow(flows.toList().toTypedArray(), 3)
    }
    return FlowPair(combined, ListMapper(flows, 2))
}

/**
 * Identical to combineFieldValues except that ZipFlow and ListMapper receive 4 and 3.
 */
private fun combineOtherFieldValues(fieldElements: List<FormField>): Any {
    val flows = fieldElements.map { it.valueFlow() }
    val combined = if (flows.isEmpty()) {
        CoverBlockItem.singleValueFlow(emptyList<List<Any?>>().toList().flatten())
    } else {
        ZipFlow(flows.toList().toTypedArray(), 4)
    }
    return FlowPair(combined, ListMapper(flows, 3))
}

/**
 * Uses identifier flows instead of value flows, with 5 and 4; an empty list again emits one empty
 * list.
 */
private fun combineFieldIdentifiers(fieldElements: List<FormField>): Any {
    val flows = fieldElements.map { it.identifierFlow() }
    val combined = if (flows.isEmpty()) {
        CoverBlockItem.singleValueFlow(emptyList<List<Any?>>().toList().flatten())
    } else {
        ZipFlow(flows.toList().toTypedArray(), 5)
    }
    return FlowPair(combined, ListMapper(flows, 4))
}

private fun blankError(isBlank: Boolean): ImpactClickAction? {
    // A blank value yields an ImpactClickAction built from the stripe_blank_and_required string
    // and null; a non-blank one yields null.
    return if (isBlank) ImpactClickAction(R.string.stripe_blank_and_required, null) else null
}

private fun ignoreText(text: String): Unit = Unit

private fun addressValues(addressElement: AddressFormState): Any? {
    return addressElement.addressValueFlow()
}

private fun addressIdentifiers(addressElement: AddressFormState): Any? {
    return addressElement.addressIdentifierFlow()
}

private fun innerElementOf(addressElement: AddressFormState): Any? {
    return addressElement.innerElement
}

private fun elementOf(item: ActionFunction): Any? {
    return item.element
}

private fun countryName(country: CountryEntry): Any? {
    return country.name
}

private fun flagWithName(country: CountryEntry): String {
    // Globe emoji unless the code can be turned into a regional-indicator flag
    var unicodeFlag = "\ud83c\udf10"
    val code: String = country.id.code
    // Codes that are not exactly two characters keep the globe.
    if (code.length == 2) {
        // Subtracting this negative base adds 127397 to each letter: 'U' (85) becomes 127482,
        // U+1F1FA, and 'S' (83) becomes U+1F1F8; two such regional indicators render as one flag.
        val base = -127397
        val firstChar: CharArray = Character.toChars(Character.codePointAt(code, 0) - base)
        val secondChar: CharArray = Character.toChars(Character.codePointAt(code, 1) - base)
        unicodeFlag = String(firstChar + secondChar)
    }
    // The result is the flag, one space, then the entry's own name.
    return unicodeFlag + " " + country.name
}

private fun disableFocus(properties: FocusProperties) {
    // The node is excluded from focus traversal, so it cannot take keyboard focus.
    properties.canFocus = false
}

private fun ignoreTextFieldValue(value: TextFieldValue): Unit = Unit

/**
 * The opt-in is needed because testTagsAsResourceId is an experimental Compose API. Setting it
 * lets UI Automator tests find nodes by their test tags.
 */
@OptIn(ExperimentalComposeUiApi::class)
private fun exposeTestTags(receiver: SemanticsPropertyReceiver) {
    receiver.testTagsAsResourceId = true
}

private fun flagWithPrefix(country: CountryEntry): String {
    // Globe emoji unless the code can be turned into a regional-indicator flag
    var unicodeFlag = "\ud83c\udf10"
    val code: String = country.id.code
    if (code.length == 2) {
        val base = -127397
        val firstChar: CharArray = Character.toChars(Character.codePointAt(code, 0) - base)
        val secondChar: CharArray = Character.toChars(Character.codePointAt(code, 1) - base)
        unicodeFlag = String(firstChar + secondChar)
    }
    // When the lookup gives null, listOfNotNull drops it and only the flag is returned; otherwise
    // the name is padded with two spaces on each side.
    val safeDisplayName: String? = ServiceLocator.countryDisplayName(country.id.code)
    return listOfNotNull(
        unicodeFlag,
        if (safeDisplayName != null) "  $safeDisplayName  " else null,
    ).joinToString("")
}

private fun cityNameOf(summary: AddressSummary): Any? {
    return summary.cityName
}

private fun stateNameOf(summary: AddressSummary): Any? {
    return summary.stateName
}

private fun flagNameAndPrefix(country: CountryEntry): String {
    // Globe emoji unless the code can be turned into a regional-indicator flag
    var unicodeFlag = "\ud83c\udf10"
    val code: String = country.id.code
    if (code.length == 2) {
        val base = -127397
        val firstChar: CharArray = Character.toChars(Character.codePointAt(code, 0) - base)
        val secondChar: CharArray = Character.toChars(Character.codePointAt(code, 1) - base)
        unicodeFlag = String(firstChar + secondChar)
    }
    val safeDisplayName: String? = ServiceLocator.countryDisplayName(country.id.code)
    // Null parts are skipped before joining, so with no display name the result is the flag, a
    // space and the entry's name.
    return listOfNotNull(unicodeFlag, country.name, safeDisplayName).joinToString(" ")
}

private fun secondOf(pair: Pair<*, *>): Boolean {
    // The cast throws when the second element is null or not a Boolean.
    return pair.second as Boolean
}

private fun booleanText(value: Boolean): String {
    return value.toString()
}

private fun wrapValue(value: String?): ValueWrapper {
    // The second constructor argument is true in every call, whatever the value.
    return ValueWrapper(value, true)
}

private fun markHeading(receiver: SemanticsPropertyReceiver) {
    // Marks the node as a heading, which accessibility services use to jump between sections.
    receiver.heading()
}

private fun ignoreSemantics(receiver: SemanticsPropertyReceiver): Unit = Unit

private fun ignoreAutofillEvent(autofillType: String): Unit = Unit

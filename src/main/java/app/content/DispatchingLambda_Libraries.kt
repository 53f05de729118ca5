/*
 * Left out of the build for good (README): the kinds of DispatchingLambda that R8 merged in from library
 * internals (Stripe's form elements, customer sheet, payment launchers and confirmation; OkHttp's disk cache, Okio,
 * Media3's Compose modifiers) and the app kinds that no file builds (3, 4, 16, 17). No caller passes them.
 */
package app.content

import actions.ActionDispatch
import addressmodes.FieldFormatter
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.media3.ui.compose.modifiers.ExtensionsKt
import artmodels.ArtModel
import kotlin.Pair
import app.dispatch2.ArtSelectionSetter
import campaign.LiveCampaign
import app.dispatch2.Selection
import collectionutils.CollectionUtils3
import collectionutils.MapBuilder
import com.samsung.sree.R
import com.samsung.sree.rewards.presentation.ui.RedeemRewardActivity
import com.samsung.sree.rewards.presentation.ui.ShowRewardActivity
import com.samsung.sree.settings.settings_debug.DebugShowPostsActivity
import com.stripe.android.customersheet.CustomerSheetActivity
import confirmation.ConfirmationRequest
import confirmation.ResultCallback
import app.core4.AppUtils
import coreutils.RandomSource
import events.Event
import kotlinx.coroutines.flow.MutableStateFlow
import forms.AddressFormController
import app.form2.AddressFormState
import forms.CheckboxController
import forms.CheckboxElement
import forms.FieldError
import com.stripe.android.uicore.elements.IdentifierSpec as FieldIdentifier
import forms.FormEvent
import app.form2.FormField
import forms.LengthCheckedElement
import forms.ManualEntryEvent
import forms.SearchableTextConfig
import forms.TextFieldContent
import forms.TrailingIcon
import forms.ValuesEvent
import forms.WrappedField
import formvalues.ValueWrapper
import hosts.ActivityHost
import java.io.IOException
import java.util.function.Consumer
import kotlin.jvm.functions.Function1
import launchers.CoreHost
import launchers.CoreStarter
import navtargets.NavDestination
import nextaction.LauncherOwner
import nextaction.OwnerStarter
import app.post.FunctionObserver
import okhttp3.internal.cache.DiskLruCache
import okio.ForwardingFileSystem
import okio.Path
import paymentholders.PaymentHolder
import paymentmodels.PaymentMethodType
import paymentmodels.SelectionArgs
import providers.LazyProvider
import serialization.SerializerTarget
import sheet.EditScreen
import sheet.LoadingScreen
import sheet.PaymentFormScreen
import sheet.SelectionScreen
import sheet.SheetScreen
import app.lazy.keys.ShareableItem
import sheetui.SheetFragment
import starters.PaymentStarter
import textutils.StringChecks
import uihost.NavPayload
import uihost.UiHost

/**
 * Runs the branch that caseIndex selects, with receiver as the object the branch acts on and p1 as
 * its one argument. Each branch casts both to the types it expects, so a pair of the wrong types
 * fails at the first cast. Indexes with no branch of their own (2, 6, 10, 11, 12, 15, 18, and any
 * index above 28 or below 0) fall to the else branch, which reads receiver as a
 * LengthCheckedElement.
 */
fun libraryKinds(receiver: Any?, caseIndex: Int, p1: Any?): Any? {
        when (caseIndex) {
            // Hands the text back unchanged. The cast of the config's flag holder only checks that
            // it is a ListFlagHolder, and it fails before the return when it is not.
            0 -> {
                val text = p1 as String
                val config = receiver as TextInputConfig
                val holder = config.flagHolder as ListFlagHolder
                holder.javaClass
                return text
            }
            // Returns a one-pair list of the element's identifier and the given value, the same
            // shape that case 28 and the else branch produce.
            1 -> {
                val value = p1 as ValueWrapper
                val element = receiver as SingleFieldElement
                val identifier = element.identifier
                return listOf(Pair(identifier, value))
            }
            // Cases 3 and 4 finish their activity only when p1 is true; false leaves it open, and
            // either way the result is Unit.
            3 -> {
                val finished = p1 as Boolean
                val reserved = RedeemRewardActivity.reserved
                if (finished) (receiver as RedeemRewardActivity).finish()
                return kotlin.Unit
            }
            4 -> {
                val finished = p1 as Boolean
                val reserved = ShowRewardActivity.reserved
                if (finished) (receiver as ShowRewardActivity).finish()
                return kotlin.Unit
            }
            // The core host's own launcher wins when it is set; only when it is null is the
            // starter built on the activity host passed in.
            5 -> {
                val host = p1 as ActivityHost
                val coreHost = receiver as CoreHost
                val launcher = coreHost.launcher
                if (launcher != null) return CoreStarter(launcher)
                return CoreStarter(host)
            }
            // Answers whether the sheet may move to the given value, and any value but Hidden gets
            // true at once. For Hidden, loading, selection and edit screens give true. A payment
            // form screen also gives true, unless its code is the US bank account code and it
            // already holds a bank account result; that one case rewrites the screen list and
            // returns false. A screen of any other type throws NoWhenBranchMatchedException.
            7 -> {
                val sheetValue = p1 as ModalBottomSheetValue
                val hidden = ModalBottomSheetValue.Hidden
                if (sheetValue != hidden) return true
                val reserved = CustomerSheetActivity.j
                val activity = receiver as CustomerSheetActivity
                val viewModel = activity.r()
                val screenState = viewModel.screenState
                val provider = screenState.valueProvider
                val obj = provider.invoke()
                val screen = obj as SheetScreen
                if (screen is LoadingScreen) return true
                if (screen is SelectionScreen) return true
                if (screen is EditScreen) return true
                if (screen is PaymentFormScreen) {
                    val formScreen = obj as PaymentFormScreen
                    val bankAccountCode = PaymentMethodType.USBankAccount.code
                    val code = formScreen.paymentMethodCode
                    // Both conditions must hold, so a US bank account form with no result yet, or
                    // a result under another code, still gives true.
                    val matches = code == bankAccountCode && formScreen.bankAccountResult != null
                    if (!matches) return true
                    val screens = viewModel.screens
                    // Retry until the updated screen list is stored without a concurrent change.
                    do {
                        val prev = screens.value
                        val previousScreens = prev as Iterable<SheetScreen>
                        // The new list is rebuilt from scratch on each pass, from the value read
                        // on that pass, so a retry never mixes in items from a failed attempt.
                        val updated = ArrayList<SheetScreen>(CollectionUtils3.sizeOrDefault(previousScreens, 10))
                        for (item in previousScreens) {
                            var mapped = item as SheetScreen
                            var formItem = item as? PaymentFormScreen
                            if (formItem != null) {
                                // Only payment form screens are replaced, by a copy carrying the
                                // arguments given here. Every other screen is added as it is, so
                                // the list keeps its length and order.
                                formItem = PaymentFormScreen.copyWith(formItem, null, null, null,
                                    null, null, false, false, null,
                                    null, false, null, null, false,
                                    true, null, 917503)
                                mapped = formItem as SheetScreen
                            }
                            updated.add(mapped)
                        }
                    } while (!screens.compareAndSet(prev, updated))
                    return false
                }
                throw NoWhenBranchMatchedException()
            }
            // Wraps the target in a ResultCallback and pairs it with the selection; the request's
            // third argument is left null.
            8 -> {
                val selection = p1 as SelectionArgs
                val target = receiver as SerializerTarget
                val callback = ResultCallback(target)
                return ConfirmationRequest(selection, callback, null)
            }
            9 -> {
                val event = p1 as Event
                val consumer = receiver as Consumer<Event>
                consumer.accept(event)
                return kotlin.Unit
            }
            // Back handling. While the view model reports processing, nothing happens. Otherwise
            // it steps back one screen when the navigator can, and calls close only when it
            // cannot. The processing value is cast to Boolean, so a null value fails here.
            13 -> {
                val fragment = receiver as SheetFragment
                val viewModel = fragment.requireViewModel()
                val processing = viewModel.isProcessing.value as Boolean
                if (!processing) {
                    val navigator = viewModel.navigator
                    if (navigator.canGoBack()) {
                        navigator.goBack()
                    } else {
                        viewModel.close()
                    }
                }
                return kotlin.Unit
            }
            // Sets the item's display name as the node's content description, the text
            // accessibility services read for it.
            14 -> {
                val semanticsReceiver = p1 as SemanticsPropertyReceiver
                val shareableItem = receiver as ShareableItem
                val entry = shareableItem.entry
                val description = entry.displayName
                semanticsReceiver.contentDescription = description
                return kotlin.Unit
            }
            // Passes the list to the card container's throttled submit; the list's element type is
            // not checked here.
            16 -> {
                val cards = p1 as List<Nothing>
                val stableVersion = DebugShowPostsActivity.stableVersion
                val activity = receiver as DebugShowPostsActivity
                val container = activity.cardContainer
                container.submitCardsThrottled(cards)
                return kotlin.Unit
            }
            // Keeps the campaign's selections in step with the art items. It first drops each
            // selection whose key matches no item id, then gives each item without a still-valid
            // selection a new random art key. A null list counts as empty, so it drops every
            // selection.
            17 -> {
                val items = p1 as List<ArtModel>?
                val campaign = receiver as LiveCampaign
                val selections = campaign.selections
                val iterator = selections.entries.iterator()
                var changed = false
                // Drop selections whose item is no longer in the list.
                entries@ while (iterator.hasNext()) {
                    val entry = iterator.next()
                    for (item in items ?: emptyList<Nothing>()) {
                        if (item.id == entry.key) continue@entries
                    }
                    // The selection's source is removed from the campaign together with its map
                    // entry, and changed records that at least one entry went.
                    campaign.removeSource((entry.value as Selection).source)
                    iterator.remove()
                    changed = true
                }
                // In goal-specific mode, items whose goals lack the campaign's goal are skipped
                // and keep any selection they had. The rest follow the same steps as the general
                // path below, but draw only from keys tied to the goal.
                for (item in items ?: emptyList<Nothing>()) {
                    val goal = campaign.sourceKind
                    val goalSpecific = AppUtils.isGoalSpecific(goal)
                    val repository = campaign.artRepository
                    if (goalSpecific) {
                        if (item.goals.contains(goal)) {
                            val id = item.id
                            val current = selections[id] as Selection?
                            val artKeys = item.artKeys
                            // A selection whose key is still among the item's art keys is kept, so
                            // an item's art stays the same across updates.
                            if (current != null && artKeys.contains(current.key)) {
                                continue
                            }
                            if (current != null) {
                                campaign.removeSource(current.source)
                            }
                            if (artKeys.isNotEmpty()) {
                                // For goal 3 a key must end in _3, _03 or _goal3: art_3, art_03
                                // and art_goal3 pass, while art_13 does not.
                                val filtered = artKeys.filter { key ->
                                    StringChecks.endsWith(key, "_" + goal, false) ||
                                        StringChecks.endsWith(key, "_0" + goal, false) ||
                                        StringChecks.endsWith(key, "_goal" + goal, false)
                                }
                                // A random index in 0 until the filtered size picks the key. That
                                // key's art data becomes the selection's source, with an
                                // ArtSelectionSetter observer attached to it.
                                if (filtered.isNotEmpty()) {
                                    val chosenKey = filtered[RandomSource.get().nextInt(filtered.size)]
                                    val data = repository.observeArt(chosenKey)
                                    val selection = Selection(item, chosenKey, data)
                                    selections[id] = selection
                                    val setter = ArtSelectionSetter(campaign, selection, 0)
                                    campaign.addSource(data, FunctionObserver(setter, 20))
                                }
                            }
                        }
                        continue
                    }
                    val artKeys = item.artKeys
                    val id = item.id
                    val current = selections[id] as Selection?
                    if (current != null && artKeys.contains(current.key)) {
                        continue
                    }
                    if (current != null) {
                        campaign.removeSource(current.source)
                    }
                    if (artKeys.isNotEmpty()) {
                        // Any of the item's keys may be picked here, each index from 0 until the
                        // key count.
                        val chosenKey = artKeys[RandomSource.get().nextInt(artKeys.size)]
                        val data = repository.observeArt(chosenKey)
                        val selection = Selection(item, chosenKey, data)
                        selections[id] = selection
                        val setter = ArtSelectionSetter(campaign, selection, 1)
                        campaign.addSource(data, FunctionObserver(setter, 20))
                    }
                }
                // Publishes only when the first loop dropped a selection; new or replaced
                // selections do not set changed.
                if (changed) {
                    campaign.publish()
                }
                return kotlin.Unit
            }
            // Same choice as case 5: the owner's launcher when it is set, else the activity host.
            19 -> {
                val host = p1 as ActivityHost
                val owner = receiver as LauncherOwner
                val launcher = owner.launcher
                if (launcher != null) return OwnerStarter(launcher)
                return OwnerStarter(host)
            }
            // Wraps the destination in a NavPayload and hands it to the UI host's dispatch.
            20 -> {
                val destination = p1 as NavDestination
                val uiHost = receiver as UiHost
                val payload = NavPayload(destination)
                uiHost.dispatch(payload)
                return kotlin.Unit
            }
            21 -> {
                val pl = p1 as Placeable.PlacementScope
                val a = receiver as Placeable
                return ExtensionsKt.b(a, pl)
            }
            22 -> {
                val io = p1 as IOException
                val a = receiver as DiskLruCache
                return DiskLruCache.a(a, io)
            }
            23 -> {
                val path = p1 as Path
                val a = receiver as ForwardingFileSystem
                return ForwardingFileSystem.a(a, path)
            }
            // The provider is read on every call. The holder's launcher wins when it is set;
            // otherwise the activity host is used.
            24 -> {
                val host = p1 as ActivityHost
                val provider = receiver as LazyProvider<*>
                val launcher = (provider.get() as PaymentHolder).launcher
                if (launcher != null) return PaymentStarter(launcher)
                return PaymentStarter(host)
            }
            // Builds the field list for a country. A non-null code is first pushed into the postal
            // code field's country dropdown. The fields then come from the map under that code, or
            // from the default fields when the code is null. A code missing from the map yields an
            // empty list, so the loop does nothing. Each field gets the state's raw values, and
            // the list is returned.
            25 -> {
                val countryCode = p1 as String?
                val state = receiver as AddressFormState
                if (countryCode != null) {
                    val field = state.postalCodeField
                    val controller = field.controller
                    controller.countryDropdownController.onRawValueChange(countryCode)
                }
                val values = if (countryCode != null) {
                    val fieldsByKey = state.flowBuffer.fieldsByKey as Map<String, List<FormField>>
                    fieldsByKey[countryCode]
                } else {
                    val buffer = state.flowBuffer
                    buffer.defaultFields as List<FormField>
                }
                val list: List<FormField> = values ?: emptyList<Nothing>()
                for (item in list) {
                    val inputMode = state.addressInputMode
                    val identifier = item.identifier
                    // Only the first address line with a searchable text config gets an icon
                    // decision; other fields only receive raw values.
                    if (identifier == FieldIdentifier.Line1) {
                        val wrapped = item as? WrappedField
                        val content = wrapped?.content
                        val textContent = content as? TextFieldContent
                        val searchable = textContent?.textConfig as? SearchableTextConfig
                        if (searchable != null) {
                            val formatter = inputMode as? FieldFormatter
                            // The search icon is set only when the input mode is a FieldFormatter
                            // that supports search for this country with these settings. Otherwise
                            // the icon state is set to null, which removes an icon left from an
                            // earlier country.
                            val icon = if (formatter?.supportsSearch(countryCode, state.searchSettings) == true) {
                                val action = ActionDispatch(inputMode, 29)
                                TrailingIcon(R.drawable.stripe_ic_search,
                                    R.string.stripe_address_search_content_description,
                                    true, action)
                            } else {
                                null
                            }
                            val trailingIcon = searchable.trailingIcon
                            val iconState = trailingIcon as MutableStateFlow<Any?>
                            iconState.value = icon
                        }
                    }
                    item.setRawValues(state.rawValues)
                }
                return list
            }
            // Merges the event into the form's current values and rebuilds the state only on a
            // change. A ManualEntryEvent turns manual entry on before the input mode is worked
            // out. An event of neither kind throws before anything is written. For example,
            // current {Country: US} merged with {Line1: a} differs, so the country controller is
            // set to US and a new state is stored.
            26 -> {
                val event = p1 as FormEvent
                val controller = receiver as AddressFormController
                val fieldValues = controller.fieldValues
                val pairs = fieldValues.valueProvider.invoke() as Iterable<Pair<FieldIdentifier, ValueWrapper>>
                val valueMap = MapBuilder.toMap(pairs)
                val capacity = MapBuilder.mapCapacity(valueMap.size)
                val currentValues = LinkedHashMap<FieldIdentifier, String?>(capacity)
                // Unwraps each value and drops its completeness flag, so the current values can be
                // compared with the merged map.
                for (entry in valueMap.entries) {
                    val wrapper = entry.value as ValueWrapper
                    currentValues[entry.key] = wrapper.value
                }
                val eventValues = event.values
                val mergedValues = MapBuilder.plus(currentValues, eventValues ?: emptyMap<Any?, Nothing>())
                if (event !is ValuesEvent) {
                    if (event !is ManualEntryEvent) {
                        throw NoWhenBranchMatchedException()
                    }
                    controller.manualEntry = true
                }
                val inputMode = controller.resolveInputMode(mergedValues, controller.manualEntry)
                val currentState = controller.formState.valueProvider.invoke() as AddressFormState
                if (currentValues != mergedValues || inputMode != currentState.addressInputMode) {
                    // A missing or null country leaves the country controller as it is.
                    val country = mergedValues[FieldIdentifier.Country] as String?
                    if (country != null) {
                        controller.countryController.updateValue(country)
                    }
                    val newState = controller.buildState(mergedValues,
                        controller.resolveInputMode(mergedValues, controller.manualEntry))
                    val stateFlow = controller.stateFlow
                    stateFlow.value = newState
                }
                return kotlin.Unit
            }
            // Gives no error when the box is checked or the field is optional; an unchecked
            // required box gives the required-field error.
            27 -> {
                val checked = p1 as Boolean
                val controller = receiver as CheckboxController
                return if (checked || !controller.isRequired) null else FieldError(R.string.stripe_field_required, null)
            }
            // The raw value is the text true or false, and the box counts as complete exactly when
            // it is checked.
            28 -> {
                val checked = p1 as Boolean
                val element = receiver as CheckboxElement
                val identifier = element.identifier
                val text = checked.toString()
                val value = ValueWrapper(text, checked)
                return listOf(Pair(identifier, value))
            }
            else -> {
                // Complete only at the exact configured length: with length 5, 12345 is complete,
                // while 1234 and 123456 are not.
                val text = p1 as String
                val element = receiver as LengthCheckedElement
                val identifier = element.identifier
                val len = element.config.length
                val size = text.length
                val complete = size == len
                val value = ValueWrapper(text, complete)
                return listOf(Pair(identifier, value))
            }
        }
}

package com.samsung.sree.db

// Library code that R8 merged into com.samsung.sree.db.DbActionFunction (kinds 1, 6, 7 and 10: Compose text
// selection, semantics delegates and a resolved text, a DataStore preference write). The served libraries hold
// their own and no app file passes these kinds, so these lines stay out of the build (README); DbActionFunction
// keeps the app's kinds.

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.datastore.preferences.core.MutablePreferences
import semantics.SemanticsDelegates
import locator.ServiceLocator

fun libraryKinds(kind: Int, argument: String?, input: Any?): Any? = when (kind) {
        // When dv.s.u0 accepts the text, the longer of the text and the argument is kept. For
        // example, text "ab" with argument "abcd" gives "abcd", while text "abcd" with argument
        // "ab" stays "abcd". Otherwise the result comes from a_2.q(argument, text).
        1 -> input.let { store ->
            var text = store as String
            // The input must be a non-null String; a null input fails at the cast above.
            if (dv.s.u0(text)) {
                // The argument is asserted non-null only on this path. Equal lengths keep the
                // original text.
                if (text.length < argument!!.length) {
                    text = argument
                }
            } else {
                text = androidx.compose.foundation.text.selection.ConcatHelpers.concat(argument, text)
            }
            text
        }

        6 -> input.let { store ->
            store as SemanticsPropertyReceiver
            // The argument goes to resolveText without a non-null assertion, unlike the plain
            // contentDescription branches.
            store.contentDescription = ServiceLocator.resolveText(argument)
        }

        7 -> input.let { store ->
            store as SemanticsPropertyReceiver
            // This writes the first delegated semantics property with the argument as-is, so null
            // is passed through.
            SemanticsDelegates.propertyKey.setValue(store, SemanticsDelegates.delegatedProperties[0], argument)
        }

        10 -> input.let { store ->
            store as MutablePreferences
            // The raw argument is written under the key before applyValue runs, and only
            // applyValue asserts that the argument is non-null.
            store[PreferenceStore.valueKey] = argument

            PreferenceStore.applyValue(store, argument!!)
            // This branch yields null instead of the store or Unit.
            null
        }

    else -> null
}

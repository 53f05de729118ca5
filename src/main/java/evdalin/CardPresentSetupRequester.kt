/*
 * Declares a requester whose behaviour all comes from its superclass e10, given the error reporter
 * and request-options provider.
 */
package evdalin

import com.google.android.gms.internal.ads.e10
import errors.ErrorReporter
import inject.ValueProvider

internal class CardPresentSetupRequester(
    errorReporter: ErrorReporter,
    requestOptionsProvider: ValueProvider<*>,
    createCardPresentSetupIntentCallbackProvider: ValueProvider<*>,
) : e10(errorReporter, requestOptionsProvider)

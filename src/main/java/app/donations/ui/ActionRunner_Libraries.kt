/*
 * Two extension functions on ActionRunner turn an integer kind and two untyped arguments, id and
 * r, into one action, casting both to whatever that kind expects. stripeKinds covers form models,
 * the address widget binding, an HTTPS request, polling, a locale-specific link, step and input
 * events and reflective handler loading; libraryKinds wraps composable content or hands its
 * arguments straight to library statics. Kinds that act for their effect return Unit, kinds that
 * build something return it, and an unmatched kind returns null. A wrong argument type throws
 * ClassCastException at the cast, so each caller must pair a kind with the arguments it expects.
 */
package app.donations.ui

// Library lambdas (DataStore's singleton delegates, Navigation's navigator state and dialog host, WorkManager's
// runnables, OkHttp's HTTP/2 reader) that R8 merged into ActionRunner as its kinds 3 to 7, 14, 28 and up. The served
// libraries run them themselves and the app never builds an ActionRunner of these kinds, so these lines stay out of
// the build (README); ActionRunner.kt keeps the app's kinds. Kind 2 (a composable content lambda over a KeyedLong of
// kind 3, which no file defines) is built by no app file either and stands here with them.

import android.content.Context
import androidx.datastore.DataStoreSingletonDelegate
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.DialogHostKt
import androidx.navigation.compose.DialogNavigator
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable
import androidx.work.impl.utils.StatusRunnable
import java.util.UUID
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.intl.Locale
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import com.safedk.android.utils.Logger
import com.samsung.sree.R
import com.samsung.sree.db.AutoDonatePopupData as AutoDonationInfo
import com.samsung.sree.reactions.domain.model.Reaction
import app.features.KeyedLong
import com.stripe.android.paymentsheet.PaymentSheetNextActionHandlers
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity
import com.stripe.android.view.CountryTextInputLayout
import com.stripe.android.view.ShippingInfoWidget
import com.stripe.android.view.StripeEditText
import java.io.IOException
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import account.sync.SamsungAccountManager
import actions.ActionDispatcher
import actions.HandlerAction
import arguments.ScreenArguments
import binding.AddressWidgetBinding
import choice.ChoiceVariant
import controllers.ScreenController
import controllers.ScreenTask
import app.ui2.FcmDialogFragment as AutoDonationDialog
import entries.Entry
import errors.AppExceptions
import errors.ConnectionErrors
import events.ErrorEventFactory
import form.FormInput
import form.FormModel
import handling.FormHandler
import input.InputAction
import input.InputController
import input.InputHandler
import input.InputState
import input.TextChanged
import links.LinkOpener
import logging.LogSinks
import network.ApiRequest
import network.EventReporter
import network.HttpsResponseReader
import network.RequestExecutor
import polling.PollScreenState
import polling.PollStatus
import polling.PollViewModel
import reporting.ErrorEvent
import reporting.ErrorParams
import screens.ScreenHost
import setup.SetupOptions
import steps.StepHandler
import steps.StepListener
import steps.TextEntered
import steps.Viewed
import values.TextValue

// Stripe's own lambdas merged into ActionRunner as its kinds 8, 9, 11, 12, 15, 16, 19 to 26 and up (its form model,
// shipping widget, Financial Connections' steps and inputs, the polling screen, Afterpay's info link, the next-action
// handlers): the served Stripe SDK runs its own, and the app never builds these kinds either.

fun ActionRunner.stripeKinds(startRequestCoroutine: Int, id: Any?, r: Any?): Any? = when (startRequestCoroutine) {
        8 -> {
            (id as ActionDispatcher).dispatch(r)
            Unit
        }
        9 -> {
            val input = id as FormInput
            // Copies each field of the input into a new model, with r as the handler. choice uses
            // a safe cast, so a value that is not a ChoiceVariant becomes null instead of
            // throwing.
            FormModel(
                input.isEnabled,
                input.choiceConfig,
                input.details,
                r as FormHandler,
                input.isRequired,
                input.isEditable,
                input.isVisible,
                input.label,
                input.hint,
                input.title,
                input.choice as? ChoiceVariant,
                input.settings,
                input.description,
                input.appearance,
                input.isExpanded,
                input.isSaved,
                input.config,
                input.key,
                input.isCompleted,
                input.extraDetails,
            )
        }
        11 -> run {
            val inflater = LayoutInflater.from(id as Context)
            // A null parent fails here with the message parent, before anything is inflated.
            val widget = (r as ShippingInfoWidget?) ?: throw NullPointerException("parent")
            // Inflating with a root attaches the layout's views to the widget, which is where the
            // lookups below search.
            inflater.inflate(R.layout.stripe_address_widget, widget)

            // Fails on the first required view that the inflated layout lacks.
            fun missing(viewId: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + widget.resources.getResourceName(viewId))

            // Each lookup searches the widget's children by id. The first id that is not found
            // ends the build with its resource name in the message, so a view renamed in the
            // layout surfaces here.
            val countryLayout = ViewBindings.findChildViewById<CountryTextInputLayout>(widget, R.id.country_autocomplete_aaw)
                ?: missing(R.id.country_autocomplete_aaw)
            val addressLineOne = ViewBindings.findChildViewById<StripeEditText>(widget, R.id.et_address_line_one_aaw)
                ?: missing(R.id.et_address_line_one_aaw)
            val addressLineTwo = ViewBindings.findChildViewById<StripeEditText>(widget, R.id.et_address_line_two_aaw)
                ?: missing(R.id.et_address_line_two_aaw)
            val city = ViewBindings.findChildViewById<StripeEditText>(widget, R.id.et_city_aaw)
                ?: missing(R.id.et_city_aaw)
            val name = ViewBindings.findChildViewById<StripeEditText>(widget, R.id.et_name_aaw)
                ?: missing(R.id.et_name_aaw)
            val phoneNumber = ViewBindings.findChildViewById<StripeEditText>(widget, R.id.et_phone_number_aaw)
                ?: missing(R.id.et_phone_number_aaw)
            val postalCode = ViewBindings.findChildViewById<StripeEditText>(widget, R.id.et_postal_code_aaw)
                ?: missing(R.id.et_postal_code_aaw)
            val state = ViewBindings.findChildViewById<StripeEditText>(widget, R.id.et_state_aaw)
                ?: missing(R.id.et_state_aaw)
            val addressLine1Layout = ViewBindings.findChildViewById<TextInputLayout>(widget, R.id.tl_address_line1_aaw)
                ?: missing(R.id.tl_address_line1_aaw)
            val addressLine2Layout = ViewBindings.findChildViewById<TextInputLayout>(widget, R.id.tl_address_line2_aaw)
                ?: missing(R.id.tl_address_line2_aaw)
            val cityLayout = ViewBindings.findChildViewById<TextInputLayout>(widget, R.id.tl_city_aaw)
                ?: missing(R.id.tl_city_aaw)
            val nameLayout = ViewBindings.findChildViewById<TextInputLayout>(widget, R.id.tl_name_aaw)
                ?: missing(R.id.tl_name_aaw)
            val phoneNumberLayout = ViewBindings.findChildViewById<TextInputLayout>(widget, R.id.tl_phone_number_aaw)
                ?: missing(R.id.tl_phone_number_aaw)
            val postalCodeLayout = ViewBindings.findChildViewById<TextInputLayout>(widget, R.id.tl_postal_code_aaw)
                ?: missing(R.id.tl_postal_code_aaw)
            val stateLayout = ViewBindings.findChildViewById<TextInputLayout>(widget, R.id.tl_state_aaw)
                ?: missing(R.id.tl_state_aaw)

            // The binding takes the widget first, then the fifteen found views positionally in
            // lookup order, so this order has to match the constructor's parameter order.
            AddressWidgetBinding(
                widget,
                countryLayout,
                addressLineOne,
                addressLineTwo,
                city,
                name,
                phoneNumber,
                postalCode,
                state,
                addressLine1Layout,
                addressLine2Layout,
                cityLayout,
                nameLayout,
                phoneNumberLayout,
                postalCodeLayout,
                stateLayout,
            )
        }
        12 -> {
            val controller = id as ScreenController
            val scope = controller.scope
            // With a null scope nothing is launched and the entry is dropped; the kind still
            // returns Unit.
            if (scope != null) {
                scope.launch(block = ScreenTask(r as Entry, controller))
            }
            Unit
        }
        15 -> run {
            val executor = id as RequestExecutor
            val request = r as ApiRequest
            val setup = ConnectionSetup(6)
            val connection = URL(request.url).openConnection() as HttpsURLConnection
            // ConnectionSetup configures the connection before any read, so whatever it sets is in
            // place when the response is read.
            setup.invoke(connection, request)
            val reader = HttpsResponseReader(connection)
            val url = request.url
            val logger = executor.logger
            // runCatching catches every Throwable, not only exceptions, including one thrown by
            // the debug log call.
            val result = runCatching {
                val response = reader.read()
                logger.debug(response.toString())
                response
            }
            // On success the response is returned from run at once, and only a failure reaches the
            // logging below.
            val error = result.exceptionOrNull() ?: return@run result.getOrThrow()
            logger.error("Exception while making Stripe API request", error)
            // An IOException is wrapped together with the request URL. Any other error is rethrown
            // unchanged after being logged in the same way.
            throw if (error is IOException) ConnectionErrors.create(url, error) else error
        }
        16 -> {
            // Only a Failed status reaches the view model; any other state leaves it untouched.
            if ((r as MutableState<PollScreenState>).value.status == PollStatus.Failed) {
                ((id as PollingActivity).i.value as PollViewModel).onFailure()
            }
            Unit
        }
        19 -> {
            val current = Locale.current
            // Both casings use Locale.ROOT, so the result does not depend on the device's own
            // casing rules, such as the Turkish dotted i. A language "EN" and a region "us" become
            // "en" and "US".
            val language = current.language.lowercase(java.util.Locale.ROOT)
            val region = current.region.uppercase(java.util.Locale.ROOT)
            // The page address is formatted from the language and region passed to join with an
            // underscore, and is opened with a plain VIEW intent through launchFromContext.
            ActionRunner.launchFromContext(
                r as Context,
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(
                        String.format(
                            "https://static.afterpay.com/modal/%s.html",
                            androidx.compose.foundation.text.selection.ConcatHelpers.join(language, "_", region),
                        ),
                    ),
                ),
            )
            Unit
        }
        20 -> {
            (id as LinkOpener).open(r as Context)
            Unit
        }
        21 -> {
            val text = (r as MutableState<InputState>).value.text
            (id as InputHandler).handle(TextChanged(text))
            Unit
        }
        22 -> {
            val host = id as ScreenHost
            val handler = com.bumptech.glide.ArtCards.j(host, r as ScreenArguments)
            // The handler is not run here: it is wrapped in a HandlerAction and posted to the
            // host's commands.
            host.commands.post(HandlerAction(handler))
            Unit
        }
        23 -> {
            (r as MutableState<Boolean>).run {
                // The callback runs only while the flag is false. The flag is then set true even
                // if it already was, so repeated calls report the first showing once.
                if (!value) {
                    (id as FormInput).onFirstShown.invoke()
                }
                value = true
            }
            Unit
        }
        24 -> {
            (id as MutableState<Boolean>).value = false
            (r as InputController).submit(InputAction.HIDE)
            Unit
        }
        25 -> {
            // Loads the next action handlers by reflection and reports when they cannot be found.
            var handlers: Map<Any?, Any?> = emptyMap()
            if ((id as SetupOptions).loadNextActionHandlers) {
                try {
                    // INSTANCE is read as a static field, so get(null) takes no receiver. A null
                    // value throws at !!, and the catch below handles that too.
                    val instance = PaymentSheetNextActionHandlers::class.java.getDeclaredField("INSTANCE").get(null)
                    // The cast to Map runs before the assignment, so a wrong return type leaves
                    // handlers empty and is reported like a missing class.
                    handlers = instance!!.javaClass.getDeclaredMethod("get").invoke(instance) as Map<Any?, Any?>
                } catch (e: Exception) {
                    val context = r as Context
                    val applicationContext = context.applicationContext
                    val logSink = LogSinks.DEFAULT
                    com.bumptech.glide.d.d(Dispatchers.IO)
                    val reporter = EventReporter(logSink, Dispatchers.IO)
                    val eventFactory = ErrorEventFactory(applicationContext, ContextSupplier(applicationContext, 6), emptySet())
                    val exception = AppExceptions.from(e)
                    // handlers is still empty inside the catch. The reported parameters are
                    // therefore the exception's params, or an empty map when AppExceptions.from
                    // returns null.
                    reporter.report(
                        eventFactory.create(
                            ErrorEvent.PAYMENT_SHEET_AUTHENTICATORS_NOT_FOUND,
                            (if (exception == null) handlers else ErrorParams.from(exception)) + handlers,
                        ),
                    )
                }
            }
            handlers
        }
        26 -> {
            val text = (r as TextValue).text
            (id as StepHandler).onEvent(TextEntered(text))
            Unit
        }
        27 -> {
            (r as MutableState<Boolean>).run {
                // Unlike kind 23, the flag is set only inside the branch. Either way, Viewed is
                // sent once for as long as the flag stays true.
                if (!value) {
                    (id as StepListener).onStep(Viewed)
                    value = true
                }
            }
            Unit
        }
        else -> null
}

fun ActionRunner.libraryKinds(kind: Int, id: Any?, r: Any?): Any? = when (kind) {
        // id must be a one-argument function. It receives tracked composable content built over r
        // wrapped in a KeyedLong of kind 3, and its result is discarded in favour of Unit.
        2 -> {
            (id as Function1<Any?, Any?>).invoke(
                composableLambdaInstance(
                    -1604931859,
                    true,
                    KeyedLong(r as Function0<*>, 3),
                ),
            )
            Unit
        }

        // These kinds pass both arguments, cast, to a library static and return its result
        // unchanged. Mind the order: for kind 3 id is the Context and r the delegate, the reverse
        // of kind 14.
        3 -> PreferenceDataStoreSingletonDelegate.a(id as Context, r as PreferenceDataStoreSingletonDelegate)
        4 -> NavController.NavControllerNavigatorState.a(
            id as NavController.NavControllerNavigatorState,
            r as NavBackStackEntry,
        )

        5 -> DialogHostKt.d(id as DialogNavigator, r as NavBackStackEntry)
        6 -> CancelWorkRunnable.c(id as WorkManagerImpl, r as UUID)
        7 -> StatusRunnable.e(id as Function1<Any?, Any?>, r as WorkDatabase)
        14 -> DataStoreSingletonDelegate.a(id as DataStoreSingletonDelegate<*>, r as Context)
        // Both reader kinds take the connection as id; r is a stream for 28 and a Ref.ObjectRef
        // for 29.
        28 -> Http2Connection.ReaderRunnable.b(id as Http2Connection, r as Http2Stream)
        29 -> Http2Connection.ReaderRunnable.a(id as Http2Connection, r as kotlin.jvm.internal.Ref.ObjectRef<*>)
        else -> null
}

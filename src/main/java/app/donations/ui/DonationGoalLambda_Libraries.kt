/*
 * Runs the library kinds of a one-argument lambda that holds an int and three untyped captures.
 * Each secondary constructor fixes the kind and maps its own parameters onto number, first, second
 * and third. invoke passes them, with the call's argument, to libraryKinds, which casts them back
 * by kind. Kind 1 hands them to the route serializer with a NavArgumentBuilder. Kind 2 builds a
 * PayButton from a Context, copies the requested options onto it, and then shows a static PIX
 * view, a fallback, no child view, or a view made by the wallet's remote module. Kind 3 strips one
 * prefix character from a field value and advances focus.
 */
package app.donations.ui

// Library code that R8 merged into app.donations.ui.DonationGoalLambda: kind 1, Navigation's route-serializer
// argument builder; kind 2, Google Pay's PayButton factory (play-services-wallet, not served); kind 3, Stripe's OTP
// element field. The served libraries hold their own and no app file builds these kinds, so these lines stay out of
// the build (README); DonationGoalLambda keeps the app's kinds (0, the payment route's analytics; 4, the pack grid).

import android.content.Context
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.serialization.RouteSerializerKt
import availability.PlayServicesChecker
import com.google.android.gms.common.internal.o
import com.google.android.gms.wallet.button.ButtonOptions
import com.google.android.gms.wallet.button.PayButton
import com.samsung.sree.R
import helpers.UiHelpers
import input.InputFieldState
import kotlinx.serialization.KSerializer
import modules.ModuleLoadException
import modules.RemoteModule
import paybutton.PayButtonCreatorProxy
import paybutton.PixButtonView
import payment.PayButtonTheme
import payment.PayButtonType
import wrappers.WrappedObject

/**
 * The library kinds of DonationGoalLambda's shared one-argument lambda; [kind] selects which behaviour [invoke] runs.
 */
class DonationGoalLambdaLibraries private constructor(
    val kind: Int,
    val number: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : (Any?) -> Any? {

    /**
     * Kind 3 stores fieldIndex as number, prefix as first, the field state as second and the focus
     * manager as third. libraryKinds casts them back in exactly that layout.
     */
    constructor(prefix: String, inputState: InputFieldState, fieldIndex: Int, focusManager: FocusManager) :
        this(3, fieldIndex, prefix, inputState, focusManager)

    /**
     * Kind 2 stores cornerRadius as number and the payment-methods string, which may be null, as
     * first. The theme and type become second and third.
     */
    constructor(theme: PayButtonTheme, type: PayButtonType, cornerRadius: Int, paymentMethods: String?) :
        this(2, cornerRadius, paymentMethods, theme, type)

    /**
     * Kind 1 stores the index as number and the name as first. libraryKinds passes them back after
     * the serializer and the type map.
     */
    constructor(serializer: KSerializer<*>, index: Int, typeMap: Map<*, *>, name: String) :
        this(1, index, name, serializer, typeMap)

    /**
     * libraryKinds returns null for any kind outside 1 to 3.
     */
    override fun invoke(arg: Any?): Any? = libraryKinds(kind, number, first, second, third, arg)
}

/**
 * Each branch casts arg and the captures to the types its constructor stored. A capture of the
 * wrong type throws ClassCastException at its cast.
 */
fun libraryKinds(kind: Int, number: Int, first: Any?, second: Any?, third: Any?, arg: Any?): Any? {
        when (kind) {
            1 -> {
                val builder = arg as NavArgumentBuilder
                return RouteSerializerKt.c(second as KSerializer<*>, number, third as Map<*, *>, first as String, builder)
            }
            2 -> {
                val context = arg as Context
                var view: View? = null
                val button = PayButton(context, null)
                // A fresh options builder collects the requested values first. They are then
                // copied field by field onto the button's own builder.
                val builder = ButtonOptions.h0()
                val theme = (second as PayButtonTheme).value
                val options = builder.options
                options.c = theme
                val type = (third as PayButtonType).value
                options.b = type
                options.d = number
                // Setting f marks the corner radius as given, so the copy step below applies d
                // even when the radius is 0.
                options.f = true
                val paymentMethods = first as String?
                options.e = paymentMethods
                // Copy the requested options onto the button's own builder.
                val buttonBuilder = button.c
                // A type or theme of 0 is not copied, which leaves the button builder's existing
                // value in place. The payment-methods string is copied only when it is non-null.
                if (type != 0) {
                    buttonBuilder.options.b = type
                }
                val themeValue = options.c
                if (themeValue != 0) {
                    buttonBuilder.options.c = themeValue
                }
                // f was set to true above, so this branch always runs and copies the radius
                // together with the target's f flag.
                if (options.f) {
                    val cornerRadius = options.d
                    val target = buttonBuilder.options
                    target.d = cornerRadius
                    target.f = true
                }
                if (paymentMethods != null) {
                    buttonBuilder.options.e = paymentMethods
                }
                // Outside edit mode the child views are cleared and rebuilt. In edit mode, the
                // else branch at the end passes the options to the button's a without any version
                // check.
                if (!button.isInEditMode) {
                    button.removeAllViews()
                    val current = buttonBuilder.options
                    // The checks run in order. A PIX type that fails the newer version check gets
                    // the static view. Any type that fails the older check goes to a. An empty
                    // payment-methods string leaves the button with no child view. Only after all
                    // three is the remote module asked for a view.
                    if (current.b == 9 && PlayServicesChecker.instance.checkVersion(button.context, 241500000) != 0) {
                        // PIX buttons need a newer Play Services; show a static button instead.
                        button.removeAllViews()
                        // A theme value of 2 selects the light generic style; every other value
                        // selects the dark one.
                        val themeRes = if (current.c == 2) R.style.PayButtonGenericLightTheme
                        else R.style.PayButtonGenericDarkTheme
                        val wrapper = ContextThemeWrapper(button.context, themeRes)
                        val pixView = PixButtonView(wrapper, null)
                        (LayoutInflater.from(pixView.context)
                            .inflate(R.layout.pay_button_pix_static, pixView, true)
                            .findViewById<View>(R.id.pay_button_view) as LinearLayout)
                            .background = com.bumptech.glide.f.M(pixView.context, current.d)
                        pixView.contentDescription = pixView.context.getString(R.string.direct_pix_payment)
                        // The static view is stored on the button and gets the button as its click
                        // listener, the same wiring a created view receives below.
                        button.d = pixView
                        button.addView(pixView)
                        button.d.setOnClickListener(button)
                        Log.e("PayButton",
                            "Failed to create latest PIX buttonView: Google Play Services version is outdated.")
                    } else if (PlayServicesChecker.instance.checkVersion(button.context, 232100000) != 0) {
                        button.a(current)
                        Log.e("PayButton",
                            "Failed to create latest buttonView: Google Play Services version is outdated.")
                    } else if (TextUtils.isEmpty(current.e)) {
                        Log.e("PayButton", "Failed to create buttonView: allowedPaymentMethods cannot be empty.")
                    } else {
                        val buttonContext = button.context
                        o.h(buttonContext)
                        // A failed module load here is rethrown as IllegalStateException. The load
                        // errors inside the next try are only logged.
                        val module = try {
                            RemoteModule.load(buttonContext, RemoteModule.defaultStrategy, "com.google.android.gms.wallet_dynamite")
                        } catch (e: ModuleLoadException) {
                            throw IllegalStateException(e)
                        }
                        try {
                            // instantiate may return null. In that case creator is null and only
                            // an error is logged.
                            val binder: IBinder? = module.instantiate("com.google.android.gms.wallet.dynamite.PayButtonCreatorChimeraImpl")
                            val creator: PayButtonCreatorProxy? = if (binder == null) {
                                null
                            } else {
                                // queryLocalInterface returns an implementation only when the
                                // binder lives in this process. Otherwise the binder is wrapped in
                                // a proxy for the interface descriptor.
                                val local: IInterface? = binder.queryLocalInterface("com.google.android.gms.wallet.button.IPayButtonCreator")
                                if (local is PayButtonCreatorProxy) {
                                    local
                                } else {
                                    PayButtonCreatorProxy(binder,
                                        "com.google.android.gms.wallet.button.IPayButtonCreator", 4)
                                }
                            }
                            if (creator != null) {
                                // The creator receives both the module's context and the button's
                                // context, wrapped together. Its result is unwrapped and cast to a
                                // View, which may be null.
                                val contexts = arrayOf<Context>(module.moduleContext, buttonContext)
                                view = WrappedObject.unwrap(creator.createPayButton(WrappedObject(contexts), current)) as View?
                            } else {
                                Log.e("PayButtonProxy", "Failed to get the actual PayButtonCreatorChimeraImpl.")
                            }
                        } catch (e: RemoteException) {
                            Log.e("PayButtonProxy", "Failed to create PayButton using dynamite package", e)
                        } catch (e: ModuleLoadException) {
                            Log.e("PayButtonProxy", "Failed to create PayButton using dynamite package", e)
                        }
                        // After any failure above, view is still null. The button then stores
                        // null, and no child is added.
                        button.d = view
                        if (view == null) {
                            Log.e("PayButton", "Failed to create buttonView")
                        } else {
                            button.addView(view)
                            button.d.setOnClickListener(button)
                        }
                    }
                } else {
                    button.a(buttonBuilder.options)
                }
                return button
            }
            3 -> {
                val value = arg as TextFieldValue
                // The first character is dropped only when both the prefix and the typed text are
                // non-blank. For example, prefix "+" and text "+12" give "12". Exactly one
                // character is dropped, whatever the prefix length.
                val text: String = if (!(first as String).isBlank() && !value.text.isBlank()) {
                    value.text.substring(1)
                } else {
                    value.text
                }
                // Move focus forward once for every field the input advanced over.
                val count = (second as InputFieldState).controller.updateField(number, text)
                // A count of 0 or less leaves focus where it is.
                for (index in 0 until count) {
                    UiHelpers.moveFocus(third as FocusManager, FocusDirection.Next)
                }
                // Kind 3 returns Unit; only kinds outside 1 to 3 reach the null below.
                return Unit
            }
        }
    return null
}

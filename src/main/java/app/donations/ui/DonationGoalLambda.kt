package app.donations.ui

import analytics.EventParams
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
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.serialization.RouteSerializerKt
import app.donations.data.DonationUiState
import availability.PlayServicesChecker
import com.google.android.gms.common.internal.o
import com.google.android.gms.wallet.button.ButtonOptions
import com.google.android.gms.wallet.button.PayButton
import com.samsung.sree.R
import com.samsung.sree.donations.data.remote.Price
import currency.CurrencyUtils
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
import java.util.Locale
import androidx.compose.foundation.lazy.grid.GridItemSpan
import app.art.model.WallpaperPackModel
import app.lazy.items.WallpaperPackComponent
import app.wallpaper.ui.GetMoreWallpapersButton

/**
 * Shared one-argument lambda; [kind] selects which behaviour [invoke] runs.
 */
class DonationGoalLambda private constructor(
    val kind: Int,
    val number: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : (Any?) -> Any? {

    /**
     * Analytics variant (kind 0). Invoked with an EventParams, it records goal, amount and
     * currency, plus donation type and price id when they are present.
     */
    constructor(goal: Int, currency: String?, priceId: MutableState<*>, uiState: State<*>) :
        this(0, goal, currency, priceId, uiState)

    /**
     * Grid variant (kind 4, handled by the else branch): the wallpaper collection's packs. The stored
     * order differs from the parameter order: first is onPriceSelected, second is onAction, third is
     * items.
     */
    constructor(items: State<*>, onPriceSelected: Function2<*, *, *>, number: Int, onAction: Function1<*, *>) :
        this(4, number, onPriceSelected, onAction, items)

    /**
     * Text-field variant (kind 3). It stores prefix in first, inputState in second and
     * focusManager in third.
     */
    constructor(prefix: String, inputState: InputFieldState, fieldIndex: Int, focusManager: FocusManager) :
        this(3, fieldIndex, prefix, inputState, focusManager)

    /**
     * Pay-button variant (kind 2). Invoked with a Context, it returns a configured PayButton.
     */
    constructor(theme: PayButtonTheme, type: PayButtonType, cornerRadius: Int, paymentMethods: String?) :
        this(2, cornerRadius, paymentMethods, theme, type)

    /**
     * Navigation-argument variant (kind 1). It stores name in first, serializer in second and
     * typeMap in third.
     */
    constructor(serializer: KSerializer<*>, index: Int, typeMap: Map<*, *>, name: String) :
        this(1, index, name, serializer, typeMap)

    /**
     * Each branch casts arg and the stored fields to the types its constructor put there. A
     * mismatched argument throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val eventParams = arg as EventParams
                eventParams.params["goal"] = number
                val state = third as State<*>
                val uiState = state.value as DonationUiState
                // getOrNull returns null for an out-of-range selectedIndex, such as -1, and the
                // base amount is then 0.
                val price = uiState.prices.getOrNull(uiState.selectedIndex) as Price?
                val baseAmount: Long = if (price != null) {
                    CurrencyUtils.convertAmount(price.amount, uiState.rate).toLong()
                } else {
                    0L
                }
                val currency = first as String?
                // Amounts are reported in minor units unless the currency has no decimals.
                val amount: Long = if (!TextUtils.isEmpty(currency)) {
                    // The set is checked against the upper-cased code. A base of 5 is reported as
                    // 500, or stays 5 for a zero-decimal currency.
                    if (CurrencyUtils.zeroDecimalCurrencies.contains(currency!!.uppercase(Locale.getDefault()))) {
                        baseAmount
                    } else {
                        100L * baseAmount
                    }
                } else {
                    // A null or empty currency reports amount 0 even when a price is selected.
                    0L
                }
                val params = eventParams.params
                params["amount"] = amount
                params["currency"] = currency
                val donationType = (state.value as DonationUiState).donationType
                // Optional keys are left out instead of being stored as null.
                if (donationType != null) {
                    params["donation_type"] = donationType
                }
                val priceId = (second as MutableState<*>).value
                if (priceId != null) {
                    params["price_id"] = priceId
                }
                return Unit
            }
            1 -> {
                val builder = arg as NavArgumentBuilder
                return RouteSerializerKt.c(second as KSerializer<*>, number, third as Map<*, *>, first as String, builder)
            }
            2 -> {
                val context = arg as Context
                var view: View? = null
                // Every call builds a new button; nothing is reused between calls.
                val button = PayButton(context, null)
                val builder = ButtonOptions.h0()
                val theme = (second as PayButtonTheme).value
                val options = builder.options
                options.c = theme
                val type = (third as PayButtonType).value
                options.b = type
                options.d = number
                // Setting f here makes the corner-radius copy below always run.
                options.f = true
                val paymentMethods = first as String?
                options.e = paymentMethods
                // Copy the requested options onto the button's own builder.
                val buttonBuilder = button.c
                // Zero type and theme values count as unset and keep the button's own defaults.
                if (type != 0) {
                    buttonBuilder.options.b = type
                }
                val themeValue = options.c
                if (themeValue != 0) {
                    buttonBuilder.options.c = themeValue
                }
                if (options.f) {
                    val cornerRadius = options.d
                    val target = buttonBuilder.options
                    target.d = cornerRadius
                    target.f = true
                }
                // A null paymentMethods keeps the button's existing value.
                if (paymentMethods != null) {
                    buttonBuilder.options.e = paymentMethods
                }
                // In edit mode (layout preview), only button.a runs. No version checks or module
                // loading happen.
                if (!button.isInEditMode) {
                    button.removeAllViews()
                    val current = buttonBuilder.options
                    // Type 9 is checked first, against a higher threshold than the general check
                    // below. A nonzero result means the check failed.
                    if (current.b == 9 && PlayServicesChecker.instance.checkVersion(button.context, 241500000) != 0) {
                        // PIX buttons need a newer Play Services; show a static button instead.
                        button.removeAllViews()
                        // Theme value 2 picks the light style; any other value picks the dark
                        // style.
                        val themeRes = if (current.c == 2) R.style.PayButtonGenericLightTheme
                        else R.style.PayButtonGenericDarkTheme
                        val wrapper = ContextThemeWrapper(button.context, themeRes)
                        val pixView = PixButtonView(wrapper, null)
                        (LayoutInflater.from(pixView.context)
                            .inflate(R.layout.pay_button_pix_static, pixView, true)
                            .findViewById<View>(R.id.pay_button_view) as LinearLayout)
                            .background = com.bumptech.glide.f.M(pixView.context, current.d)
                        pixView.contentDescription = pixView.context.getString(R.string.direct_pix_payment)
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
                        // A load failure here propagates as IllegalStateException. Failures inside
                        // the next try are only logged.
                        val module = try {
                            RemoteModule.load(buttonContext, RemoteModule.defaultStrategy, "com.google.android.gms.wallet_dynamite")
                        } catch (e: ModuleLoadException) {
                            throw IllegalStateException(e)
                        }
                        try {
                            val binder: IBinder? = module.instantiate("com.google.android.gms.wallet.dynamite.PayButtonCreatorChimeraImpl")
                            val creator: PayButtonCreatorProxy? = if (binder == null) {
                                null
                            } else {
                                // An existing proxy instance is used directly; otherwise the
                                // binder is wrapped in a new proxy.
                                val local: IInterface? = binder.queryLocalInterface("com.google.android.gms.wallet.button.IPayButtonCreator")
                                if (local is PayButtonCreatorProxy) {
                                    local
                                } else {
                                    PayButtonCreatorProxy(binder,
                                        "com.google.android.gms.wallet.button.IPayButtonCreator", 4)
                                }
                            }
                            if (creator != null) {
                                // The creator gets the module context first, then the button's
                                // context.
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
                        // After any logged failure view is still null, so button.d becomes null
                        // and no child is added.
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
                // When the prefix and the text are both non-blank, the first character is dropped
                // whatever it is. For example, "$12" becomes "12".
                val text: String = if (!(first as String).isBlank() && !value.text.isBlank()) {
                    value.text.substring(1)
                } else {
                    value.text
                }
                // Move focus forward once for every field the input advanced over.
                val count = (second as InputFieldState).controller.updateField(number, text)
                // A count of 0 or less leaves focus unchanged.
                for (index in 0 until count) {
                    UiHelpers.moveFocus(third as FocusManager, FocusDirection.Next)
                }
                return Unit
            }
            else -> {
                val scope = arg as LazyGridScope
                val items = (third as State<*>).value as List<WallpaperPackModel>
                val onPackClicked = first as (Any?, Any?) -> Any?
                // One tile per pack of the collection (a click switches the pack's selection),
                // followed by the "more wallpapers" button across number columns.
                scope.items(items.size) { index ->
                    val pack = items[index]
                    WallpaperPackComponent(pack, pack.title, false) { p, selected -> onPackClicked(p.id, !selected) }
                }
                scope.item(span = { GridItemSpan(number) }) {
                    GetMoreWallpapersButton(null, second as (String?) -> Unit)
                }
                return Unit
            }
        }
    }
}

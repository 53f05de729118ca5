/*
 * Gathers device and app details for a checkout session, or carries the setup of a payment form
 * and turns it into an ImpressionRecord. The first constructor fills each field by reading system
 * settings, Play Services through reflection, the package manager, telephony and an optional
 * geocoder lookup. When a source fails, it logs through CheckoutError and leaves that field null
 * or false. The other two constructors store form objects in the same untyped fields, and
 * buildParams casts them back to those types, so buildParams needs an instance built by one of
 * them. No field is reassigned after construction.
 */
package app.device

import amount.AmountObserver
import android.content.Context
import android.location.Geocoder
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.content.ProductConverters
import app.core2.ComponentHolder
import app.focus.UiStateIdle
import app.payment2.ShippingValues
import billing.FormSettings
import cards.CardAccountRangeRepositoryFactory
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.appset.AppSet
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import events.EventReporter
import fields.FieldConfig
import com.stripe.android.uicore.elements.IdentifierSpec as FieldIdentifier
import fields.QuickDonateData
import form.FieldValue
import form.ImpressionRecord
import params.ParamFlattener
import payment.CardInput
import payment.CardInputStates
import payment.ExtraParams
import payment.InputState
import payment.PaymentRequest
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.Locale

/**
 * Holds either the device details (first constructor) or the form setup
 * (other constructors); both share the same fields.
 */
class DeviceInfo {
    /**
     * Every field is typed Any? because the device constructor stores strings in a slot where the
     * form constructors store form objects. For example, advertisingId holds either an id string
     * or a CardAccountRangeRepositoryFactory.
     */
    val componentHolder: Any?
    val limitAdTracking: Boolean
    val advertisingId: Any?
    val cardRules: Any?
    val createValue: Any?
    val conversionRate: Any?
    val isEmitable: Any?
    val recipientRepository: Any?
    val carrier: Any?
    val fieldConfig: Any?
    val countryCode: Any?
    val language: Any?
    val playServicesAvailable: Boolean
    val outBytes: Any?

    constructor(holder: ComponentHolder) {
        componentHolder = holder
        var limitAdTracking = false
        var advertisingId: String? = null
        // On devices reporting this manufacturer, the ad settings come from secure system
        // settings. A missing limit flag reads as 0, so tracking then counts as not limited.
        if ("Amazon" == Build.MANUFACTURER) {
            val contentResolver = (holder.applicationConfig as Context).contentResolver
            limitAdTracking = Settings.Secure.getInt(contentResolver, "limit_ad_tracking", 0) == 1
            advertisingId = Settings.Secure.getString(contentResolver, "advertising_id")
        } else {
            // Play Services is reached by reflection so that it stays optional.
            try {
                // getAdvertisingIdInfo is static, hence invoke with a null receiver; anything
                // thrown inside it arrives here wrapped as InvocationTargetException.
                val info = AdvertisingIdClient::class.java
                    .getMethod("getAdvertisingIdInfo", Context::class.java)
                    .invoke(null, holder.applicationConfig as Context)
                // A null answer is treated the same as tracking not being limited.
                val limited = info.javaClass.getMethod("isLimitAdTrackingEnabled").invoke(info) as Boolean?
                limitAdTracking = limited != null && limited
                advertisingId = info.javaClass.getMethod("getId").invoke(info) as String?
            } catch (e: ClassNotFoundException) {
                CheckoutError.instance.warn("df.a", "Google Play Services SDK not found for advertising id!")
            } catch (e: InvocationTargetException) {
                CheckoutError.instance.warn("df.a", "Google Play Services not available for advertising id")
            } catch (e: Exception) {
                // Any other failure leaves both values at false and null and is logged as an error
                // instead of a warning.
                CheckoutError.instance.error(
                    "df.a",
                    "Encountered an error connecting to Google Play Services for advertising id",
                    e
                )
            }
        }
        this.limitAdTracking = limitAdTracking
        this.advertisingId = advertisingId

        // A failed package lookup is swallowed, so cardRules ends up holding a null version name.
        var versionName: String? = null
        try {
            val context = holder.applicationConfig as Context
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
        }
        cardRules = versionName
        createValue = "android"
        conversionRate = Build.VERSION.RELEASE
        isEmitable = Build.BRAND
        recipientRepository = Build.MANUFACTURER
        // If telephony is absent or access is refused, carrier becomes null instead of failing
        // construction.
        carrier = try {
            ((holder.applicationConfig as Context).getSystemService("phone") as TelephonyManager).networkOperatorName
        } catch (e: Exception) {
            null
        }
        fieldConfig = Build.MODEL

        var countryCode: String? = null
        // The geocoder lookup runs only when isDiggActive is set and getConnection returns a
        // location. It asks for at most one address and takes the country code of the first
        // non-null entry.
        if (holder.isDiggActive) {
            val location = holder.getConnection()
            if (location != null) {
                // Each caught lookup failure is ignored and leaves countryCode null, which sends
                // control to the fallback below.
                try {
                    if (Geocoder.isPresent()) {
                        val addresses = holder.getDeviceInteractor()
                            .getFromLocation(location.latitude, location.longitude, 1)
                        if (addresses != null) {
                            for (address in addresses) {
                                if (address != null) {
                                    countryCode = address.countryCode
                                    break
                                }
                            }
                        }
                    }
                } catch (e: IOException) {
                } catch (e: NullPointerException) {
                } catch (e: NoSuchMethodError) {
                } catch (e: IllegalArgumentException) {
                } catch (e: IllegalStateException) {
                }
            }
        }
        // Falls back to the network country, then to the default locale.
        if (CoverBoxContent.isEmpty(countryCode)) {
            countryCode = try {
                val telephony = (holder.applicationConfig as Context).getSystemService("phone") as TelephonyManager
                // CDMA phones skip the network country and go straight to the default locale.
                // Elsewhere an ISO code such as "us" becomes "US"; uppercasing with Locale.US
                // keeps the result independent of the device locale.
                if (telephony.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                    telephony.networkCountryIso?.uppercase(Locale.US)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
            if (CoverBoxContent.isEmpty(countryCode)) {
                countryCode = Locale.getDefault().country
            }
        }
        this.countryCode = countryCode
        // The language always comes from the default locale, however the country was found.
        language = Locale.getDefault().language

        var playServicesAvailable = false
        try {
            // Reading the version code fails early when the library is missing.
            val versionCode = x5.i.e
            // Only a result of exactly 0 marks Play Services as available; null or any other value
            // leaves the flag false.
            val result = x5.i::class.java
                .getMethod("isGooglePlayServicesAvailable", Context::class.java)
                .invoke(null, holder.applicationConfig as Context) as Int?
            playServicesAvailable = result != null && result == 0
        } catch (e: NoClassDefFoundError) {
            CheckoutError.instance.warn("df.a", "Google Play Services Util not found!")
        } catch (e: ClassNotFoundException) {
            CheckoutError.instance.warn("df.a", "Google Play Services Util not found!")
        } catch (e: NoSuchMethodException) {
            CheckoutError.instance.warn("df.a", "Google Play Services not available")
        } catch (e: InvocationTargetException) {
            CheckoutError.instance.warn("df.a", "Google Play Services not available")
        } catch (e: IllegalAccessException) {
            CheckoutError.instance.warn("df.a", "Google Play Services not available")
        } catch (e: Exception) {
            // Every other failure is logged with its text, and the flag still stays false.
            CheckoutError.instance.warn("df.a", "Error when checking for Google Play Services: $e")
        }
        this.playServicesAvailable = playServicesAvailable

        var appSetId: String? = null
        try {
            val client = AppSet::class.java
                .getMethod("getClient", Context::class.java)
                .invoke(null, holder.applicationConfig as Context)
            val task = client.javaClass.getMethod("getAppSetInfo").invoke(client)
            // Tasks.await blocks until the app set task finishes and throws when called on the
            // main thread. That error arrives wrapped as InvocationTargetException and only
            // produces a warning. Because the advertising id lookup above blocks as well, this
            // constructor belongs on a background thread.
            val info = Tasks::class.java.getMethod("await", Task::class.java).invoke(null, task)
            appSetId = info.javaClass.getMethod("getId").invoke(info) as String?
        } catch (e: ClassNotFoundException) {
            CheckoutError.instance.warn("df.a", "Google Play Services SDK not found for app set id!")
        } catch (e: InvocationTargetException) {
            CheckoutError.instance.warn("df.a", "Google Play Services not available for app set id")
        } catch (e: Exception) {
            CheckoutError.instance.error(
                "df.a",
                "Encountered an error connecting to Google Play Services for app set id",
                e
            )
        }
        // outBytes holds the app set id, or null when any reflective step failed.
        outBytes = appSetId
    }

    /**
     * Stores the form setup as given. The factory goes into advertisingId and amountObserver into
     * countryCode, which are the slots buildParams reads them back from.
     */
    constructor(
        cardAccountRangeRepositoryFactory: CardAccountRangeRepositoryFactory,
        amountObserver: AmountObserver?,
        cardRules: FormSettings?,
        createValue: Function1<*, *>?,
        conversionRate: PaymentRequest?,
        isEmitable: CardInput?,
        recipientRepository: ExtraParams?,
        carrier: UiStateIdle?,
        limitAdTracking: Boolean,
        fieldConfig: FieldConfig?,
        playServicesAvailable: Boolean,
        language: Boolean?,
        outBytes: ProductConverters?,
        componentHolder: EventReporter?
    ) {
        advertisingId = cardAccountRangeRepositoryFactory
        countryCode = amountObserver
        this.cardRules = cardRules
        this.createValue = createValue
        this.conversionRate = conversionRate
        this.isEmitable = isEmitable
        this.recipientRepository = recipientRepository
        this.carrier = carrier
        this.limitAdTracking = limitAdTracking
        this.fieldConfig = fieldConfig
        this.playServicesAvailable = playServicesAvailable
        this.language = language
        this.outBytes = outBytes
        this.componentHolder = componentHolder
    }

    /**
     * Shorthand for a form with only a factory, a callback and product converters; every other
     * field is null or false.
     */
    constructor(
        factory: CardAccountRangeRepositoryFactory,
        function: Function1<*, *>?,
        products: ProductConverters?
    ) : this(factory, null, null, function, null, null, null, null, false, null, false, null, products, null)

    /**
     * Builds the ImpressionRecord for one field value by merging billing details, flattened
     * request params and extras into one value map. It then adds shipping values and whether card
     * input has been entered; enabled is passed straight through.
     */
    fun buildParams(fieldValue: FieldValue, enabled: Boolean): ImpressionRecord {
        // Starts empty and is also used as the request map when there is no PaymentRequest.
        var extraValues: Map<FieldIdentifier, String?> = emptyMap()
        val paymentRequest = conversionRate as PaymentRequest?
        val requestValues: Map<FieldIdentifier, String?>
        if (paymentRequest != null) {
            val values = LinkedHashMap<FieldIdentifier, String?>()
            // Flattening into a LinkedHashMap keeps the entries in the order ParamFlattener adds
            // them.
            ParamFlattener.flatten(paymentRequest.toParamMap(), "", values)
            requestValues = values
        } else {
            requestValues = extraValues
        }
        val extraParams = recipientRepository as ExtraParams?
        if (extraParams != null) {
            // Each flattened key keeps its v1 and ignoreField values and only gets a new third
            // argument.
            val values = LinkedHashMap<FieldIdentifier, String?>()
            ParamFlattener.flatten(extraParams.toParamMap(), "", values)
            // Every extra value is sent to the extras destination.
            extraValues = values.mapKeys { entry ->
                FieldIdentifier(entry.key.v1, entry.key.ignoreField, QuickDonateData.Extras)
            }
        }
        val billingDetails = fieldValue.billingDetails
        // In each sum the right-hand map wins on equal keys, so request params replace billing
        // values and extras replace both. Missing billing details still produce their keys, with
        // null values.
        val values = mapOf(
            FieldIdentifier.Name to billingDetails?.name,
            FieldIdentifier.Email to billingDetails?.mergedElement,
            FieldIdentifier.Phone to billingDetails?.phone,
            FieldIdentifier.Line1 to billingDetails?.isTransmitTypeVisible?.line1,
            FieldIdentifier.Line2 to billingDetails?.isTransmitTypeVisible?.line2,
            FieldIdentifier.Country to billingDetails?.isTransmitTypeVisible?.city,
            FieldIdentifier.State to billingDetails?.isTransmitTypeVisible?.state,
            FieldIdentifier.Country to billingDetails?.isTransmitTypeVisible?.country,
            FieldIdentifier.PostalCode to billingDetails?.isTransmitTypeVisible?.postalCode
        ) + requestValues + extraValues
        val type = fieldValue.type
        // Shipping values are built only when the field value has a type; otherwise null is passed
        // on.
        val shippingValues = if (type != null) ShippingValues.toFormValues(type, billingDetails) else null
        var hasCardInput = false
        val cardInput = isEmitable as CardInput?
        if (cardInput != null) {
            // hasCardInput is true only when a card input exists and its state is known and not
            // Blank; a null state counts as no input.
            val state = CardInputStates.stateOf(cardInput)
            if (state != null && state != InputState.Blank) {
                hasCardInput = true
            }
        }
        // These casts expect the types the form constructors store. On an instance from the device
        // constructor, advertisingId is a string or null, so the first cast throws.
        return ImpressionRecord(
            advertisingId as CardAccountRangeRepositoryFactory,
            countryCode as AmountObserver?,
            values,
            carrier as UiStateIdle?,
            shippingValues,
            hasCardInput,
            fieldValue.title,
            fieldValue.style,
            fieldValue.colorSet,
            enabled,
            createValue as Function1<*, *>?,
            fieldValue.formContext,
            fieldValue.formCallbacks,
            limitAdTracking,
            fieldConfig as FieldConfig?,
            cardRules as FormSettings?,
            playServicesAvailable,
            language as Boolean?,
            outBytes as ProductConverters?,
            componentHolder as EventReporter?
        )
    }
}

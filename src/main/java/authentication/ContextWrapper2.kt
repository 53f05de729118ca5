/*
 * Serves several separate roles from one class, and the constructor used decides what target holds
 * and which methods can run. Consent-source EnumMaps come from the copy constructor or any variant
 * other than 8 in the variant-only constructor, and setConsentStatus, setConsentStatusFromCode and
 * toString read and write them. Variant 8 holds a ConcurrentHashMap that getCachedValue reads. A
 * MeasurementHub target backs logEvent, a MeasurementRuntime target backs the deferred deep link
 * callback, and an AuthContextData target backs the authentication context properties. Only the
 * casts tie a method to a kind of target, so callers must pair each method with the right
 * construction.
 */
package authentication

import android.app.BroadcastOptions
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.paypal.android.platform.authsdk.authinterface.AuthenticationContext
import com.paypal.android.platform.authsdk.authinterface.AuthenticationPrompt
import com.paypal.android.platform.authsdk.authinterface.AuthenticationState
import com.paypal.android.platform.authsdk.authinterface.FlowContext
import common.Component
import compat.BroadcastCompat
import config.ConfigReader
import confirmation.ConfirmationSource
import kotlinx.serialization.descriptors.SerialDescriptor
import logging.AppLogger
import measurement.ConsentSource
import measurement.ConsentType
import measurement.EventListener
import measurement.LogEventTask
import measurement.MeasurementHub
import measurement.MeasurementRuntime
import measurement.NetworkResponseCallback
import model.PaymentMethod
import model.SetupIntentState
import org.json.JSONException
import org.json.JSONObject
import schema.SchemaKey
import settings.SettingsScope
import java.io.IOException
import java.util.EnumMap
import java.util.concurrent.ConcurrentHashMap

class ContextWrapper2 : AuthenticationContext, EventListener, NetworkResponseCallback, Component {
    /**
     * Records which constructor built the instance. Only toString consults it, and only the value
     * 2 changes its output.
     */
    @JvmField
    val variant: Int

    /**
     * Holds the object that every method casts to. Its runtime type depends on the constructor, so
     * calling a method on the wrong kind of instance fails with ClassCastException.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, variant: Int) {
        this.variant = variant
        this.target = target
    }

    /**
     * Variant 8 gets an empty ConcurrentHashMap with initial capacity 16 for getCachedValue. Every
     * other value gets an empty consent EnumMap.
     */
    constructor(variant: Int) {
        this.variant = variant
        val value: Any
        if (variant != 8) {
            value = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        } else {
            value = ConcurrentHashMap<Any, Any>(16)
        }
        this.target = value
    }

    constructor(hub: MeasurementHub) {
        this.variant = 4
        this.target = hub
    }

    /**
     * Copies the entries, so later setConsentStatus calls change this instance's map and not the
     * caller's, and changes to the caller's map do not reach this one.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) {
        this.variant = 2
        val copy = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        copy.putAll(map)
        this.target = copy
    }

    constructor(scope: SettingsScope?, reader: ConfigReader?, fallbackScope: SettingsScope?, defaultValues: Map<*, *>) {
        this.variant = 6
        this.target = defaultValues
    }

    constructor(source: ConfirmationSource?, logger: AppLogger) {
        this.variant = 1
        this.target = source
    }

    /**
     * A null or empty appId drops the event, and an error is logged only when the hub has a
     * runtime. Otherwise a LogEventTask is posted to the hub's scheduler, so the event is logged
     * later, not in this call.
     */
    override fun logEvent(bundle: Bundle?, appId: String?, eventName: String?) {
        val hub = target as MeasurementHub
        if (TextUtils.isEmpty(appId)) {
            val runtime = hub.runtime
            if (runtime != null) {
                val log = runtime.log
                MeasurementRuntime.requireInitialized(log)
                log.error.logArg(eventName, "AppId not known when logging event")
            }
            return
        }
        hub.scheduler().post(LogEventTask(this, appId, eventName, bundle))
    }

    /**
     * Treats 200, 204 and 304 as answered. Any other code, for example 404, logs a warning and
     * stops. An answered response that still carries an exception ends in the same warning at the
     * bottom.
     */
    override fun onDeferredDeepLinkResponse(responseCode: Int, exception: IOException?, body: ByteArray?) {
        val runtime = target as MeasurementRuntime
        val log = runtime.log
        if (responseCode != 200 && responseCode != 204) {
            if (responseCode != 304) {
                MeasurementRuntime.requireInitialized(log)
                log.warning.logTwoArgs(responseCode, "Network Request for Deferred Deep Link failed. response, exception", exception)
                return
            }
        }
        if (exception == null) {
            // The retrieved flag is set before the body is examined, so an empty, unparseable or
            // link-less body still counts as retrieved.
            val prefs = runtime.prefs
            MeasurementRuntime.requireComponent(prefs)
            prefs.deepLinkRetrieved.set(true)
            if (body != null && body.isNotEmpty()) {
                val json = try {
                    JSONObject(String(body))
                } catch (e: JSONException) {
                    MeasurementRuntime.requireInitialized(log)
                    log.error.logArg(e, "Failed to parse the Deferred Deep Link response. exception")
                    return
                }
                val deepLink = json.optString("deeplink", "")
                if (TextUtils.isEmpty(deepLink)) {
                    MeasurementRuntime.requireInitialized(log)
                    log.debug.log("Deferred Deep Link is empty.")
                    return
                }
                val gclid = json.optString("gclid", "")
                val gbraid = json.optString("gbraid", "")
                val adSource = json.optString("gad_source", "")
                // Missing fields default to empty strings and a 0.0 timestamp.
                val timestamp = json.optDouble("timestamp", 0.0)
                val bundle = Bundle()
                val linkValidator = runtime.linkValidator
                MeasurementRuntime.requireComponent(linkValidator)
                val validatorRuntime = linkValidator.c_3 as MeasurementRuntime
                if (!TextUtils.isEmpty(deepLink)) {
                    // The link is accepted only if at least one activity can handle a VIEW intent
                    // for its URI. With no match, control falls through to the validation warning
                    // below.
                    val context = validatorRuntime.context
                    val activities = context.packageManager
                        .queryIntentActivities(Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0)
                    if (activities != null && !activities.isEmpty()) {
                        // gbraid and gad_source are added only when non-empty, but gclid is always
                        // put, possibly as an empty string.
                        if (!TextUtils.isEmpty(gbraid)) {
                            bundle.putString("gbraid", gbraid)
                        }
                        if (!TextUtils.isEmpty(adSource)) {
                            bundle.putString("gad_source", adSource)
                        }
                        bundle.putString("gclid", gclid)
                        bundle.putString("_cis", "ddp")
                        // The campaign event is logged with origin auto before the link is
                        // persisted, so it is sent even if saving the link fails.
                        runtime.events.logEventInternal(bundle, "auto", "_cmp")
                        if (!TextUtils.isEmpty(deepLink)) {
                            try {
                                val editor = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit()
                                editor.putString("deeplink", deepLink)
                                // The double timestamp is stored as its raw IEEE bits in a long,
                                // so a reader must convert it back with Double.fromBits.
                                editor.putLong("timestamp", timestamp.toRawBits())
                                // commit writes synchronously. If it reports failure, no broadcast
                                // is sent.
                                if (!editor.commit()) {
                                    return
                                }
                            } catch (e: RuntimeException) {
                                val validatorLog = validatorRuntime.log
                                MeasurementRuntime.requireInitialized(validatorLog)
                                validatorLog.error.logArg(e, "Failed to persist Deferred Deep Link. exception")
                                return
                            }
                            val intent = Intent("android.google.analytics.action.DEEPLINK_ACTION")
                            val broadcastContext = validatorRuntime.context
                            // Below API 34 a plain broadcast is sent. From 34 on, the broadcast
                            // goes through BroadcastCompat with a configured BroadcastOptions
                            // bundle.
                            if (Build.VERSION.SDK_INT < 34) {
                                broadcastContext.sendBroadcast(intent)
                                return
                            }
                            BroadcastCompat.sendBroadcast(
                                broadcastContext,
                                intent,
                                BroadcastCompat.configure(BroadcastOptions.makeBasic()).toBundle()
                            )
                        }
                        return
                    }
                }
                MeasurementRuntime.requireInitialized(log)
                log.warning.logThreeArgs("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink)
                return
            }
            MeasurementRuntime.requireInitialized(log)
            log.debug.log("Deferred Deep Link response empty.")
            return
        }
        MeasurementRuntime.requireInitialized(log)
        log.warning.logTwoArgs(responseCode, "Network Request for Deferred Deep Link failed. response, exception", exception)
    }

    @Suppress("UNCHECKED_CAST")
    fun getCachedValue(descriptor: SerialDescriptor, key: SchemaKey?): Any? {
        val map = (target as ConcurrentHashMap<Any, Any>)[descriptor] as Map<Any?, Any?>?
        return map?.get(key)
    }

    suspend fun prepareConfirmation(state: SetupIntentState, paymentMethod: PaymentMethod): Nothing {
        val resolved = (target as ConfirmationSource?)!!.fetch()
        // The resolved value can never be of the expected type, so only null passes.
        if (resolved != null) {
            throw ClassCastException()
        }
        val paymentMethodId = paymentMethod.id
        throw NullPointerException()
    }

    @Suppress("UNCHECKED_CAST")
    fun setConsentStatusFromCode(type: ConsentType, code: Int) {
        val source: ConsentSource
        if (code == -30) {
            source = ConsentSource.TCF
        } else if (code != -20) {
            if (code != -10) {
                if (code == 0) {
                    source = ConsentSource.API
                } else if (code != 30) {
                    source = ConsentSource.UNSET
                } else {
                    source = ConsentSource.INITIALIZATION
                }
            } else {
                source = ConsentSource.MANIFEST
            }
        } else {
            source = ConsentSource.API
        }
        (target as EnumMap<ConsentType, ConsentSource>)[type] = source
    }

    @Suppress("UNCHECKED_CAST")
    fun setConsentStatus(type: ConsentType, source: ConsentSource?) {
        (target as EnumMap<ConsentType, ConsentSource?>)[type] = source
    }

    override val authState: AuthenticationState
        get() {
            // Any state other than LoggedIn is reported as Remembered.
            val state = (target as AuthContextData).authState
            return if (state == LoginState.LoggedIn) {
                AuthenticationState.LoggedIn
            } else {
                AuthenticationState.Remembered
            }
        }

    override val flowContext: FlowContext?
        get() = null

    /**
     * Uses the string form of the AuthFlow as the flow name.
     */
    override val flowName: String
        get() = (target as AuthContextData).flowName.toString()

    override val loginPrompt: AuthenticationPrompt
        get() = AuthenticationPrompt.Login

    override val publicCredential: String?
        get() = (target as AuthContextData).publicCredential

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
        // Only variant 2 renders consents. Other variants, including a variant-only instance that
        // holds an EnumMap, fall back to the default toString.
        if (variant != 2) {
            return super.toString()
        }

        // The output is "1" followed by one code per ConsentType in declaration order. For
        // example, with three types and none set, it is "1" followed by UNSET's code three times.
        val sb = StringBuilder("1")
        for (type in ConsentType.values()) {
            var source = (target as EnumMap<ConsentType, ConsentSource?>)[type]
            if (source == null) {
                source = ConsentSource.UNSET
            }
            sb.append(source.code())
        }
        return sb.toString()
    }
}

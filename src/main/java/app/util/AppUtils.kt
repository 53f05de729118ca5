/*
 * Collects static helpers on the companion of an abstract component whose toString hands off to
 * describe(). The longest path, sendPropertyLog, reads stored properties and skips data that is
 * unchanged and was sent within a day. Otherwise it records the new data and send time, then
 * delivers the log either by a content-provider insert or through SenderHelpers, depending on
 * DeliveryConfig.mode. The insert path uses addCommonValues, isOldServiceVersion and
 * getTimeZoneOffsetMinutes. The other helpers build serialization descriptors under one blank-name
 * rule, fill %s templates through lenientToString, pick future-usage settings, compose a removal
 * dialog and start attestation. Shared mutable state lives in sender and in
 * sharedSessionRepository, which ensureSharedSession sets before first use.
 */
package app.util

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import attestation.AttestationRegistry
import attestation.MechanismState
import attesters.AttesterFactory
import async.ContextRunner
import callbacks.Listener
import catalog.Item
import collections.ArrayLists
import collections.EmptyItems
import collections.Lists
import collections.Maps
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.samsung.context.sdk.samsunganalytics.internal.sender.a_2
import com.samsung.context.sdk.samsunganalytics.internal.sender.b_2
import com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import config.PropertyConfig
import confirmation.ConfirmationOption
import confirmation.CustomerSaveOption
import confirmation.NoSaveOption
import confirmation.UsageOption
import consent.AgreementChecker
import content.Section
import core.Component
import delivery.DeliveryConfig
import kotlinx.serialization.descriptors.SerialDescriptor
import descriptors.DescriptorBuilder
import descriptors.DescriptorImpl
import descriptors.Kinds
import descriptors.ScalarKind
import descriptors.WrappedDescriptor
import device.ServiceInfo
import dialogs.Dialogs
import dispatch.Dispatcher
import format.Delimiter
import imaging.DefaultFactory
import imaging.LazyInit
import imaging.Loader
import imaging.LoaderConfig
import imaging.Registry
import kinds.Kind
import lang.Outcome
import lang.Tuple
import language.LanguageSettings
import loading.LoadBlock
import mappings.PaymentMethodTypeMapping
import paymentmodels.FutureUsage
import paymentmodels.LinkedBankDetails
import paymentmodels.LinkedCardDetails
import app.support.Payload
import app.support.PlainWrapper
import app.support.SerializableWrapper
import payments.SavedPaymentMethod
import predicate.Predicate
import prefs.PropertyMaps
import results.AttestationCallback
import saving.SaveRequest
import serial.NameChecker
import serial.ScalarDescriptor
import sessions.SessionsComponent
import sessions.SessionsComponentImpl
import sessions.SharedSessionRepository
import shared.SharedUtils
import strings.ResolvableText
import strings.StaticText
import strings.Texts
import text.StringChecks
import tracking.EventLogger
import tracking.VideoAction
import types.ClassModel
import typing.SubstitutionMap
import app.store.model.TextResolver
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Base component whose toString uses describe() through the mode field; subclasses supply
 * describe().
 */
abstract class AppUtils : Component {

    /**
     * Set to 2 and not open, so subclasses cannot change it; toString compares it against 2.
     */
    @JvmField
    val mode: Int = 2


    /**
     * With mode fixed at 2, this returns describe(); the inherited string is reached only for
     * other mode values.
     */
    override fun toString(): String {
        when (mode) {
            2 -> {
                return describe()
            }

            else -> {
                return super.toString()
            }
        }
    }

    abstract fun describe(): String

    companion object {
        @JvmStatic
        fun wrapForSerialization(payload: Payload): Payload {
            // Already-wrapped payloads come back unchanged, so a payload is never wrapped twice.
            // Others go into SerializableWrapper when they implement Serializable, otherwise into
            // PlainWrapper.
            return if (payload is SerializableWrapper || payload is PlainWrapper) {
                payload
            } else if (payload is Serializable) {
                SerializableWrapper(payload)
            } else {
                PlainWrapper(payload)
            }
        }

        /**
         * Loads the shared session repository if needed and refreshes it while it is active.
         */
        @JvmStatic
        fun ensureSharedSession() {
            try {
                // The repository is fetched from the default FirebaseApp's sessions component only
                // while the field is unset. A failure here, such as Firebase not being initialised
                // or an unexpected component type, is swallowed by the catch below and leaves the
                // field unset for the next call.
                if (!::sharedSessionRepository.isInitialized) {
                    sharedSessionRepository =
                        (FirebaseApp.getInstance().get(SessionsComponent::class.java) as SessionsComponentImpl)
                            .repositoryProvider.get() as SharedSessionRepository
                }
                val repository = sharedSessionRepository
                // Refresh runs only on an active repository; an inactive one is left as is.
                if (repository.isActive) {
                    repository.refresh()
                }
            } catch (ignored: Exception) {
            }
        }

        /**
         * Merges the predicates stored under [keys] into [existingPredicate], or builds
         * a predicate from them when [existingPredicate] is null.
         *
         * @param existingPredicate The predicate to merge into. Might be null.
         * @param keys              The keys used to look up the predicates to merge.
         * @param hotPredicates     The predicates being merged, by key.
         * @return The merged predicate.
         */
        @JvmStatic
        fun mergeByKeys(
            existingPredicate: Predicate?,
            keys: Array<String>?,
            hotPredicates: Map<String, Predicate?>
        ): Predicate? {
            // With no predicate to merge into, null keys give null. One key returns the looked-up
            // predicate itself, or null if it is absent. Two or more keys build a fresh Predicate
            // from every lookup. An empty keys array falls through to the final return, which
            // yields null here.
            if (existingPredicate == null) {
                if (keys == null) {
                    return null
                } else if (keys.size == 1) {
                    return hotPredicates[keys[0]]
                } else if (keys.size > 1) {
                    val merged = Predicate()
                    for (key in keys) {
                        merged.merge(hotPredicates[key])
                    }
                    return merged
                }
            } else {
                // The given predicate is changed in place and returned. For keys ["a","b"] it
                // receives merge(hot["a"]) and then merge(hot["b"]); null or empty keys return it
                // untouched.
                val predicate: Predicate = existingPredicate
                if (keys != null && keys.size == 1) {
                    predicate.merge(hotPredicates[keys[0]])
                    return predicate
                } else if (keys != null && keys.size > 1) {
                    for (key in keys) {
                        predicate.merge(hotPredicates[key])
                    }
                }
            }
            return existingPredicate
        }

        const val STATE_IDLE: Int = 0
        const val KIND_NONE: Int = 0

        @JvmField
        var sender: a_2? = null

        const val LEVEL_NONE: Int = 0
        const val MODE_NONE: Int = 0

        lateinit var sharedSessionRepository: SharedSessionRepository

        /**
         * Runs the load block for [item] and [section] on [dispatcher] and returns its value.
         */
        @JvmStatic
        suspend fun awaitResult(
            dispatcher: Dispatcher,
            section: Section,
            item: Item
        ): Any? {
            // The third LoadBlock argument is passed as null.
            val loadBlock = LoadBlock(item, section, null)
            // Suspends until the block finishes on the given dispatcher. The result must be an
            // Outcome, or the cast below throws ClassCastException.
            val loadResult = ContextRunner.runIn(dispatcher, loadBlock)
            return (loadResult as Outcome).value
        }

        /**
         * Sends the stored application properties as a property log.
         */
        @JvmStatic
        fun sendPropertyLog(context: Context, config: PropertyConfig) {
            // Every return below ends this trace section first, so begin and end stay paired on
            // each return path.
            Trace.beginSection("PropertyLogSender sendLog")
            val agree = (config.agreement as AgreementChecker).isAgreed()
            // Without agreement, sending stops only when the service's version code is below this
            // fixed threshold. Newer services continue, and the insert path then records agree as
            // 0.
            if (ServiceInfo.getVersionCode(context) < 710000000 && !agree) {
                SenderHelpers.a("user do not agree Property")
                Trace.endSection()
                return
            }

            // Every entry of the SAProperties preferences goes into the log; an empty or missing
            // store only logs that there is nothing to send.
            val data: MutableMap<String, *>? =
                context.getSharedPreferences("SAProperties", Context.MODE_PRIVATE)
                    .all
            if (data != null && !data.isEmpty()) {
                // The properties are flattened with the two-depth delimiter. The result is sent as
                // cp, and a value derived from it is kept to detect changes between calls.
                val cp =
                    LogUtils.encodeKeyValues(PropertyMaps.toStringMap(data), Delimiter.TWO_DEPTH)
                val curValue = com.bumptech.glide.f.D(cp)
                val prevValue = context.getSharedPreferences(
                    "SamsungAnalyticsPrefs",
                    Context.MODE_PRIVATE
                )
                    .getString("property_data", "")
                val lastSendTime = context.getSharedPreferences(
                    "SamsungAnalyticsPrefs",
                    Context.MODE_PRIVATE
                )
                    .getLong("property_sent_date", 0)
                // Skips only when both conditions hold: the derived value equals the one stored
                // last time, and the last send was less than a day ago. With no stored send time
                // the default 0 counts as old, so the log goes out.
                if (prevValue == curValue && !isOlderThanDays(1, lastSendTime)) {
                    SenderHelpers.a("do not send property < 1day")
                    Trace.endSection()
                    return
                }
                // The new value and send time are stored before delivery is attempted, so the next
                // call's one-day check counts this attempt whatever its result.
                context.getSharedPreferences(
                    "SamsungAnalyticsPrefs",
                    Context.MODE_PRIVATE
                ).edit()
                    .putString("property_data", curValue).apply()
                context.getSharedPreferences(
                    "SamsungAnalyticsPrefs",
                    Context.MODE_PRIVATE
                ).edit()
                    .putLong("property_sent_date", System.currentTimeMillis())
                    .apply()
                SenderHelpers.e("update property, send it")
                SenderHelpers.e("Send Property Log")
                // ts carries the send time as millisecond text, t is fixed to pp, and cp carries
                // the encoded properties.
                val logData: MutableMap<String?, String?> =
                    HashMap<String?, String?>()
                val timeStamp = System.currentTimeMillis().toString()
                logData["ts"] = timeStamp
                logData["t"] = "pp"
                logData["cp"] = cp

                val status: Int
                // Mode 3 and above inserts through the content provider and adds the version and
                // time-zone fields. Lower modes hand the map to the client from SenderHelpers.L.
                if (DeliveryConfig.mode >= 3) {
                    logData["v"] = "6.05.071"
                    logData["tz"] = getTimeZoneOffsetMinutes().toString()

                    // The content-provider record holds the log map as body, encoded with the
                    // one-depth delimiter, beside metadata columns that include the agreement flag
                    // as 1 or 0.
                    val values = ContentValues()
                    values.put("tcType", 0)
                    values.put("tid", "YOUR_TRACKING_ID")
                    values.put(
                        "logType",
                        b_2.UIX.getAbbrev()
                    )
                    values.put("timeStamp", timeStamp)
                    values.put("agree", if (agree) 1 else 0)
                    values.put("body", LogUtils.encodeKeyValues(logData, Delimiter.ONE_DEPTH))
                    // Services that isOldServiceVersion reports as old get neither the app common
                    // values nor the networkType column.
                    if (!isOldServiceVersion(context)) {
                        addCommonValues(context, values, config)
                    }
                    if (!isOldServiceVersion(context)) {
                        values.put("networkType", -1)
                    }
                    var uri: Uri? = null
                    // An IllegalArgumentException from the insert is logged and leaves uri null,
                    // which then ends the send as a failure.
                    try {
                        uri = context.getContentResolver().insert(
                            Uri.parse("content://com.sec.android.log.diagmonagent.sa/log"),
                            values
                        )
                    } catch (e: IllegalArgumentException) {
                        SenderHelpers.W("failed to send properties" + e.message)
                    }
                    if (uri == null) {
                        SenderHelpers.a("Property send fail")
                        Trace.endSection()
                        return
                    }
                    // The status is parsed as an integer from the last path segment of the URI
                    // returned by the insert.
                    status = Integer.parseInt(uri.getLastPathSegment())
                } else {
                    status = SenderHelpers.L(context, DeliveryConfig.mode, config).h(logData)
                }
                SenderHelpers.e("Send Property Log Result = $status")
                Trace.endSection()
            } else {
                SenderHelpers.b("PropertyLogBuildClient", "No Property log")
                Trace.endSection()
            }
        }


        /**
         * Creates a [Tuple] with the given two objects.
         * @param   <T1> the type of the first element
         * @param   <T2> the type of the second element
         * @param   first   First element.
         * @param   second  Second element.
         */
        @JvmStatic
        fun <T1, T2> pairOf(first: T1, second: T2): Tuple<T1, T2> {
            return Tuple<T1, T2>(first, second)
        }


        /**
         * Convert a 32-bit integer to a byte array.
         */
        @JvmStatic
        fun intToBytes(i: Int): ByteArray {
            // Big-endian order puts the most significant byte first: 0x01020304 gives [1, 2, 3,
            // 4], and -1 gives four bytes of -1. The first byte needs no mask because ushr 24
            // leaves only eight bits.
            return byteArrayOf(
                (i ushr 24).toByte(),
                (i ushr 16 and 0xFF).toByte(),
                (i ushr 8 and 0xFF).toByte(),
                (i and 0xFF).toByte()
            )
        }


        /**
         * Replaces each %s in order with lenientToString of the next argument; other % sequences
         * stay as plain text. Trace for template "a %s b" with args (1, 2): the %s at index 2
         * yields "a 1", no %s follows index 4, " b" is copied, and the leftover 2 is added as "
         * [2]", giving "a 1 b [2]". With fewer args than placeholders, the unused %s stay literal.
         */
        @JvmStatic
        fun formatPlaceholders(template: String, vararg args: Any?): String {
            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(template.length + 16 * args.size)
            var templateStart = 0
            var i = 0
            while (i < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(lenientToString(args[i]))
                templateStart = placeholderStart + 2
                i++
            }
            // Everything after the last used placeholder, including any unused %s, is copied
            // unchanged.
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                // The separator starts as " [" and becomes ", " after the first extra. Args (1, 2,
                // 3) on a template without %s therefore end in " [1, 2, 3]".
                var separator = " ["
                while (i < args.size) {
                    builder.append(separator)
                    builder.append(lenientToString(args[i]))
                    i++
                    separator = ", "
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /**
         * Returns the same as `String.valueOf(arg)`, unless `arg.toString()` throws, in
         * which case we return a placeholder value instead of propagating the exception.
         */
        @JvmStatic
        fun lenientToString(arg: Any?): String {
            // Null is rendered as the text null, without calling toString.
            if (arg == null) {
                return "null"
            }
            try {
                return arg.toString()
            } catch (e: java.lang.Exception) {
                // Default toString() behavior - see Object.toString()
                val objectToString: String
                // Builds the default Object form (class name, @, identity hash in hex) without
                // calling the failing toString again.
                objectToString = (arg.javaClass.getName()
                        + '@'.toString() + Integer.toHexString(System.identityHashCode(arg)))

                Logger.getLogger("com.google.common.base.Strings").logp(
                    Level.WARNING,
                    "com.google.common.base.Strings",
                    "lenientToString",
                    "Exception during lenientFormat for " + objectToString,
                    e
                )
                // The result names both the object and the exception class, e.g. <com.x.Foo@1a2b
                // threw java.lang.IllegalStateException>.
                return "<" + objectToString + " threw " + e.javaClass.getName() + ">"
            }
        }

        /**
         * Creates a descriptor for a primitive kind named according to the given [serialName].
         */
        @JvmStatic
        fun createPrimitiveDescriptor(serialName: String, kind: ScalarKind): ScalarDescriptor {
            // A blank name fails with IllegalArgumentException before NameChecker sees it.
            require(!StringChecks.isBlank(serialName)) { "Blank serial names are prohibited" }
            NameChecker.check(serialName)
            return ScalarDescriptor(serialName, kind)
        }


        /**
         * Title and description both follow the payment method type, which TYPE_CASES maps by enum
         * ordinal to a case id; a null type becomes -1 and lands in the empty-text branch. A
         * non-null message replaces the generated description. The confirm and dismiss labels come
         * from string resources and go, with both listeners, to Dialogs.SimpleDialog.
         */
        @Composable
        @JvmStatic
        fun RemovePaymentMethodDialogUI(
            paymentMethod: SavedPaymentMethod,
            message: String?,
            onConfirmListener: Listener,
            onDismissListener: Listener
        ) {
            val method = paymentMethod.paymentMethod
            val code = method.type
            // Case ids: 1 picks bank or card wording by isBankAccount, 2 decides by the class of
            // the linked details, and 3 and 4 use the bank-account wording. Any other id yields
            // empty text.
            val id = if (code == null) -1 else PaymentMethodTypeMapping.TYPE_CASES[code.ordinal]
            val locale = EmptyItems.INSTANCE
            val details = method.linkedDetails
            val titleText: ResolvableText = when (id) {
                1 -> if ((method.isBankAccount())) Texts.resource(
                    R.string.stripe_paymentsheet_remove_bank_account_question_title,
                    arrayOfNulls<Any>(0),
                    locale
                ) else Texts.resource(
                    R.string.stripe_paymentsheet_remove_card_title,
                    arrayOfNulls<Any>(0),
                    locale
                )

                // For case 2, missing linked details give an empty title, and details that are
                // neither bank nor card throw NoWhenBranchMatchedException.
                2 -> when (details) {
                    is LinkedBankDetails -> Texts.resource(
                        R.string.stripe_paymentsheet_remove_bank_account_question_title,
                        arrayOfNulls<Any>(0),
                        locale
                    )

                    is LinkedCardDetails -> Texts.resource(
                        R.string.stripe_paymentsheet_remove_card_title,
                        arrayOfNulls<Any>(0),
                        locale
                    )

                    null -> StaticText("", ArrayLists.toList(arrayOfNulls<Any>(0)))
                    else -> throw NoWhenBranchMatchedException()
                }

                3, 4 -> Texts.resource(
                    R.string.stripe_paymentsheet_remove_bank_account_question_title,
                    arrayOfNulls<Any>(0),
                    locale
                )

                else -> StaticText("", ArrayLists.toList(arrayOfNulls<Any>(0)))
            }
            val dialogTitle = TextResolver.resolve(titleText)
            // The type lookup is repeated here with the same mapping, so the description follows
            // the same case id as the title.
            val description: String = if (message == null) {
                val code2 = method.type
                val id2 = if (code2 == null) -1 else PaymentMethodTypeMapping.TYPE_CASES[code2.ordinal]
                val descriptionText: ResolvableText = when (id2) {
                    // Descriptions fill the last-four-digits resources. Case 1 bank uses
                    // lastDigits() of the linked details, and case 1 card uses the brand name and
                    // the card's last4. Case 3 uses the bank account's last4 and case 4 the debit
                    // account's last4. A null source passes null as the format argument.
                    1 -> if ((method.isBankAccount())) Texts.resource(
                        R.string.stripe_bank_account_with_last_4,
                        arrayOf<Any?>(details?.lastDigits()),
                        locale
                    ) else Texts.resource(
                        R.string.stripe_card_with_last_4,
                        arrayOf<Any?>(
                            paymentMethod.brandName(),
                            method.card?.last4
                        ), locale
                    )

                    2 -> when (details) {
                        is LinkedBankDetails -> Texts.resource(
                            R.string.stripe_bank_account_with_last_4,
                            arrayOf<Any?>(details.last4),
                            locale
                        )

                        is LinkedCardDetails -> Texts.resource(
                            R.string.stripe_card_with_last_4,
                            arrayOf<Any?>(
                                paymentMethod.brandName(),
                                details.last4
                            ), locale
                        )

                        null -> StaticText("", ArrayLists.toList(arrayOfNulls<Any>(0)))
                        else -> throw NoWhenBranchMatchedException()
                    }

                    3 -> Texts.resource(
                        R.string.stripe_bank_account_with_last_4,
                        arrayOf<Any?>(method.bankAccount?.last4),
                        locale
                    )

                    4 -> Texts.resource(
                        R.string.stripe_bank_account_with_last_4,
                        arrayOf<Any?>(method.debitAccount?.last4),
                        locale
                    )

                    else -> StaticText("", ArrayLists.toList(arrayOfNulls<Any>(0)))
                }
                TextResolver.resolve(descriptionText)
            } else {
                message
            }
            // stringResource reads the current Compose configuration, so this code must run during
            // composition, as the @Composable annotation requires.
            val confirmText = stringResource(R.string.stripe_remove)
            val dismissText = stringResource(R.string.stripe_cancel)
            Dialogs.SimpleDialog(
                dialogTitle,
                description,
                confirmText,
                dismissText,
                true,
                onConfirmListener,
                onDismissListener
            )
        }

        @JvmStatic
        fun runAttestation(context: Context?, publicKey: String?, callback: AttestationCallback) {
            // Returns silently for a null context, for a key that is empty after trimming spaces
            // and control characters, and for a key whose mechanism is missing or disabled.
            if (context == null) return

            try {
                if (publicKey == null || publicKey.trim { it <= ' ' }.isEmpty()) return
                // The registry instance is obtained before its mechanisms map is read. A null
                // instance throws NullPointerException, which the catch below logs.
                AttestationRegistry.getInstance(context)!!
                val verificationState = AttestationRegistry.mechanisms[publicKey] as MechanismState?
                if (verificationState == null || !verificationState.isEnabled()) return

                // A null attester means nothing is attested and the callback is not invoked.
                val attester = AttesterFactory.create(context, publicKey)
                if (attester != null) {
                    attester.attest(callback)
                }

            } catch (e: Exception) {
                // Any exception during lookup or attestation is logged with the key and not
                // rethrown, so the callback may never be called.
                SharedUtils.logError(
                    "Error during attestation with mechanism: " + publicKey,
                    e
                )
            }
        }

        @JvmStatic
        fun addCommonValues(context: Context, values: ContentValues, config: PropertyConfig) {
            // appCommon_data holds the app version from ServiceInfo plus two fixed version
            // strings, encoded with the same one-depth delimiter as the log body.
            val appValues: MutableMap<String, String?> = HashMap<String, String?>()
            appValues["av"] = ServiceInfo.getAppVersion(context)
            appValues["uv"] = "2.7"
            appValues["v"] = "6.05.071"
            val valueDlm = Delimiter.ONE_DEPTH
            values.put("appCommon_data", LogUtils.encodeKeyValues(appValues, valueDlm))

            val auid: String? = null
            if (!TextUtils.isEmpty(auid)) {
                val appCommDid: MutableMap<String, String?> = HashMap<String, String?>()
                appCommDid["auid"] = auid
                appCommDid["at"] = config.auidType.toString()
                values.put(
                    "appCommon_did", LogUtils.encodeKeyValues(
                        appCommDid,
                        valueDlm
                    )
                )
            }
        }

        @JvmStatic
        fun getMessaging(): FirebaseMessaging {
            // Locks on the FirebaseMessaging class while getting the instance for the default
            // FirebaseApp; FirebaseApp.getInstance throws if no default app has been initialised.
            synchronized(FirebaseMessaging::class.java) {
                return FirebaseMessaging.getInstance(
                    FirebaseApp.getInstance()
                )
            }
        }

        @JvmStatic
        fun isOldServiceVersion(context: Context): Boolean {
            // True when the service's version code is below this fixed threshold; sendPropertyLog
            // then leaves out the extra columns.
            return 712601000 > ServiceInfo.getVersionCode(context)
        }

        @JvmStatic
        fun getTimeZoneOffsetMinutes(): Long {
            // Adds the default zone's raw offset and its DST savings amount, both in milliseconds.
            // A zone with a 3,600,000 raw offset and 3,600,000 savings gives 120 minutes; UTC,
            // with no DST, gives 0.
            val offsetMs: Long =
                TimeZone.getDefault().rawOffset.toLong() + android.icu.util.TimeZone.getDefault().dstSavings
            return TimeUnit.MILLISECONDS.toMinutes(offsetMs)
        }

        @JvmStatic
        fun checkedLongToByte(value: Long): Byte {
            // The condition passed to SenderHelpers.p is true only for 0 through 255. 200 shr 8 is
            // 0, while 256 gives 1, and -1 gives -1 because shr keeps the sign.
            SenderHelpers.p(
                "out of range: %s",
                value,
                (value shr Byte.SIZE_BITS) == 0L
            )
            // toByte keeps the low eight bits, so 200 becomes -56.
            return value.toByte()
        }

        @JvmStatic
        fun resolveSaveForFutureUse(
            params: ConfirmationOption?,
            isGPay: Boolean,
            customerRequestedSave: SaveRequest
        ): FutureUsage {
            // With isGPay, a customer-save option gives ALWAYS on RequestReuse and LIMITED
            // otherwise, a usage option gives its usage or LIMITED when that is null, and no-save
            // gives UNSPECIFIED. Without isGPay, only a customer-save option with RequestReuse
            // gives ALWAYS; every other case gives UNSPECIFIED. Null params or another subtype
            // throw NoWhenBranchMatchedException.
            return if (isGPay) {
                when (params) {
                    is CustomerSaveOption -> if (customerRequestedSave == SaveRequest.RequestReuse) FutureUsage.ALWAYS else FutureUsage.LIMITED
                    is UsageOption -> params.usage ?: FutureUsage.LIMITED
                    is NoSaveOption -> FutureUsage.UNSPECIFIED
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                when (params) {
                    is CustomerSaveOption -> if (customerRequestedSave == SaveRequest.RequestReuse) FutureUsage.ALWAYS else FutureUsage.UNSPECIFIED
                    is UsageOption, is NoSaveOption -> FutureUsage.UNSPECIFIED
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendValue(
            to: StringBuilder,
            value: Any?,
            transform: Function1<Any?, CharSequence?>?
        ) {
            // A transform takes precedence over the type checks; its result is appended as is, and
            // StringBuilder writes the text null for a null result.
            if (transform != null) {
                to.append(transform.invoke(value) as CharSequence?)
                return
            }
            // Null and CharSequence values are appended directly, with null written as null. A
            // Char goes in as a single character, and anything else through toString().
            if (value == null || value is CharSequence) {
                to.append(value as CharSequence?)
            } else if (value is Char) {
                to.append(value)
            } else {
                to.append(value.toString())
            }
        }

        /**
         * Creates a [WrappedDescriptor] delegating to an original descriptor,
         * but with a different serial name.
         */
        @JvmStatic
        fun createWrappedDescriptor(serialName: String, original: SerialDescriptor): WrappedDescriptor {
            // Besides the blank check, the wrapper's name must differ from the original's;
            // otherwise the IllegalArgumentException message names both.
            require(!StringChecks.isBlank(serialName)) { "Blank serial names are prohibited" }
            require(serialName != original.getName()) {
                ("The name of the wrapped descriptor (" + serialName + ") cannot be the same as "
                        + "the name of the original descriptor (" + original.getName() + ')')
            }

            // NameChecker runs only when the original descriptor's kind is a ScalarKind.
            if (original.getKind() is ScalarKind) NameChecker.check(serialName)

            return WrappedDescriptor(serialName, original)
        }

        /**
         * Creates a new named class descriptor.
         * @see DescriptorImpl
         */
        @JvmStatic
        fun buildNamedDescriptor(
            serialName: String,
            typeParameters: Array<SerialDescriptor>,
            builderAction: Function1<DescriptorBuilder, Unit>
        ): DescriptorImpl {
            require(!StringChecks.isBlank(serialName)) { "Blank serial names are prohibited" }
            // The builder action runs before DescriptorImpl is created, so the element count read
            // from elementNames covers every element the action added.
            val sdBuilder = DescriptorBuilder(serialName)
            builderAction.invoke(sdBuilder)
            return DescriptorImpl(
                serialName, Kinds.CLASS, sdBuilder.elementNames.size,
                ArrayLists.toList(typeParameters), sdBuilder
            )
        }

        /**
         * Creates a descriptor of the given [kind] named according to the given [serialName].
         */
        @JvmStatic
        fun buildKindedDescriptor(
            serialName: String,
            kind: Kind,
            typeParameters: Array<SerialDescriptor>,
            builder: Function1<DescriptorBuilder, Unit>
        ): DescriptorImpl {
            require(!StringChecks.isBlank(serialName)) { "Blank serial names are prohibited" }
            // CLASS kinds are refused with IllegalArgumentException; buildNamedDescriptor is the
            // method here that produces Kinds.CLASS descriptors.
            require(kind != Kinds.CLASS) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
            val sdBuilder = DescriptorBuilder(serialName)
            builder.invoke(sdBuilder)
            return DescriptorImpl(
                serialName, kind, sdBuilder.elementNames.size,
                ArrayLists.toList(typeParameters), sdBuilder
            )
        }

        @JvmStatic
        fun buildDefaultDescriptor(
            serialName: String, kind: Kind,
            typeParameters: Array<SerialDescriptor>
        ): DescriptorImpl {
            // The empty builder adds no elements, so the descriptor has zero elements and only the
            // given type parameters; a CLASS kind is still rejected.
            return buildKindedDescriptor(
                serialName, kind, typeParameters
            ) { }
        }

        @JvmStatic
        fun createProxy(type: Class<*>, handler: InvocationHandler?): Any? {
            // A null handler gives null instead of a proxy.
            if (handler == null) {
                return null
            }
            // The proxy is defined in AppUtils's class loader and implements only type.
            // Proxy.newProxyInstance throws IllegalArgumentException when type is not an interface
            // visible to that loader.
            val temp = Proxy.newProxyInstance(
                AppUtils::class.java.getClassLoader(),
                arrayOf<Class<*>>(type), handler
            )
            return type.cast(temp)
        }

        @JvmStatic
        fun createRepository(context: Context): Loader {
            // One LoaderConfig backs both LazyInit values, which differ only by index 0 or 1, and
            // also supplies the context, defaults and options to the Loader.
            val faceDetector = LoaderConfig(context)

            val det1 = SenderHelpers.V(LazyInit(faceDetector, 0))
            val det2 = SenderHelpers.V(LazyInit(faceDetector, 1))

            val tracker = SenderHelpers.V(DefaultFactory.INSTANCE)

            val defaultFaceParts = EmptyItems.INSTANCE
            // All five Registry slots receive the same EmptyItems instance.
            val faceInfo = Registry(
                defaultFaceParts,
                defaultFaceParts,
                defaultFaceParts,
                defaultFaceParts,
                defaultFaceParts
            )

            return Loader(
                faceDetector.context,
                faceDetector.defaults,
                det1, det2, tracker, faceInfo, faceDetector.options
            )
        }


        @JvmStatic
        fun createTypeSubstitution(from: ClassModel, to: ClassModel): SubstitutionMap {
            from.declaredTypeParameters.size
            to.declaredTypeParameters.size

            // Type parameters are paired by position: the i-th parameter key of from maps to the
            // projection of the default type of the i-th parameter of to.
            val fromType = from.declaredTypeParameters
                .map({ it.typeKey() })
            val toType = to.declaredTypeParameters
                .map({ SharedUtils.toProjection(it.defaultType) })
            val substitution = Maps.toMap(Lists.zip(fromType, toType))
            return SubstitutionMap(substitution, false)
        }


        @JvmStatic
        fun isOlderThanDays(days: Int, timestamp: Long?): Boolean {
            val currentTime = System.currentTimeMillis()
            // 24L makes the whole product a Long, so large day counts do not overflow Int; one day
            // is 86,400,000 ms.
            val daysInMillis: Long = days * 24L * 60L * 60L * 1000L

            // timestamp must be non-null, or !! throws NullPointerException. The comparison is
            // strict, so a time exactly days old does not yet count as older.
            return currentTime > timestamp!! + daysInMillis
        }
    }
}

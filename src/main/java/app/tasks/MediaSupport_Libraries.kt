/*
 * Left out of the build (README): the parts of app.tasks.MediaSupport that R8 merged in from library internals
 * (Media3's codec list and data sources, Amazon's attestation, Stripe's wallet buttons, measurement flags) under
 * obfuscated interface names that no served package exposes. The debug settings item stays in MediaSupport.kt.
 */
package app.tasks

import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.util.Log

import app.debug.UnlockTypeDialogListener

import app.flow2.o0_2

import com.google.android.gms.internal.ads.ModuleVersionChoice
import com.google.android.gms.internal.measurement.g3_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.s4_2
import com.google.android.gms.internal.measurement.u4_2
import com.samsung.sree.R
import com.samsung.sree.settings.SettingsList
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity

import com.stripe.android.model.PaymentMethod
import hn.u2

import java.io.IOException
import java.nio.ByteBuffer
import java.security.KeyStore
import java.security.cert.CertPathBuilder
import java.security.cert.CertStore
import java.security.cert.Certificate
import java.security.cert.CollectionCertStoreParameters
import java.security.cert.PKIXBuilderParameters
import java.security.cert.X509CertSelector
import java.security.cert.X509Certificate

import com.stripe.android.paymentsheet.state.WalletsState

import m2.l

import o4.s

import q1.g0_2
import q1.h0_2

import rm.t
import rm.u_2
import rm.w_2

import ro.t1

import app.money.v_2

/**
 * Multi-purpose provider: media codec listing, media data sources, JSON string escaping,
 * module version selection and measurement flag lookups selected by [key].
 */
open class MediaSupport_Libraries(@JvmField val key: Int) : i6.c,
    l,
    s,
    h0_2,
    u9.a_2,
    cu.s,
    x6.f,
    v_2 {

    /**
     * Eleven shared instances, one for each key from 19 to 29, so callers reuse a fixed selector
     * instead of building new ones; every instance runs the same code and differs only in what zza
     * reads.
     */
    companion object {
        @JvmField
        val PROVIDER_19: MediaSupport_Libraries = MediaSupport_Libraries(19)
        @JvmField
        val PROVIDER_20: MediaSupport_Libraries = MediaSupport_Libraries(20)
        @JvmField
        val PROVIDER_21: MediaSupport_Libraries = MediaSupport_Libraries(21)
        @JvmField
        val PROVIDER_22: MediaSupport_Libraries = MediaSupport_Libraries(22)
        @JvmField
        val PROVIDER_23: MediaSupport_Libraries = MediaSupport_Libraries(23)
        @JvmField
        val PROVIDER_24: MediaSupport_Libraries = MediaSupport_Libraries(24)
        @JvmField
        val PROVIDER_25: MediaSupport_Libraries = MediaSupport_Libraries(25)
        @JvmField
        val PROVIDER_26: MediaSupport_Libraries = MediaSupport_Libraries(26)
        @JvmField
        val PROVIDER_27: MediaSupport_Libraries = MediaSupport_Libraries(27)
        @JvmField
        val PROVIDER_28: MediaSupport_Libraries = MediaSupport_Libraries(28)
        @JvmField
        val PROVIDER_29: MediaSupport_Libraries = MediaSupport_Libraries(29)

        /**
         * Verifies a certificate chain against a set of trusted root certificates.
         *
         * This method uses the PKIX implementation to build a path from the leaf certificate
         * to one of the trusted roots. Revocation checking is disabled.
         *
         * @param chain The list of certificates from the server (usually [leaf, intermediate, root]).
         * @param trustedRoots The list of trusted root certificates provided by the caller.
         */
        @JvmStatic
        fun verifyCertificateChain(
            chain: List<Certificate?>, trustedRoots: ArrayList<X509Certificate>
        ) {
            // The chain is converted before any key store work; index 0 of the converted list is
            // used as the leaf below, so an empty chain fails there with an index error and a
            // non-X509 first entry fails the cast.
            val x509Chain = i6.e_2.v(chain)

            // 1. Prepare the Trust Anchors (The trusted Root CAs)
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading with null stream and password creates an empty in-memory store; without this
            // load, setCertificateEntry throws KeyStoreException because the store is
            // uninitialized.
            keyStore.load(null, null)

            // Aliases run ca_0, ca_1, and so on, so no root overwrites another; with an empty list
            // the store holds no trusted entry and the PKIXBuilderParameters constructor below
            // throws InvalidAlgorithmParameterException.
            trustedRoots.forEachIndexed { index, cert ->
                keyStore.setCertificateEntry("ca_$index", cert)
            }

            // 2. Configure the Path Builder
            val selector = X509CertSelector().apply {
                // The selector tells the builder which certificate the path must end at; every
                // trusted root in the key store is a possible starting anchor.
                certificate = x509Chain[0] as X509Certificate // The leaf certificate
            }

            // Use PKIXBuilderParameters to build a path automatically
            val pkixParams = PKIXBuilderParameters(keyStore, selector).apply {
                // With revocation off, no CRL or OCSP lookup is made, so the build needs only the
                // certificates handed in here.
                isRevocationEnabled = false
            }

            // 3. Add the certificate chain to the builder
            // This allows the builder to find paths if the chain isn't perfectly ordered
            val certStore = CertStore.getInstance(
                "Collection", CollectionCertStoreParameters(x509Chain)
            )
            // The builder draws intermediates from this store, which is how a chain given out of
            // order, say [leaf, root, intermediate], still yields a path.
            pkixParams.addCertStore(certStore)

            // 4. Build and Validate
            val builder = CertPathBuilder.getInstance("PKIX")
            // This will throw an exception if the chain is invalid, expired, or untrusted.
            builder.build(pkixParams)
        }

        /**
         * Creates an attestation mechanism instance based on the given type.
         *
         * @param context The context passed to the attestation mechanism.
         * @param attestationMechanismType The type of attestation mechanism to create.
         * @return The attestation mechanism instance, or null if not supported or an error occurs.
         */
        @JvmStatic
        fun createAttestationMechanism(context: Context?, attestationMechanismType: String?): dc.d? {
            // A missing type or context returns null before anything is built, the same answer as
            // an unknown type.
            if (attestationMechanismType == null) return null
            if (context == null) return null
            return try {
                // Only this exact, case-sensitive type string builds a dc.d; any other string
                // returns null without an error.
                if ("FireTVFOSDAT" == attestationMechanismType)
                    dc.d(context)
                else
                    null
            } catch (e: Exception) {
                // The message and exception go to j9.b_2.a, and null is returned, so a failing
                // constructor reaches the caller the same way as an unsupported type.
                j9.b_2.a("Error creating attestation mechanism: " + attestationMechanismType, e)
                null
            }
        }

        /**
         * Builds the wallet buttons state (Link and Google Pay) together with the divider text
         * shown below them. Returns null when neither wallet is available.
         * Bit 0x800 of [defaultsMask] drops [linkPaymentDetails], bit 0x1000 clears
         * [showLinkPaymentDetails].
         */
        @JvmStatic
        fun createPaymentSheetState(
            isLinkAvailable: Boolean?,
            linkEmail: String?,
            isGooglePayReady: Boolean,
            googlePayButtonType: com.stripe.android.paymentsheet.model.GooglePayButtonType,
            buttonsEnabled: Boolean,
            paymentMethodTypes: List<*>,
            googlePayConfig: o0_2?,
            onGooglePayPressed: kotlin.Function0<Unit>?,
            onLinkPressed: kotlin.Function0<Unit>?,
            isSetupIntent: Boolean,
            walletsAllowedInHeader: List<*>,
            linkPaymentDetails: u2?,
            showLinkPaymentDetails: Boolean,
            cardFundingFilter: dk.c,
            cardBrandFilter: dk.a_2,
            defaultsMask: Int
        ): WalletsState? {
            // Each mask bit replaces one argument with its default: mask 0x800 keeps
            // showLinkPaymentDetails but drops the details, and 0x1800 drops both.
            val paymentDetails = if ((defaultsMask and 0x800) != 0) null else linkPaymentDetails
            val showPaymentDetails = if ((defaultsMask and 0x1000) != 0) false else showLinkPaymentDetails
            val link = t1.DEFAULT

            // A null isLinkAvailable counts as false, so no Link state is built unless it is
            // exactly true.
            val linkState = if (isLinkAvailable == true) {
                // Saved details are shown only when details exist, showing them is allowed, and
                // field d is non-null; every other case falls through to null.
                val savedDetails = if (paymentDetails != null && showPaymentDetails) {
                    val last4 = paymentDetails.d
                    if (last4 != null) {
                        // Field c picks the kind by exact string; "CARD" wraps a brand built from
                        // field b, "BANK_ACCOUNT" takes no brand, and any other value gives no
                        // saved details at all.
                        val detailsType: an.q? = when (paymentDetails.c) {
                            "CARD" -> an.p(
                                com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers.M(
                                    hn.k.a(paymentDetails.b)
                                )
                            )
                            "BANK_ACCOUNT" -> an.o(null)
                            else -> null
                        }
                        if (detailsType != null) an.r(detailsType, last4) else null
                    } else {
                        null
                    }
                } else {
                    null
                }
                // Button content has a fixed precedence: saved details first, then the email, then
                // t.a when neither exists.
                val buttonState: w_2 = if (savedDetails != null) {
                    u_2(savedDetails)
                } else if (linkEmail != null) {
                    rm.v_2(linkEmail)
                } else {
                    t.a
                }
                WalletsState.Link(buttonState, link)
            } else {
                null
            }

            // With no Google Pay config, billing address is not required and the allowed networks
            // list is empty.
            val billingAddressRequired = googlePayConfig?.h ?: false
            val allowedNetworks = googlePayConfig?.i ?: emptyList()
            val billingAddressConfig = if (googlePayConfig != null) {
                val billingConfig = googlePayConfig.f_2
                // The format is chosen by the enum constant's name; any name other than Min or
                // Full throws, so a new constant there needs a branch here.
                val format = when (billingConfig.c.name) {
                    "Min" -> com.stripe.android.GooglePayJsonFactory.BillingAddressParameters.Format.Min
                    "Full" -> com.stripe.android.GooglePayJsonFactory.BillingAddressParameters.Format.Full
                    else -> throw NoWhenBranchMatchedException()
                }
                com.stripe.android.GooglePayJsonFactory.BillingAddressParameters(billingConfig.b, format, billingConfig.d)
            } else {
                null
            }
            // The Google Pay state is always built but kept only when isGooglePayReady is true.
            val googlePayState = WalletsState.GooglePay(
                googlePayButtonType, billingAddressRequired, billingAddressConfig, allowedNetworks
            ).takeIf { isGooglePayReady }

            // Returning null here means a WalletsState never holds both wallets as null.
            if (linkState == null && googlePayState == null) {
                return null
            }
            val cardType = PaymentMethod.Type.Card
            // Only the first payment method type is checked. For example, ["card", "link"] on a
            // payment gives the pay-with-card text, ["card"] on a setup gives use-a-card, an empty
            // list on a payment gives pay-using, and ["link", "card"] gives the plain use text; a
            // null first element counts like an empty list.
            val dividerText =
                if (paymentMethodTypes.firstOrNull() == cardType.code && !isSetupIntent) {
                    R.string.stripe_paymentsheet_or_pay_with_card
                } else if (paymentMethodTypes.firstOrNull() == null && !isSetupIntent) {
                    R.string.stripe_paymentsheet_or_pay_using
                } else if (paymentMethodTypes.firstOrNull() == cardType.code && isSetupIntent) {
                    R.string.stripe_paymentsheet_or_use_a_card
                } else {
                    R.string.stripe_paymentsheet_or_use
                }
            return WalletsState(
                linkState,
                googlePayState,
                walletsAllowedInHeader,
                buttonsEnabled,
                dividerText,
                cardFundingFilter,
                cardBrandFilter,
                onGooglePayPressed,
                onLinkPressed
            )
        }
    }

    /**
     * The answer is false for every MIME type and capabilities object.
     */
    override fun a(mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return false
    }

    /** Appends [value] to [out] with JSON escaping. */
    override fun b(value: String, out: StringBuilder) {
        try {
            val length = value.length
            var i = 0
            // One pass over the string in index order, appending exactly one escape or character
            // for each input char.
            while (true) {
                if (i >= length) {
                    break
                }
                val charAt = value[i]
                // Each named control char gets its two-character JSON escape before the general
                // control-range test below can catch it.
                if (charAt == '\u000C') {
                    out.append("\\f")
                } else if (charAt == '\r') {
                    out.append("\\r")
                } else if (charAt == '\"') {
                    out.append("\\\"")
                } else if (charAt == '/') {
                    // The forward slash is escaped as well, which JSON allows, so "a/b" comes out
                    // as a\/b.
                    out.append("\\/")
                } else if (charAt == '\\') {
                    out.append("\\\\")
                } else if (charAt == '\b') {
                    out.append("\\b")
                } else if (charAt == '\t') {
                    out.append("\\t")
                } else if (charAt == '\n') {
                    out.append("\\n")
                } else if (charAt < ' ' || (charAt in '\u007f'..'\u009f') || (charAt in '\u2000'..'\u20ff')) {
                    val charAt2 = "0123456789ABCDEF"[charAt.code shr 12 and 15]
                    val charAt3 = "0123456789ABCDEF"[charAt.code shr 8 and 15]
                    val charAt4 = "0123456789ABCDEF"[charAt.code shr 4 and 15]
                    out.append("\\u")
                    out.append(charAt2)
                    out.append(charAt3)
                    out.append(charAt4)
                    out.append("0123456789ABCDEF"[charAt.code and 15])
                } else {
                    // Every other char, non-ASCII letters included, is appended unchanged, and
                    // surrogate pairs pass through as their two halves.
                    out.append(charAt)
                }
                i++
            }
        } catch (e: IOException) {
            throw RuntimeException("Impossible Error")
        }
    }

    /**
     * Picks the local module version if it is at least the remote one, otherwise the remote one.
     * Selection 0 means no version is available.
     */
    override fun e(context: Context?, moduleId: String?, versions: i6.b_2): ModuleVersionChoice {
        // Field a comes from versions.c; whether it is 0 decides the flag passed to versions.a for
        // field b, false when a is non-zero and true when it is 0.
        val selection = ModuleVersionChoice()
        selection.a = versions.c(context, moduleId)
        if (selection.a != 0) {
            selection.b = versions.a(context, moduleId, false)
        } else {
            selection.b = versions.a(context, moduleId, true)
        }
        // Worked cases: a=0 and b=0 give c=0; a=5 and b=5 give -1, so ties go to a; a=3 and b=5
        // give 1.
        if (selection.a == 0 && selection.b == 0) {
            selection.c = 0
        } else {
            selection.c = if (selection.a >= selection.b) -1 else 1
        }
        return selection
    }

    /**
     * Both codec members pass straight through to the platform MediaCodecList, so indexes run from
     * 0 to getCodecCount() minus 1.
     */
    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    /**
     * The bundle is ignored; the only effect is a debug log line, written when the
     * FirebaseCrashlytics tag is loggable at DEBUG.
     */
    override fun h(bundle: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null
            )
        }
    }

    /**
     * Capabilities are ignored; only the exact pair "secure-playback" with "video/avc" is reported
     * as supported.
     */
    override fun isFeatureSupported(
        feature: String?,
        mimeType: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ): Boolean {
        return "secure-playback" == feature && "video/avc" == mimeType
    }

    /**
     * The source must be a ByteBuffer; any other type, or null, fails the cast before the
     * extractor is touched.
     */
    @Throws(IOException::class)
    override fun j(extractor: MediaExtractor, source: Any?) {
        val buffer = source as ByteBuffer
        extractor.setDataSource(g0_2(buffer))
    }

    /**
     * The answer is null for every pair of arguments.
     */
    override fun k0(str: String?, str2: String?): String? {
        return null
    }

    /**
     * Same cast rule as j: the buffer is wrapped in g0_2 and handed to the retriever.
     */
    override fun l(retriever: MediaMetadataRetriever, source: Any?) {
        val buffer = source as ByteBuffer
        retriever.setDataSource(g0_2(buffer))
    }

    /**
     * Always false, whatever the key.
     */
    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    /** Reads the measurement flag selected by [key]. */
    override fun zza(): Any? {
        // The key picks the flag. Keys 19, 29 and any key without its own branch fall into else,
        // so PROVIDER_19 and PROVIDER_29 read the same flag.
        return when (key) {
            // Every branch first reads x6.h0_2.a and calls get() on a holder, then reads its flag
            // through i3_2.a (u4_2.a for key 26), passing a number, a default and the flag name; a
            // stored value of another type fails the cast.
            20 -> {
                x6.h0_2.a
                g3_2.c.get()
                // This key alone reads a String, through h, with a comma-separated default; the
                // other keys read Long flags through f.
                i3_2.a.h(14, "measurement.edpb.events_cached_in_no_data_mode", "_f,_v,_cmp").get() as String
            }
            // The Long is narrowed with toInt(), so a stored value beyond the Int range would wrap
            // instead of failing.
            21 -> {
                x6.h0_2.a
                g3_2.c.get()
                (i3_2.a.f(20, 100000L, "measurement.store.max_stored_events_per_app").get() as Long).toInt()
            }
            22 -> {
                x6.h0_2.a
                g3_2.c.get()
                i3_2.a.f(41, 1800000L, "measurement.sgtm.batch.retry_interval").get() as Long
            }
            23 -> {
                x6.h0_2.a
                g3_2.c.get()
                i3_2.a.f(40, 240000L, "measurement.sgtm.batch.long_queuing_threshold").get() as Long
            }
            24 -> {
                x6.h0_2.a
                g3_2.c.get()
                i3_2.a.f(27, 60000L, "measurement.alarm_manager.minimum_interval").get() as Long
            }
            25 -> {
                x6.h0_2.a
                g3_2.c.get()
                i3_2.a.f(15, 605000L, "measurement.upload.google_signal_max_queue_time").get() as Long
            }
            26 -> {
                x6.h0_2.a
                // Key 26 uses s4_2 and u4_2 in place of the g3_2 and i3_2 pair, with a default of
                // -1.
                s4_2.c.get()
                u4_2.a.f(4, -1L, "measurement.test.long_flag").get() as Long
            }
            27 -> {
                x6.h0_2.a
                g3_2.c.get()
                i3_2.a.f(61, 604800000L, "measurement.sdk.attribution.cache.ttl").get() as Long
            }
            28 -> {
                x6.h0_2.a
                g3_2.c.get()
                i3_2.a.f(12, 3600000L, "measurement.session.engagement_interval").get() as Long
            }
            else -> {
                // As with key 21, the else branch narrows its Long to Int; its default is 90.
                x6.h0_2.a
                g3_2.c.get()
                (i3_2.a.f(
                    55, 90L,
                    "measurement.rb.attribution.client.min_time_after_boot_seconds"
                ).get() as Long).toInt()
            }
        }
    }
}

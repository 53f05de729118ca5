/*
 * Combines several unrelated jobs behind four interfaces, picked by the interface a caller goes
 * through. escapeString writes a string into a builder with quote, backslash and control-character
 * escapes. createAdapter makes a MediaCodec through the companion's createCodec, configures and
 * starts it inside tracing sections, and wraps it in a synchronous adapter. getFlagValue picks one
 * measurement flag read by flagId. The companion holds flag providers for ids 19 to 29 and helpers
 * for WebView attestation messages, challenge time-out errors and type-parameter erasure.
 */
package app.flags

import android.media.MediaCodec
import android.text.TextUtils
import android.webkit.WebView
import android.widget.EditText
import android.widget.Toast
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import bq.CardStatsHost
import bq.InitStripeState
import com.google.android.gms.internal.measurement.g3_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.m3_2
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.measurement.p3
import com.google.android.gms.internal.measurement.s4_2
import com.google.android.gms.internal.measurement.t3_2
import com.google.android.gms.internal.measurement.u3_2
import com.google.android.gms.internal.measurement.u4_2
import com.google.android.gms.internal.measurement.v3_2
import cq.ChallengeRequest
import cq.ErrorCode
import cq.ErrorComponent
import cq.ErrorDetails
import ct.TypeParameter
import cu.Component
import fc.ContextHolder
import gc.AttestationBridge
import gc.AttestationMessageListener
import app.util.AppUtils
import iu.Descriptors
import app.executors.DonationTextStyles
import java.io.IOException
import java.util.Arrays
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import jc.JsonMaps
import l6.SyncCodecAdapter
import m2.TextEscaper
import o4.CodecAdapter
import o4.CodecAdapterFactory
import o4.CodecConfiguration
import app.tasks2.UpperBoundEraser
import org.json.JSONObject
import q5.Tracing
import rt.ErasureAttributes
import rt.Flexibility
import app.wrapper.CheckoutError
import app.wrapper.LogFacade
import su.AutocompleteResultEvent
import su.BaseIndiaFragment
import su.CoverBlockItem
import su.IntPairHolder
import su.TypeProjection
import app.bridge.AppBridge
import app.money.FlagValueSource
import app.money.MatchAssetPredicate

/**
 * flagId is the only state, and it is fixed at construction; getFlagValue reads it on every call.
 */
class FlagProviderLibrary : TextEscaper, CodecAdapterFactory, Component, FlagValueSource {
  val flagId: Int
  constructor(flagId: Int) {
    this.flagId = flagId
  }

  constructor(storageManager: LogFacade) {

    // This constructor always sets flagId to 8, which is outside 19 to 28, so getFlagValue takes
    // its else branch.
    this.flagId = 8

    val label: String = CheckoutError.label
    ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
  }

  // Appends the string to the builder, escaping quotes, backslashes and control characters
  override fun escapeString(value: String, builder: StringBuilder) {
    try {
      val length = value.length
      for (i in 0 until length) {
        val charAt = value[i]
        when (charAt) {
          '\u000c' -> builder.append("\\f")
          '\r' -> builder.append("\\r")
          '"' -> builder.append("\\\"")
          '\\' -> builder.append("\\\\")
          '\b' -> builder.append("\\b")
          '\t' -> builder.append("\\t")
          '\n' -> builder.append("\\n")
          else -> {
            if (charAt in '\u0000'..'\u001f'
              || charAt in '\u007f'..'\u009f'
              || charAt in '\u2000'..'\u20ff') {
              builder.append("\\u")
              builder.append("0123456789ABCDEF"[charAt.code shr 12 and 0xf])
              builder.append("0123456789ABCDEF"[charAt.code shr 8 and 0xf])
              builder.append("0123456789ABCDEF"[charAt.code shr 4 and 0xf])
              builder.append("0123456789ABCDEF"[charAt.code and 0xf])
            } else {
              builder.append(charAt)
            }
          }
        }
      }
    } catch (e: IOException) {
      throw RuntimeException("Impossible Exeption")
    }
  }

  @Throws(IOException::class)
  override fun createAdapter(codecConfig: CodecConfiguration): CodecAdapter {
    // The codec stays null if createCodec throws, so the catch blocks release only a codec that
    // was actually created.
    var codec: MediaCodec? = null
    try {
      codec = createCodec(codecConfig)
      Tracing.beginSection("configureCodec")
      // This passes no flags, so the codec is configured as a decoder. The format, surface and
      // crypto all come from codecConfig.
      codec.configure(codecConfig.mediaFormat, codecConfig.surface, codecConfig.crypto, 0)
      Tracing.endSection()
      Tracing.beginSection("startCodec")
      codec.start()
      Tracing.endSection()
      return SyncCodecAdapter(codec)
    } catch (e: IOException) {
      // If configure or start fails, the codec is released before the exception is rethrown, so no
      // codec is leaked.
      codec?.release()
      throw e
    } catch (e: RuntimeException) {
      codec?.release()
      throw e
    }
  }

   override fun getFlagValue(): Any? {

     // Each branch returns the current value of one flag, boxed as Any?. Branch 25 and the else
     // branch turn the Long into an Int.
     when (flagId) {
       19 -> {
         val flag: n3_2 = m3_2.c.b.b as n3_2
         return p3.a.get() as Boolean
       }

       20 -> {
         val flags = MatchAssetPredicate.flags
         val flag: u3_2 = t3_2.c.b.b as u3_2
         return v3_2.a.get() as String?

       }

       21 -> {
         val flags = MatchAssetPredicate.flags
         g3_2.c.get()
         return i3_2.a.h(78, "measurement.upload.url", "https://app-measurement.com/a").get() as String?

       }

       22 -> {
         val flags = MatchAssetPredicate.flags
         g3_2.c.get()
         return i3_2.a.f(43, 21600000L, "measurement.sgtm.batch.retry_max_wait").get() as Long?

       }

       23 -> {
         val flags = MatchAssetPredicate.flags
         g3_2.c.get()
         return i3_2.a.f(5, 86400000L, "measurement.config.cache_time").get() as Long?

       }

       24 -> {
         val flags = MatchAssetPredicate.flags
         g3_2.c.get()
         return i3_2.a.f(53, 86400000L, "measurement.upload.stale_data_deletion_interval")
           .get() as Long?

       }

       25 -> {
         val flags = MatchAssetPredicate.flags
         g3_2.c.get()
         return (i3_2.a.f(17, 4L, "measurement.lifetimevalue.max_currency_tracked").get() as Long).toInt()

       }

       26 -> {
         val flags = MatchAssetPredicate.flags
         s4_2.c.get()
         // Unlike the other Long flags, this one is read through the u4_2 accessor and has -1 as
         // its default.
         return u4_2.a.f(1, -1L, "measurement.test.cached_long_flag").get() as Long?

       }

       27 -> {
         val flags = MatchAssetPredicate.flags
         g3_2.c.get()
         return i3_2.a.f(62, 7200000L, "measurement.redaction.app_instance_id.ttl")
           .get() as Long?

       }

       28 -> {
         val flags = MatchAssetPredicate.flags
         g3_2.c.get()
         // The default is an empty string, so an unset allowlist comes back as "" rather than
         // null.
         return i3_2.a.h(32, "measurement.rb.attribution.app_allowlist", "")
           .get() as String?

       }

       else -> {
         val flags = MatchAssetPredicate.flags
         g3_2.c.get()
         return (i3_2.a.f(25, 0L, "measurement.rb.attribution.max_trigger_uris_queried_at_once")
           .get() as Long).toInt()

       }
     }
   }

  companion object {
    var sharedInstance: FlagProvider? = null

    /**
     * Each provider's id matches the case in getFlagValue that reads its flag, so the field name
     * shows which flag a provider returns.
     */
    val booleanFlag: FlagProvider = FlagProvider(19)
    val stringFlag: FlagProvider = FlagProvider(20)
    val uploadUrlFlag: FlagProvider = FlagProvider(21)
    val batchRetryMaxWaitFlag: FlagProvider = FlagProvider(22)

    val configCacheTimeFlag: FlagProvider = FlagProvider(23)
    val staleDataDeletionFlag: FlagProvider = FlagProvider(24)
    val currencyTrackedFlag: FlagProvider = FlagProvider(25)
    val testCachedLongFlag: FlagProvider = FlagProvider(26)
    val appInstanceIdTtlFlag: FlagProvider = FlagProvider(27)
    val attributionAllowlistFlag: FlagProvider = FlagProvider(28)
    val maxTriggerUrisFlag: FlagProvider = FlagProvider(29)

    fun setupAttestationListener(webView: WebView) {

      // The bridge is built around this WebView, and the listener below is attached to the WebView
      // the bridge exposes.
      val flagProvider = FlagProvider(3)
      val bridge = AttestationBridge(webView, flagProvider)

      val omidWebView: WebView = bridge.webView

      try {
          // The method returns without registering anything when the WebView lacks web message
          // listener support. It also returns when the WebViewFeature class is missing at runtime.
          if (!WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
              return
          }
      } catch (e: NoClassDefFoundError) {
        return
      }

      try {
        // Any listener already registered under this name is removed first, so repeated calls
        // leave exactly one listener.
        WebViewCompat.removeWebMessageListener(omidWebView, "omidJsAttestationListener")
        WebViewCompat.addWebMessageListener(
          omidWebView,
          "omidJsAttestationListener",
          HashSet(Arrays.asList("*")),
          AttestationMessageListener(bridge)
        )
      } catch (e: Exception) {
        // Failures are logged and not thrown, so the caller's WebView setup goes on.
        DonationTextStyles.logError("Error adding WebView listener", e)
      }

    }

    // Builds the result reported when a challenge request times out
    fun buildTimeoutError(request: ChallengeRequest): CardStatsHost {
      val stateCode = InitStripeState.code
      val sdkTransactionId = request.sdkTransactionId
      val code = ErrorCode.TransactionTimedout
      // The numeric error code is sent as a string, and the description comes from the same
      // TransactionTimedout code.
      val s: String = code.code.toString()
      val description: String? = code.description
      val component = ErrorComponent.ThreeDsSdk

      val inError = ErrorDetails(
       request.serverTransactionId,
       request.acsTransactionId,
       s,
       component,
       description,
       "Challenge request timed-out",
       "CReq",
       request.messageVersion,
       sdkTransactionId,
       4
      )

      return CardStatsHost(inError)
   }

    fun eraseTypeParameter(
      typeParameter: TypeParameter,
      typeAttr: ErasureAttributes,
      typeParameterUpperBoundEraser: UpperBoundEraser,
      erasedUpperBound: CoverBlockItem
    ): TypeProjection {
      // When the attributes do not keep flexibility, erasure is treated as INFLEXIBLE.
      val attr: ErasureAttributes = if (typeAttr.preservesFlexibility) typeAttr else typeAttr.withFlexibility(Flexibility.INFLEXIBLE)
      when (attr.flexibility) {
        Flexibility.INFLEXIBLE, Flexibility.FLEXIBLE_UPPER_BOUND -> {
          // A parameter that cannot appear in out position is projected invariantly onto its
          // default upper bound, and the erased bound is not used.
          if (!typeParameter.variance.allowsOutPosition) {
            return BaseIndiaFragment(
              Descriptors.typesOf(typeParameter).defaultUpperBound(),
              IntPairHolder.INVARIANT
            ) as TypeProjection
          }
          // If the erased bound's constructor takes parameters, the result is an out projection of
          // that bound. Otherwise the projection comes from AutocompleteResultEvent.
          return if (!erasedUpperBound.constructor
              .parameters.isEmpty()
          ) BaseIndiaFragment(
            erasedUpperBound,
            IntPairHolder.OUT_VARIANCE
          ) as TypeProjection else AutocompleteResultEvent.projectionFor(typeParameter, attr) as TypeProjection
        }
        // With a flexible lower bound, the erased upper bound is used invariantly, whatever the
        // variance.
        Flexibility.FLEXIBLE_LOWER_BOUND -> return BaseIndiaFragment(
          erasedUpperBound,
          IntPairHolder.INVARIANT
        ) as TypeProjection
        else -> throw NoWhenBranchMatchedException()
      }
    }

    @Throws(IOException::class)
    fun createCodec(codecConfig: CodecConfiguration): MediaCodec {
      val name: String = codecConfig.codecInfo.name
      // The section name includes the codec name, so each created codec shows up separately in
      // traces.
      Tracing.beginSection("createCodec:$name")
      val codec: MediaCodec = MediaCodec.createByCodecName(name)
      Tracing.endSection()
      return codec
    }

    fun handleAttestation(action: String?, data: JSONObject) {
      // Only the "attest" action is handled. A null or different action does nothing, because the
      // call is made on the literal.
      if ("attest".equals(action)) {
        try {
          val mechanism = data.getString("mechanism")
          val version = data.getString("version")
          // A missing mechanism, version or attestationArgs key throws here, and the catch below
          // logs it.
          val args = JsonMaps.toMap(data.getJSONObject("attestationArgs"))
          // The version is copied into the argument map, so the attestation run gets it next to
          // the page's own arguments.
          args["version"] = version
          // The application context is used rather than a screen's context, so the run is not tied
          // to one activity.
          AppUtils.runAttestation(ContextHolder.instance.context.getApplicationContext(), mechanism, AppBridge(args))
        } catch (e: Exception) {
           DonationTextStyles.logError("Error processing attestation request", e)
        }
      }
    }
  }
}

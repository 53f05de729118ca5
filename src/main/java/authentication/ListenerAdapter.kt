/*
 * Adapts one stored target to several callback interfaces, and each method casts target to the
 * type it needs. Authentication outcomes go to a PartnerAuthentication target: each outcome is
 * tracked, and apart from the web-login switch the receiver is unregistered and the result is
 * forwarded to that object's listener. Upload results go to a MeasurementHub, audio sink errors to
 * a CodecAudioRenderer's event dispatcher, and get requests to a ComponentProvider. The companion
 * builds an instance whose target is a consent state parsed from a string.
 */
package authentication

import android.text.TextUtils
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import audio.CodecAudioRenderer
import audio.DispatchTask
import com.paypal.android.platform.authsdk.authinterface.Authentication
import com.paypal.android.platform.authsdk.authinterface.AuthenticationError
import com.paypal.android.platform.authsdk.authinterface.AuthenticationTokensProvider
import confirmation.ConfirmationSource
import inject.ComponentProvider
import inject.InstanceProvider
import interceptor.IntentFirstConfirmationInterceptorFactory
import logging.AppLogger
import measurement.ConsentCodes
import measurement.ConsentState
import measurement.MeasurementHub
import measurement.MeasurementRuntime
import measurement.UploadCallback
import measurement.UploadEndpoint
import media.MediaLog
import model.PaymentMethod
import model.PaymentOptions
import model.SetupIntentState
import outcome.ConfirmationOutcome
import text.StringMatching
import transport.BackendWrapper
import transport.TransportBackend
import java.io.IOException

class ListenerAdapter : Authentication.Listener, UploadCallback, InstanceProvider {
    @JvmField
    val target: Any?

    constructor(target: Any?) {
        this.target = target
    }

    constructor(runtime: MeasurementRuntime?, endpoint: UploadEndpoint?) {
        this.target = runtime
    }

    constructor(
        source: ConfirmationSource?,
        intentFirstConfirmationInterceptorFactory: IntentFirstConfirmationInterceptorFactory,
        logger: AppLogger,
        clientAttributionMetadata: PaymentOptions
    ) {
        this.target = source
    }

    /**
     * Each call asks the provider for a backend and wraps it in a new BackendWrapper.
     */
    override fun get(): Any {
        return BackendWrapper((target as ComponentProvider).provide() as TransportBackend)
    }

    /**
     * Passes every argument to the hub unchanged.
     */
    override fun onUploadComplete(appId: String?, status: Int, exception: IOException?, body: ByteArray?, headers: Map<*, *>?) {
        (target as MeasurementHub).handleUploadResult(appId, status, exception, body, headers)
    }

    suspend fun resolveConfirmation(state: SetupIntentState, paymentMethod: PaymentMethod): ConfirmationOutcome {
        val resolved = (target as ConfirmationSource?)!!.fetch()
        // The resolved value can never be of the expected type, so only null passes.
        if (resolved != null) {
            throw ClassCastException()
        }
        throw NullPointerException()
    }

    /**
     * Logs the error first. The DispatchTask is posted only when the dispatcher has a handler, so
     * without one the error is only logged.
     */
    fun reportAudioSinkError(audioSinkError: Exception?) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", audioSinkError)
        val dispatcher = (target as CodecAudioRenderer).eventDispatcher
        val handler = dispatcher.handler
        if (handler != null) {
            handler.post(DispatchTask(dispatcher, audioSinkError, 7))
        }
    }

    /**
     * Level 3 is Log.DEBUG. The check uses the tag of the runtime's log, which must be
     * initialized.
     */
    fun isDebugLoggable(): Boolean {
        val log = (target as MeasurementRuntime).log
        MeasurementRuntime.requireInitialized(log)
        return Log.isLoggable(log.tag(), 3)
    }

    override fun onError(error: AuthenticationError) {
        val auth = target as PartnerAuthentication
        // Only an Auth error whose message contains triggeredWebAuth switches to web login. In
        // that branch the receiver stays registered and the listener is not told of an error.
        if (error is AuthenticationError.Auth && error.message != null &&
            StringMatching.containsText(error.message!!, "triggeredWebAuth", false)
        ) {
            auth.track(PartnerAuthentication.buildEvent("native_auth_partner_authentication", "WebLoginTriggered", "triggeredWebAuth"))
            val listener = auth.listener
            val extraInfo = error.extraInfo
            PartnerAuthentication.startWebLogin(auth, listener, false, extraInfo?.publicCredentialEmail)
        } else {
            // Every other error is tracked as a cancellation carrying the error title. The
            // receiver is then unregistered before the listener hears of the error.
            val title = error.title
            auth.track(PartnerAuthentication.buildEvent("native_auth_partner_authentication", "User Cancelled", title))
            LocalBroadcastManager.getInstance(auth.context).unregisterReceiver(auth.receiver)
            auth.listener?.onError(error)
        }
    }

    override fun onSuccess(authTokensProvider: AuthenticationTokensProvider) {
        val auth = target as PartnerAuthentication
        // Tracks success, unregisters the receiver, then forwards the tokens provider. A null
        // listener only skips the forwarding.
        auth.track(PartnerAuthentication.buildOutcomeEvent(auth, "native_auth_partner_authentication", "success"))
        LocalBroadcastManager.getInstance(auth.context).unregisterReceiver(auth.receiver)
        auth.listener?.onSuccess(authTokensProvider)
    }

    companion object {
        // A single character encodes the consent state; anything else is uninitialized.
        @JvmStatic
        fun parseConsent(value: String?): ListenerAdapter {
            // For example, "ab", an empty string or null yields UNINITIALIZED, while a
            // one-character string is decoded by ConsentCodes.
            val state = if (!TextUtils.isEmpty(value) && value!!.length <= 1) {
                ConsentCodes.fromChar(value[0])
            } else {
                ConsentState.UNINITIALIZED
            }
            // The parsed state becomes the target through the single-argument constructor.
            return ListenerAdapter(state)
        }
    }
}

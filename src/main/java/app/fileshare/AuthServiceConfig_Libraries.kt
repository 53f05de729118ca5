/*
 * Gives AuthServiceConfig several unrelated jobs that share its four untyped slots
 * (_authorizationEndpoint, _tokenEndpoint, _registrationEndpoint, _discoveryDoc), each function
 * casting them to the types it needs. These jobs are: writing and reading an endpoint
 * configuration as JSON, keeping a locked map of active resource references and handing released
 * cacheable resources to a listener, logging an analytics event and blocking briefly until a
 * listener reports it, turning Link launch modes into launch results, and combining four
 * providers' results into one a3. A config therefore only works with the functions whose casts
 * match what was stored; any other call throws a cast exception. For the analytics pair,
 * logEventAndAwait must install its latch before onAnalyticsEvent can count it down.
 */
package app.fileshare

// Library code that R8 merged into AuthServiceConfig: AppAuth's service configuration (its JSON form), Glide's
// active-resource map, Crashlytics' blocking analytics logger, Stripe Link's launch modes and the consent SDK's
// factory. The served libraries run their own and the app never builds an AuthServiceConfig of these layouts, so
// these lines stay out of the build (README); AuthServiceConfig.kt keeps the app's file share and payment hub.

import accounts.LinkAccountManager
import analytics.AnalyticsLogger
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.DocumentsContract
import android.text.TextUtils
import android.util.Log
import app.core.CopyException
import breadcrumbs.AnalyticsEventLogger
import breadcrumbs.AnalyticsEventReceiver
import cache.CachedResource
import cache.ResourceKey
import cache.ResourceReference
import cache.ResourceReleaseListener
import com.google.android.gms.internal.ads.FolderCopyTask
import com.google.android.gms.internal.ads.w30
import com.google.android.gms.internal.consent_sdk.a3
import com.google.android.gms.internal.consent_sdk.b0_2
import com.google.android.gms.internal.consent_sdk.j7_2
import com.google.android.gms.internal.consent_sdk.k7_2
import com.google.android.gms.internal.consent_sdk.p
import config.LinkConfiguration
import confirmation.ConfirmationCanceled
import confirmation.ConfirmationFailed
import confirmation.ConfirmationSucceeded
import confirmation.LaunchCanceled
import confirmation.LaunchFailed
import confirmation.LaunchReady
import confirmation.LinkConfirmationAction
import crashlytics.CrashLogger
import discovery.CheckoutError
import discovery.MissingFieldException
import flows.LinkAccountFlows
import json.JsonHelper
import link.AccountUpdateReason
import link.AccountUpdateValue
import link.AuthenticationLaunchMode
import link.ConfirmLaunchMode
import link.DismissalCoordinator
import link.FullLaunchMode
import link.LinkLaunchMode
import link.LinkLaunchState
import link.LinkSessionOptions
import link.PassthroughLaunchMode
import link.SelectionLaunchMode
import media.file.CopyEntry
import media.file.FileCopier
import org.json.JSONException
import org.json.JSONObject
import util.Preconditions
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * runSuspended later reads _tokenEndpoint as the LinkAccountManager and _registrationEndpoint as
 * the DismissalCoordinator stored here; it takes the launch mode as a parameter, not from
 * _discoveryDoc.
 */
fun linkAuthServiceConfig(
    configuration: LinkConfiguration,
    linkAccountManager: LinkAccountManager,
    dismissalCoordinator: DismissalCoordinator,
    linkLaunchMode: LinkLaunchMode
) = AuthServiceConfig().apply {
    _authorizationEndpoint = configuration
    _tokenEndpoint = linkAccountManager
    _registrationEndpoint = dismissalCoordinator
    _discoveryDoc = linkLaunchMode
}

fun AuthServiceConfig.onAnalyticsEvent(bundle: Bundle?, eventName: String?) {
    // With no wait in progress _discoveryDoc is null and the event is dropped; a non-latch value
    // there would fail the cast.
    val latch = _discoveryDoc as CountDownLatch? ?: return
    // Only "_ae" releases the waiter; any other event name leaves logEventAndAwait blocked until
    // its timeout.
    if ("_ae" == eventName) {
        latch.countDown()
    }
}

/**
 * Locks the config itself, the same lock cleanupReference holds while removing, so a put and a
 * remove on the map never interleave.
 */
fun AuthServiceConfig.activate(key: ResourceKey, resource: CachedResource) = synchronized(this) {
    @Suppress("UNCHECKED_CAST")
    val reference = ResourceReference(key, resource, _registrationEndpoint as ReferenceQueue<Any>)
    @Suppress("UNCHECKED_CAST")
    val removed = (_tokenEndpoint as HashMap<ResourceKey, ResourceReference>).put(key, reference)
    // put returns the previous reference for the same key, so activating a key twice replaces the
    // first entry.
    if (removed != null) {
        // The replaced reference must no longer hand out its resource.
        removed.resource = null
        // With its resource nulled, a later cleanupReference on the old reference returns early at
        // the null check instead of releasing the resource again.
        removed.clear()
    }
}

fun AuthServiceConfig.cleanupReference(reference: ResourceReference) {
    // Map removal and both checks run under the lock; the listener is called after the lock is
    // released.
    val resource = synchronized(this) {
        (_tokenEndpoint as HashMap<*, *>).remove(reference.key)
        // A non-cacheable reference is only removed from the map; the listener never hears of it.
        if (!reference.isCacheable) {
            return
        }
        reference.resource ?: return
    }
    // The resource is rebuilt around the same key and the listener held in _discoveryDoc, then
    // passed to that listener.
    val released = CachedResource(resource, true, false, reference.key, _discoveryDoc as ResourceReleaseListener)
    (_discoveryDoc as ResourceReleaseListener).onResourceReleased(reference.key, released)
}

suspend fun AuthServiceConfig.runSuspended(
    append: LinkLaunchMode,
    atomicServiceId: LinkConfirmationAction,
    appInfo: LinkSessionOptions?
): Any {
    // Confirm and passthrough modes run the confirmation; the other modes only read account flows.
    if (append is ConfirmLaunchMode || append is PassthroughLaunchMode) {
        val coordinator = _registrationEndpoint as DismissalCoordinator
        val wasSuspended = coordinator.dismissible
        // Dismissal is blocked while the confirmation runs.
        coordinator.dismissible = false
        val result = try {
            atomicServiceId.invoke()
        } finally {
            coordinator.dismissible = wasSuspended
        }
        // Canceled maps to LaunchCanceled, failed keeps its error, succeeded becomes LaunchReady
        // with a PaymentConfirmed update; any other result throws.
        return when {
            result == ConfirmationCanceled -> LaunchCanceled
            result is ConfirmationFailed -> LaunchFailed(result.error)
            result == ConfirmationSucceeded -> LaunchReady(
                LinkLaunchState(AccountUpdateValue(null, AccountUpdateReason.PaymentConfirmed), null)
            )

            else -> throw NoWhenBranchMatchedException()
        }
    }
    val accountManager = _tokenEndpoint as LinkAccountManager
    // Only the full mode carries the session options and the account status flow.
    if (append is FullLaunchMode) {
        val accountUpdate = LinkAccountFlows.accountUpdate(accountManager)
        val accountStatus = LinkAccountFlows.accountStatus(accountManager)
        return LaunchReady(LinkLaunchState(accountUpdate, appInfo, accountStatus))
    }
    // Selection and authentication get the account update alone, with no options or status.
    if (append is SelectionLaunchMode || append is AuthenticationLaunchMode) {
        return LaunchReady(LinkLaunchState(LinkAccountFlows.accountUpdate(accountManager), null, null))
    }
    throw NoWhenBranchMatchedException()
}

/**
 * Both endpoints must be non-null Uris or the casts fail. The optional keys are left out when
 * null, so a config with only two endpoints gives a two-key object.
 */
fun AuthServiceConfig.toJson(): JSONObject {
    val json = JSONObject()
    JsonHelper.putString(json, "authorizationEndpoint", (_authorizationEndpoint as Uri).toString())
    JsonHelper.putString(json, "tokenEndpoint", (_tokenEndpoint as Uri).toString())
    val registrationEndpoint = _registrationEndpoint as Uri?
    if (registrationEndpoint != null) {
        JsonHelper.putString(json, "registrationEndpoint", registrationEndpoint.toString())
    }
    val discoveryDoc = _discoveryDoc as CheckoutError?
    if (discoveryDoc != null) {
        // The document is nested whole, so fromJson reading this back takes its discovery-document
        // branch.
        JsonHelper.putObject(json, "discoveryDoc", discoveryDoc.json)
    }
    return json
}

/**
 * Locking on the object in _registrationEndpoint lets only one caller at a time own the shared
 * latch slot; _tokenEndpoint must hold the TimeUnit for the wait.
 */
fun AuthServiceConfig.logEventAndAwait(params: Bundle?) {
    synchronized(_registrationEndpoint!!) {
        val logger = CrashLogger.instance
        logger.debug("Logging event _ae to Firebase Analytics with params $params")
        // The latch is installed before logEvent, so a callback that arrives during logEvent is
        // still counted.
        this._discoveryDoc = CountDownLatch(1)
        (this._authorizationEndpoint as AnalyticsLogger).logEvent(params)
        logger.debug("Awaiting app exception callback from Analytics...")

        // Wait briefly for the analytics listener to report the _ae event.
        try {
            // Waits at most 500 of the unit in _tokenEndpoint; with TimeUnit.MILLISECONDS that is
            // half a second. The outcome is only logged, and the method returns either way.
            if ((this._discoveryDoc as CountDownLatch).await(500L, this._tokenEndpoint as TimeUnit)) {
                logger.debug("App exception callback received from Analytics listener.")
            } else {
                logger.warn(
                    "Timeout exceeded while awaiting app exception callback from Analytics listener.",
                    null
                )
            }
        } catch (ex: InterruptedException) {
            Log.e(
                "FirebaseCrashlytics",
                "Interrupted while awaiting app exception callback from Analytics listener.",
                null
            )
        }

        // Clearing the slot makes onAnalyticsEvent ignore any later "_ae" events.
        this._discoveryDoc = null
    }
}

/**
 * Each slot must hold the provider type cast here; the four results go to a3 in slot order.
 */
fun AuthServiceConfig.zzb(): Any {
    val first = (_authorizationEndpoint as j7_2).zzb() as com.google.android.gms.internal.consent_sdk.h
    val second = (_tokenEndpoint as w30).zzb()
    val third = (_registrationEndpoint as j7_2).zzb() as p
    val fourth = (_discoveryDoc as j7_2).zzb() as b0_2
    return a3(first, second, third, fourth)
}

@Throws(JSONException::class)
fun fromJson(json: JSONObject?): AuthServiceConfig {
    Preconditions.checkNotNull(json, "json object cannot be null")
    if (json!!.has("discoveryDoc")) {
        try {
            val discoveryDoc = CheckoutError(json.optJSONObject("discoveryDoc"))
            val config = AuthServiceConfig()
            config._discoveryDoc = discoveryDoc
            config._authorizationEndpoint = discoveryDoc.get(CheckoutError.AUTHORIZATION_ENDPOINT) as Uri?
            config._tokenEndpoint = discoveryDoc.get(CheckoutError.TOKEN_ENDPOINT) as Uri?
            config._registrationEndpoint = discoveryDoc.get(CheckoutError.REGISTRATION_ENDPOINT) as Uri?
            return config
        } catch (e: MissingFieldException) {
            // A field missing from the discovery document surfaces as a JSONException naming that
            // field.
            throw JSONException("Missing required field in discovery doc: " + e.missingField)
        }
    }
    // Both required endpoints are checked before reading; registrationEndpoint may be absent and
    // is then left unset.
    Preconditions.checkArgument("missing authorizationEndpoint", json.has("authorizationEndpoint"))
    Preconditions.checkArgument("missing tokenEndpoint", json.has("tokenEndpoint"))
    return AuthServiceConfig(
        JsonHelper.getUri("authorizationEndpoint", json),
        JsonHelper.getUri("tokenEndpoint", json),
        JsonHelper.getUriIfDefined("registrationEndpoint", json)
    )
}

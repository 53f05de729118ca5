/*
 * Builds one service client per call, choosing the client type from the integer kind fixed at
 * construction. buildClient casts the untyped options object to the type that kind expects, then
 * passes it with the context, looper, settings and listeners to the matching client constructor.
 * Most branches also cast both listeners to q before passing them on. The companion holds separate
 * static helpers for array windows, a region check and payment text. No state is shared between
 * calls, so a builder always takes the same branch.
 */
package apiclients

import adclient.AdApiClient
import adoptions.AdRequestOptions
import android.content.Context
import android.os.Bundle
import android.os.Looper
import boundclient.BoundApiClient
import clientsettings.ClientConfig
import collections.BackedList
import com.applovin.shadow.okio.StringOutlines
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.internal.q
import com.google.android.gms.common.internal.s
import com.google.android.gms.internal.measurement.ab_2
import connectclient.ConnectApiClient
import connectoptions.ConnectOptions
import country.Country
import gamebuilder.GameClientOptionsBuilder
import gameclient.GameApiClient
import gameoptions.GameClientOptions
import hostedclient.HostedApiClient
import payments.DetailedPaymentModel
import payments.PaymentModel
import region.RegionState
import serviceapi.ConnectedListener
import serviceapi.EmptyOptions
import serviceapi.FailedListener
import serviceapi.ServiceClient
import signin.SignInApiClient
import signinclient.SignInSessionClient
import signinoptions.SignInClientOptions

/**
 * kind is not checked here: 0 to 9 build a client in buildClient, 10 throws the value from
 * StringOutlines.j, and any other value throws UnsupportedOperationException.
 */
class ClientBuilder(@JvmField val kind: Int) {

    companion object {

        @JvmStatic
        fun sameElements(a: Array<Any?>, aStart: Int, aCount: Int, b: List<*>): Boolean {
            // Checking the size first means b[i] is never read out of range, so a 3-element window
            // against a 2-element list returns false without reading a.
            if (aCount != b.size) {
                return false
            }
            for (i in 0 until aCount) {
                if (a[aStart + i] != b[i]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun formatArray(a: Array<Any?>, start: Int, count: Int, input: BackedList): String {
            val buf = StringBuilder(2 + 3 * count)
            buf.append("[")
            for (i in 0 until count) {
                if (i > 0) {
                    buf.append(", ")
                }
                val element = a[start + i]
                // This is an identity check, so an equal but separate collection is still printed
                // normally.
                if (element === input) {
                    buf.append("(this Collection)")
                } else {
                    buf.append(element)
                }
            }
            buf.append("]")
            return buf.toString()
        }

        @JvmStatic
        fun hasNonDefaultCountry(state: RegionState): Boolean =
            state.location.countryCode != Country.DEFAULT.code

        @JvmStatic
        fun getText(model: PaymentModel): String? {
            return if (model is DetailedPaymentModel) {
                model.text
            } else {
                null
            }
        }

        @JvmStatic
        fun clearRange(a: Array<Any?>, start: Int, end: Int) {
            for (i in start until end) {
                a[i] = null
            }
        }
    }

    /**
     * A null options object passes every `as T?` cast, while an object of the wrong type throws
     * ClassCastException. Listeners that are not q throw ClassCastException in the branches that
     * cast them.
     */
    fun buildClient(
        context: Context,
        looper: Looper,
        clientSettings: ClientConfig,
        optionsObj: Any?,
        connectedListener: ConnectedListener,
        failedListener: FailedListener,
    ): ServiceClient {
        when (this.kind) {
            2 -> {
                // Null options are replaced by defaults from a fresh GameClientOptionsBuilder, so
                // the game client always receives a gravity and a spacing.
                val gamesOptions =
                    optionsObj as GameClientOptions? ?: GameClientOptions(GameClientOptionsBuilder())
                val popupViewGravity = gamesOptions.popupViewGravity
                val popupViewSpacing = gamesOptions.popupViewSpacing
                return GameApiClient(
                    context,
                    looper,
                    clientSettings,
                    connectedListener as q,
                    failedListener as q,
                    popupViewGravity,
                    popupViewSpacing,
                )
            }
            // Unlike most branches, this one and kind 9 pass the listeners through without casting
            // them to q.
            3 -> {
                // The options are only type-checked, not passed on.
                optionsObj as EmptyOptions?
                return ab_2(context, looper, 51, clientSettings, connectedListener, failedListener)
            }
            4 -> {
                // The options are cast but not passed on, and ConnectApiClient takes the settings
                // as its last argument.
                optionsObj as ConnectOptions?
                return ConnectApiClient(
                    context,
                    looper,
                    connectedListener as q,
                    failedListener as q,
                    clientSettings
                )
            }
            7 -> {
                val adRequestAgent = optionsObj as AdRequestOptions?
                return AdApiClient(context, looper, clientSettings, adRequestAgent, connectedListener as q, failedListener as q)
            }
            8 -> {
                // Null sign-in options are passed through as null rather than replaced by
                // defaults.
                val googleSignInOptions = optionsObj as GoogleSignInOptions?
                return SignInApiClient(
                    context,
                    looper,
                    clientSettings,
                    googleSignInOptions,
                    connectedListener as q,
                    failedListener as q
                )
            }
            // Builds the sign-in bundle from fixed values. Requested account, server client id,
            // hosted domain and log session id are null. Offline access, id token, forced refresh
            // token and waiting for access token refresh are false, and prompt mode for the auth
            // code is true.
            9 -> {
                optionsObj as SignInClientOptions?
                val sessionId = clientSettings.sessionId as Int?
                val bundle = Bundle()
                bundle.putParcelable(
                    "com.google.android.gms.signin.internal.clientRequestedAccount",
                    null
                )
                // The session id key is added only when the settings carry one, so a reader finds
                // no key rather than a default value.
                if (sessionId != null) {
                    bundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", sessionId)
                }
                bundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", false)
                bundle.putBoolean("com.google.android.gms.signin.internal.idTokenRequested", false)
                bundle.putString("com.google.android.gms.signin.internal.serverClientId", null)
                bundle.putBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode", true)
                bundle.putBoolean("com.google.android.gms.signin.internal.forceCodeForRefreshToken", false)
                bundle.putString("com.google.android.gms.signin.internal.hostedDomain", null)
                bundle.putString("com.google.android.gms.signin.internal.logSessionId", null)
                bundle.putBoolean("com.google.android.gms.signin.internal.waitForAccessTokenRefresh", false)
                return SignInSessionClient(
                    context,
                    looper,
                    clientSettings,
                    bundle,
                    connectedListener,
                    failedListener
                )
            }
            // Kind 10 never returns a client: it throws whatever StringOutlines.j produces from
            // the options.
            10 -> throw StringOutlines.j(optionsObj)
            else -> {
                // The listener casts run once, before the inner when, for all remaining kinds. For
                // an unknown kind, a listener of the wrong type therefore surfaces as
                // ClassCastException before UnsupportedOperationException is reached.
                val connected = connectedListener as q
                val failed = failedListener as q
                when (this.kind) {
                    // Kinds 0, 5 and 6 drop their options after the type check and give the client
                    // constructor a fixed integer of their own.
                    0 -> {
                        optionsObj as EmptyOptions?
                        return BasicApiClient(
                            context,
                            looper,
                            449,
                            clientSettings,
                            connected,
                            failed
                        )
                    }
                    1 -> {
                        // Options of type s may be null and are handed to OptionsApiClient as they
                        // are.
                        val options = optionsObj as s?
                        return OptionsApiClient(
                            context,
                            looper,
                            clientSettings,
                            options,
                            connected,
                            failed
                        )
                    }
                    5 -> {
                        optionsObj as EmptyOptions?
                        return HostedApiClient(
                            context,
                            looper,
                            300,
                            clientSettings,
                            connected,
                            failed
                        )
                    }
                    6 -> {
                        optionsObj as EmptyOptions?
                        return BoundApiClient(context, looper, 457, clientSettings, connected, failed)
                    }
                    else -> throw UnsupportedOperationException("buildClient must be implemented")
                }
            }
        }
    }
}

/*
 * Stand-in for the Samsung account, a sign-in service that can't be had. It plays the two parts of it that the app
 * calls (account/sync/SamsungAccountManager, SAccountServiceConnection, account/aidl/SaServiceProxy): the account
 * manager provider (call "getSamsungAccountId" and "isChildAccount") and the bound request service (getAuthCode,
 * checkAccessToken, sendBundle, answered through the registered callback, unregisterCallback), and the account server's
 * profile (GET v2/profile/user/userinfo over HTTPS at auth_server_url, com.samsung.sree.account.FetchProfileWorker). Nobody is
 * signed in until a test or the start command calls signIn; the host (Robolectric) registers the provider under
 * PROVIDER_AUTHORITY and hands out RequestService for SERVICE_COMPONENT.
 */
package samsungaccount

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.UUID
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object SamsungAccountStandIn {
    const val PROVIDER_AUTHORITY = "com.samsung.android.samsungaccount.accountmanagerprovider"
    val SERVICE_COMPONENT = ComponentName("com.osp.app.signin", "com.msc.sa.service.RequestService")
    private const val SERVICE_DESCRIPTOR = "com.msc.sa.aidl.ISAService"
    private const val CALLBACK_DESCRIPTOR = "com.msc.sa.aidl.ISACallback"
    private const val TOKEN_LIFETIME_S = 3600L

    class Account(val said: String, val login: String, val country: String, val child: Boolean,
                  val givenName: String, val familyName: String, val picture: String) {
        var token = "at_" + UUID.randomUUID()
        var issuedAt = System.currentTimeMillis() / 1000
    }

    @Volatile
    var account: Account? = null

    /** Where the profile of the signed-in user is served (auth_server_url). */
    var authServerUrl = ""

    fun signIn(said: String, login: String, country: String, child: Boolean = false,
               givenName: String = "", familyName: String = "", picture: String = "") {
        account = Account(said, login, country, child, givenName, familyName, picture)
    }

    /**
     * Serves the signed-in account's profile to the bearer of its token, over HTTPS on a loopback port with the key
     * pair in [keys] (the TLS of the host's first provider); its address becomes [authServerUrl].
     */
    fun startProfileServer(keys: KeyStore, password: CharArray): HttpsServer {
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }.keyManagers
        val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) })
        server.createContext("/v2/profile/user/userinfo") { exchange ->
            exchange.use {
                val signedIn = account?.takeIf { a ->
                    it.requestHeaders.getFirst("Authorization") == "Bearer ${a.token}" && it.requestHeaders.getFirst("x-osp-userId") == a.said
                }
                val body = signedIn?.let { a ->
                    JsonObject().apply {
                        addProperty("given_name", a.givenName)
                        addProperty("family_name", a.familyName)
                        addProperty("nickname", a.givenName)
                        addProperty("picture", a.picture)
                    }.toString().toByteArray()
                }
                it.sendResponseHeaders(if (body != null) 200 else 401, body?.size?.toLong() ?: -1)
                body?.let { b -> it.responseBody.write(b) }
            }
        }
        server.start()
        authServerUrl = "${server.address.hostString}:${server.address.port}"
        return server
    }

    /** The account manager provider: answers only through call(). */
    class AccountManagerProvider : ContentProvider() {
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
            val signedIn = account
            return when {
                signedIn == null -> result(1, "no Samsung account")
                method == "getSamsungAccountId" -> result(0, signedIn.said)
                method == "isChildAccount" -> result(0, signedIn.child.toString())
                else -> result(1, "unknown method $method")
            }
        }

        private fun result(code: Int, message: String) = Bundle().apply {
            putInt("result_code", code)
            putString("result_message", message)
        }

        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /** The request service's binder: 1 getAuthCode, 2 checkAccessToken, 3 sendBundle, 4 unregisterCallback. */
    class RequestService : Binder() {
        private val callbacks = HashMap<String, IBinder>()

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            data.enforceInterface(SERVICE_DESCRIPTOR)
            when (code) {
                1 -> {
                    data.readString() // client id
                    data.readString() // client secret
                    data.readString() // package
                    val registration = "reg_" + UUID.randomUUID()
                    callbacks[registration] = data.readStrongBinder()
                    reply?.writeNoException()
                    reply?.writeString(registration)
                }
                2 -> {
                    val valid = account?.let { it.token == data.readString() && !expired(it) } ?: false
                    reply?.writeNoException()
                    reply?.writeInt(if (valid) 1 else 0)
                }
                3 -> {
                    val requestId = data.readInt()
                    val callback = callbacks[data.readString()]
                    val request = if (data.readInt() != 0) Bundle.CREATOR.createFromParcel(data) else Bundle()
                    reply?.writeNoException()
                    reply?.writeInt(if (callback != null) 1 else 0)
                    callback?.let { answer(it, requestId, request) }
                }
                4 -> {
                    val removed = callbacks.remove(data.readString()) != null
                    reply?.writeNoException()
                    reply?.writeInt(if (removed) 1 else 0)
                }
                else -> return super.onTransact(code, data, reply, flags)
            }
            return true
        }

        private fun expired(a: Account) = System.currentTimeMillis() / 1000 >= a.issuedAt + TOKEN_LIFETIME_S

        // a new token replaces an expired one, or the one the app reports as expired
        private fun answer(callback: IBinder, requestId: Int, request: Bundle) {
            val signedIn = account
            val result = Bundle()
            if (signedIn != null) {
                if (expired(signedIn) || request.getString("expired_access_token") == signedIn.token) {
                    signedIn.token = "at_" + UUID.randomUUID()
                    signedIn.issuedAt = System.currentTimeMillis() / 1000
                }
                result.putString("access_token", signedIn.token)
                val wanted = request.getStringArray("additional").orEmpty().toSet()
                if ("user_id" in wanted) result.putString("user_id", signedIn.said)
                if ("login_id" in wanted) result.putString("login_id", signedIn.login)
                if ("cc" in wanted) result.putString("cc", signedIn.country)
                if ("token_issue_time" in wanted) result.putLong("token_issue_time", signedIn.issuedAt)
                if ("token_expires_in" in wanted) result.putLong("token_expires_in", TOKEN_LIFETIME_S)
                if ("auth_server_url" in wanted) result.putString("auth_server_url", authServerUrl)
            } else {
                result.putString("error_message", "no Samsung account")
            }
            val data = Parcel.obtain()
            try {
                data.writeInterfaceToken(CALLBACK_DESCRIPTOR)
                data.writeInt(requestId)
                data.writeInt(if (signedIn != null) 1 else 0)
                data.writeInt(1)
                result.writeToParcel(data, 0)
                callback.transact(1, data, null, IBinder.FLAG_ONEWAY)
            } finally {
                data.recycle()
            }
        }
    }
}

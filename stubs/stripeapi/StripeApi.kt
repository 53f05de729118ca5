/*
 * Stand-in for Stripe's REST API (api.stripe.com, an outside payment service that can't be had), written from the
 * calls that the app's Stripe SDK makes on the donation legs: the payment intents that the app's server creates for a
 * donation (AppServer.directDonation), read back by their client secret or in the payment sheet's elements session
 * (with the outside methods, PayPal and Samsung Pay, that the sheet asks for: their names; no logo is served),
 * and the payment methods made from a wallet's card token or from the card entered in the sheet's form, confirmed on
 * an intent. It keeps them in memory on a loopback port; nothing is paid on its own: an intent succeeds only when a
 * payment method confirms it, and a payment method exists only when a card's token or number gave it; a card typed into
 * the sheet is declined (as Stripe declines a card: 402, card_declined) unless a test's own call put its number in
 * payableCards; the receipt goes
 * to the address given with the confirmation, else to the payer's billing email, else to the one the server gave. On
 * success it tells the app's server (as Stripe's webhook does). start() points the SDK at it through the SDK's own
 * setting for its connections (ConnectionFactory.Default.connectionOpener). A card whose bank asks for authentication
 * goes through 3-D Secure 2 first (ThreeDSecure: the 3ds2 calls, and the bank's URL on /acs).
 */
package stripeapi

import com.google.gson.JsonObject
import com.stripe.android.core.networking.ConnectionFactory
import com.stripe.android.core.networking.StripeRequest
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLDecoder
import java.util.UUID
import javax.net.ssl.HttpsURLConnection

class StripeApi(private val onSucceeded: (intentId: String) -> Unit) {
    val intents = LinkedHashMap<String, JsonObject>() // by id
    private val paymentMethods = LinkedHashMap<String, JsonObject>()
    private val enteredNumbers = HashMap<String, String>() // payment method id -> the number typed into the sheet
    /** The typed card numbers that the card's bank pays; none unless a test's own call adds one. */
    val payableCards = HashSet<String>()
    val threeDSecure = ThreeDSecure()
    private val web = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val base get() = "http://${web.address.hostString}:${web.address.port}"

    fun start() {
        web.createContext("/") { exchange -> exchange.use { answer(it) } }
        web.createContext("/acs") { exchange -> exchange.use { answerChallenge(it) } }
        web.start()
        ConnectionFactory.Default.connectionOpener = object : ConnectionFactory.ConnectionOpener {
            override fun open(request: StripeRequest, callback: (HttpURLConnection, StripeRequest) -> Unit): HttpsURLConnection {
                val url = URL(request.url)
                val local = URL(base + url.file).openConnection() as HttpURLConnection
                callback(local, request)
                return Loopback(url, local)
            }
        }
    }

    fun stop() {
        ConnectionFactory.Default.connectionOpener = ConnectionFactory.ConnectionOpener.Default
        web.stop(0)
    }

    /** A payment intent for [amount] minor units of [currency], as the server creates it; gives its client secret. */
    @Synchronized
    fun createIntent(id: String, amount: Long, currency: String, receiptEmail: String? = null): String {
        val secret = "${id}_secret_${UUID.randomUUID().toString().replace("-", "")}"
        intents[id] = JsonObject().apply {
            addProperty("id", id); addProperty("object", "payment_intent"); addProperty("amount", amount)
            addProperty("currency", currency.lowercase()); addProperty("client_secret", secret)
            addProperty("status", "requires_payment_method"); addProperty("livemode", false)
            addProperty("created", System.currentTimeMillis() / 1000); addProperty("capture_method", "automatic")
            addProperty("confirmation_method", "automatic")
            add("payment_method_types", com.google.gson.JsonArray().apply { add("card") })
            receiptEmail?.let { addProperty("receipt_email", it) }
        }
        return secret
    }

    /** A card payment method from a card token (a wallet's) or number, with its billing details. */
    @Synchronized
    fun createPaymentMethod(token: String, email: String?, name: String?): String {
        val id = "pm_" + UUID.randomUUID().toString().replace("-", "").take(14)
        paymentMethods[id] = JsonObject().apply {
            addProperty("id", id); addProperty("object", "payment_method"); addProperty("type", "card")
            addProperty("created", System.currentTimeMillis() / 1000); addProperty("livemode", false)
            add("billing_details", JsonObject().apply { addProperty("email", email); addProperty("name", name) })
            add("card", JsonObject().apply { addProperty("brand", "unknown"); addProperty("last4", token.takeLast(4)) })
        }
        return id
    }

    /** A card payment method from the card that the payer entered in the payment sheet (payment_method_data). */
    fun enteredCard(params: Map<String, String>): String? {
        fun entered(field: String) = params["payment_method_data[$field]"]
        val number = entered("card][number")?.takeIf { entered("type") == "card" } ?: return null
        return createPaymentMethod(number, entered("billing_details][email"), entered("billing_details][name")).also { id ->
            enteredNumbers[id] = number
            paymentMethods.getValue(id)["card"].asJsonObject.apply {
                addProperty("exp_month", entered("card][exp_month")?.toInt()); addProperty("exp_year", entered("card][exp_year")?.toInt())
            }
        }
    }

    /** Confirms [intentId] with an existing payment method: the intent succeeds and the server is told, or the card's bank asks for 3-D Secure or declines. */
    @Synchronized
    fun confirm(intentId: String, clientSecret: String?, paymentMethod: String?, receiptEmail: String?): JsonObject? {
        val intent = intents[intentId]?.takeIf { it["client_secret"].asString == clientSecret } ?: return null
        val method = paymentMethods[paymentMethod] ?: return null
        intent.addProperty("payment_method", paymentMethod)
        // The receipt goes to the address given with the confirmation, else to the payer's billing email.
        (receiptEmail ?: method["billing_details"].asJsonObject["email"]?.takeIf { !it.isJsonNull }?.asString)
            ?.let { intent.addProperty("receipt_email", it) }
        if (enteredNumbers[paymentMethod]?.let { it !in payableCards } == true) {
            intent.add("last_payment_error", JsonObject().apply {
                addProperty("type", "card_error"); addProperty("code", "card_declined"); addProperty("decline_code", "generic_decline")
                addProperty("message", "Your card was declined."); add("payment_method", method)
            })
            return JsonObject().apply { add("error", intent["last_payment_error"].deepCopy().asJsonObject.apply { add("payment_intent", intent) }) }
        }
        if (method["card"].asJsonObject["last4"].asString in ThreeDSecure.CHALLENGED)
            return intent.apply { addProperty("status", "requires_action"); add("next_action", threeDSecure.nextAction(intentId)) }
        intent.addProperty("status", "succeeded")
        onSucceeded(intentId)
        return intent
    }

    /** The payment sheet's session: the intent of the client secret, and the payment methods that it takes. */
    fun elementsSession(clientSecret: String?, externalMethods: List<String>): JsonObject? {
        val intent = intents.values.firstOrNull { it["client_secret"].asString == clientSecret } ?: return null
        return JsonObject().apply {
            addProperty("session_id", "elements_session_" + intent["id"].asString)
            add("payment_method_preference", JsonObject().apply {
                addProperty("object", "payment_method_preference"); addProperty("country_code", "US")
                add("ordered_payment_method_types", intent["payment_method_types"]); add("payment_intent", intent)
            })
            // the outside methods that the sheet asked for and that Stripe knows, by name (their logos' address serves none)
            add("external_payment_method_data", com.google.gson.JsonArray().apply {
                externalMethods.filter { it in EXTERNAL_METHODS }.forEach { type -> add(JsonObject().apply {
                    addProperty("type", type); addProperty("label", EXTERNAL_METHODS[type])
                    addProperty("light_image_url", "$base/logos/$type.png")
                }) }
            })
        }
    }

    /** The end of an intent's 3-D Secure challenge: it succeeds when the bank authenticated the payer, else fails. */
    private fun completeChallenge(source: String?): JsonObject? {
        val (intentId, result) = threeDSecure.complete(source) ?: return null
        val intent = intents.getValue(intentId).apply { remove("next_action") }
        if (result["state"].asString == "succeeded") { intent.addProperty("status", "succeeded"); onSucceeded(intentId) }
        else intent.addProperty("status", "requires_payment_method")
        return result
    }

    /** The bank's URL: the SDK's encrypted challenge requests and the bank's encrypted answers. */
    private fun answerChallenge(exchange: HttpExchange) {
        val bytes = threeDSecure.challenge(exchange.requestBody.reader().readText())?.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/jose; charset=UTF-8")
        exchange.sendResponseHeaders(if (bytes == null) 400 else 200, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
    }

    /** The card of the payment method that confirmed the intent, as the app's server reads it back. */
    @Synchronized
    fun cardOf(intentId: String): JsonObject? =
        intents[intentId]?.get("payment_method")?.asString?.let { paymentMethods[it]?.getAsJsonObject("card") }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimEnd('/').split('/').drop(2) // after /v1/
        val params = (exchange.requestURI.rawQuery.orEmpty() + "&" + exchange.requestBody.reader().readText())
            .split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val json = synchronized(this) {
            when {
                path == listOf("elements", "sessions") && params["type"] == "payment_intent" -> elementsSession(params["client_secret"],
                    exchange.requestURI.query.split('&').filter { it.startsWith("external_payment_methods[]=") }.map { it.substringAfter('=') })
                path.size == 2 && path[0] == "payment_intents" ->
                    intents[path[1]]?.takeIf { it["client_secret"].asString == params["client_secret"] }
                path.size == 3 && path[0] == "payment_intents" && path[2] == "confirm" ->
                    confirm(path[1], params["client_secret"], params["payment_method"] ?: enteredCard(params), params["receipt_email"])
                path == listOf("3ds2", "authenticate") ->
                    threeDSecure.authenticate(params["source"], params["app"], "$base/acs")
                path == listOf("3ds2", "challenge_complete") -> completeChallenge(params["source"])
                path == listOf("payment_methods") && params["type"] == "card" && params["card[token]"] != null ->
                    paymentMethods[createPaymentMethod(params.getValue("card[token]"), params["billing_details[email]"], params["billing_details[name]"])]
                else -> null
            }
        }
        val bytes = (json ?: JsonObject().apply { add("error", JsonObject().apply {
            addProperty("type", "invalid_request_error"); addProperty("message", "No such object: ${exchange.requestURI.path}") }) })
            .toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(if (json == null) 404 else if (json.has("error")) 402 else 200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        private val EXTERNAL_METHODS = mapOf("external_paypal" to "PayPal", "external_samsung_pay" to "Samsung Pay")
    }

    /** The SDK takes HTTPS connections: this one carries a request to the loopback server. */
    private class Loopback(url: URL, private val local: HttpURLConnection) : HttpsURLConnection(url) {
        override fun connect() = local.connect()
        override fun disconnect() = local.disconnect()
        override fun usingProxy() = false
        override fun getResponseCode() = local.responseCode
        override fun getInputStream() = local.inputStream
        override fun getErrorStream() = local.errorStream
        override fun getHeaderFields() = local.headerFields
        override fun getCipherSuite() = ""
        override fun getLocalCertificates() = null
        override fun getServerCertificates() = emptyArray<java.security.cert.Certificate>()
    }
}

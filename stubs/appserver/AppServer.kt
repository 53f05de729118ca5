/*
 * Stand-in for the app's REST server, which can't be had: a small working replacement written from the client's calls
 * (com/samsung/sree/server/ServerApi.kt). It keeps its state in memory, seeded from seed.json beside it (config, goals,
 * posts, art, wallpaper packs and campaigns, prices, products, ad placements, videos; its images and the videos' silent clip are the files beside it), and computes
 * its answers from that state: a donation recorded shows in the history, the stats and the leaderboard. It runs on
 * the JDK's HTTP server on a loopback port; the app reaches it through the setting PrefKey.SERVER_URL. It also answers
 * the app store's update check (About) with the version that the store offers.
 */
package appserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.ZonedDateTime
import java.util.Currency
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import com.paypal.checkout.PayPalCheckout
import samsungaccount.SamsungAccountStandIn
import stripeapi.StripeApi

class AppServer(port: Int = 0) {
    /** One donation: [kind] is the history group it shows in (ads, direct, subscription, ...). */
    data class Donation(val uid: String, val kind: String, val goal: Int, val amount: Long, val currency: String,
                        val country: String, val time: Long, val method: String? = null)

    class User(val uid: String) {
        var country = ""
        var name: String? = null
        var earnings = 0L
        var agreedPrivacy = false
        var restrictProcessingData = false
        var leaderboardPermission = false
        var rightToObjectTime = 0L
        var fcmToken: String? = null
        val owned = HashSet<String>() // ids of the store products the account claimed
    }

    // this server's address, under which it serves the files beside the seed (stubs/appserver/files)
    private val root get() = "http://${web.address.hostString}:${web.address.port}"
    // the seed's asset URLs start with {server}: this server
    val seed: JsonObject by lazy { javaClass.getResourceAsStream("/appserver/seed.json")!!.reader().use { it.readText() }
        .replace("{server}", root).let { JsonParser.parseString(it).asJsonObject } }
    private val gson = Gson()
    val users = LinkedHashMap<String, User>()
    val donations = ArrayList<Donation>()
    private val pendingDirect = HashMap<Int, Donation>()
    val subscriptions = LinkedHashMap<String, JsonObject>() // by id
    /**
     * Payments that the payment provider confirmed, by direct donation id or subscription id: a direct donation's
     * intent that Stripe's stand-in saw succeed, or its PayPal order that PayPal's stand-in captured; otherwise none is
     * confirmed unless a test's own call adds the id.
     */
    val paidPayments = HashSet<String>()
    /** Stripe's API stand-in (stubs/stripeapi): the direct donations' payment intents; one that succeeds is paid. */
    val stripe = StripeApi { intentId -> synchronized(this) { paidPayments += intentId.removePrefix("pi_") } }
    private val upiPayments = HashSet<String>() // UPI transactions already recorded
    /** Content key (id/type/subtype) -> reaction type -> the uids that gave it; a user gives one of [feelings] to a content. */
    val reactions = HashMap<String, HashMap<String, HashSet<String>>>()
    private val feelings = listOf("SUPER", "CARING", "SAD", "SURPRISED")
    private val shown = HashMap<String, Int>() // ad unit id -> impressions reported
    private val claims = HashMap<String, Int>() // store product id -> accounts that claimed it
    val monthlyRewards = JsonArray() // the month's rewards that the accounts get as a popup; none unless a test adds one
    val sentNotifications = JsonArray() // the debug screen's notifications, sent to their UIDs' topics (no push server: none arrives)
    private val nextId = AtomicInteger(1)
    /** The maintenance window that the server announces on every answer (GGS-Maintenance-Start/-End), once a test sets it. */
    var maintenance: Pair<ZonedDateTime, ZonedDateTime>? = null
    private val web = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** Starts on a loopback port (any free one unless given) and gives the base URL (ending in /api/<version>/) for PrefKey.SERVER_URL. */
    fun start(apiVersion: String = "v37"): String {
        web.createContext("/") { exchange -> exchange.use { answer(it) } }
        web.start()
        stripe.start()
        return "$root/api/$apiVersion/"
    }

    fun stop() { stripe.stop(); web.stop(0) }

    private fun user(uid: String) = users.getOrPut(uid) { User(uid) }

    private fun answer(exchange: HttpExchange) {
        if (exchange.requestURI.path.startsWith("/files/")) return file(exchange)
        if (exchange.requestURI.path.endsWith("/stubUpdateCheck.as")) return updateCheck(exchange)
        val (code, json) = synchronized(this) { dispatch(exchange) }
        exchange.responseHeaders.add("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)))
        maintenance?.let { (start, end) ->
            exchange.responseHeaders.add("GGS-Maintenance-Start", DateTimeFormatter.RFC_1123_DATE_TIME.format(start))
            exchange.responseHeaders.add("GGS-Maintenance-End", DateTimeFormatter.RFC_1123_DATE_TIME.format(end))
        }
        if (json == null) return exchange.sendResponseHeaders(code, -1)
        val bytes = json as? ByteArray ?: json.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", if (json is ByteArray) "application/pdf" else "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    // the app store's update check (About): the version that the store offers (the seed's storeVersionCode) against the
    // asking app's versionCode; resultCode 2 offers the update, 1 says that none is needed
    private fun updateCheck(exchange: HttpExchange) {
        val asked = Regex("versionCode=(\\d+)").find(exchange.requestURI.rawQuery.orEmpty())?.groupValues?.get(1)?.toLong() ?: 0
        val offered = seed["storeVersionCode"].asLong
        val bytes = ("<result><resultCode>${if (offered > asked) 2 else 1}</resultCode><resultMsg>ok</resultMsg>" +
            "<versionCode>$offered</versionCode></result>").toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/xml")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    // an image of the seed's assets, as the asset host serves it
    private fun file(exchange: HttpExchange) {
        val bytes = javaClass.getResourceAsStream("/appserver" + exchange.requestURI.path)?.use { it.readBytes() }
            ?: return exchange.sendResponseHeaders(404, -1)
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun dispatch(request: HttpExchange): Pair<Int, Any?> {
        val path = request.requestURI.path.substringAfter("/api/").substringAfter('/').trimEnd('/')
        val query = request.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val body = request.requestBody.reader().readText().takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()
        val uid = body.str("uid") ?: request.requestHeaders.getFirst("uid") ?: ""
        if (uid.isNotEmpty()) body.str("country")?.takeIf { it.isNotEmpty() }?.let { user(uid).country = it }
        // an app older than the config's minClientVersion is refused: it is to update first (426, no texts of its own)
        val version = { v: String? -> v.orEmpty().split('.').map { it.toIntOrNull() ?: 0 } }
        val minimum = version(seed["config"].asJsonObject.str("minClientVersion"))
        if (body.str("clientVersion")?.let(version)?.let { c -> c.zip(minimum).firstOrNull { (a, b) -> a != b }?.let { (a, b) -> a < b } } == true)
            return 200 to error(426, "update required").toString()
        val answer: Any? = when (path) {
            "config" -> ok().with("config", seed["config"])
            "agreePrivacyPolicy" -> { user(uid).agreedPrivacy = true; ok() }
            "userConfig" -> userConfig(user(uid), body.obj("config"))
            "userPopups" -> ok().with("monthlyRewards", monthlyRewards)
            "debugSendNotificationFCM" -> { sentNotifications.add(body); ok() }
            "country" -> ok().with("country", users[uid]?.country?.ifEmpty { null } ?: body.str("networkCountry") ?: "US")
            "exchangeRate" -> ok().with("rate", seed["exchangeRates"].asJsonObject[body.str("currency") ?: "USD"]?.asDouble ?: 1.0)
            "reportImpression", "reportImpressionRewardedVideo" -> report(user(uid), body)
            "currentEarnings" -> ok().with("amount", user(uid).earnings)
            "donate" -> donateEarnings(user(uid), body)
            "directDonation" -> directDonation(uid, body)
            "verifyStripeDirectDonation" -> verifyDirect(uid, body.str("paymentIntentId")?.substringAfter("pi_")?.toIntOrNull(), "stripe")
            "verifyPaypalDirectDonation" -> verifyPayPal(uid, body["directDonationId"]?.asInt, body.str("orderId"))
            "upiDonationInfo" -> upiDonation(uid, body)
            "getDonationHistory" -> history(uid)
            "donationHistoryDownload" -> historyPdf(uid, query["year"] ?: "")
            "getUserDonations" -> ok().with("donations", perGoal(donations.filter { it.uid == uid }))
            "getGlobalDonations" -> ok().with("donations", perGoal(donations))
            "getUserSamsungDonations" -> donations.filter { it.uid == uid && it.kind == "samsung_donations" }
                .let { d -> ok().with("donations", perGoal(d)).with("counts", gson.toJsonTree(IntArray(17) { g -> d.count { it.goal == g + 1 } })) }
            "stats" -> stats()
            "leaderboards" -> leaderboards(uid)
            "prices" -> ok().with("prices", seed["prices"]).with("donationStartPrice", seed["donationStartPrice"])
                .with("subscriptionStartPrice", seed["subscriptionStartPrice"]).with("highlightedPrices", JsonArray())
            "subscriptions/create" -> createSubscription(uid, body)
            "subscriptions/verify" -> subscriptions[body.str("subscriptionId")]?.takeIf { it.str("uid") == uid && it.str("id") in paidPayments }
                ?.also { verifySubscription(it) }?.let { "" }
            // canceled at the end of the paid month: active until then, with the time of the cancel
            "subscriptions/cancel" -> subscriptions[body.str("subscriptionId")]?.takeIf { it.str("uid") == uid }
                ?.also { it.addProperty("canceledAt", LocalDateTime.now(ZoneOffset.UTC).withNano(0).toString()) }?.let { "" }
            "subscriptions/get" -> ok().with("subscriptions", JsonArray().apply {
                subscriptions.values.filter { it.str("uid") == uid && it["active"].asBoolean }.forEach { add(it) } })
            "posts/all" -> ok().with("posts", seed["posts"])
            "resources" -> resources(body)
            "wallpapers" -> ok().with("wallpapers", seed["art"].asJsonArray.map { it.asJsonObject }.filter { art ->
                val now = System.currentTimeMillis()
                art["showTimeStart"].asLong <= now && (art["showTimeEnd"].asLong == 0L || now < art["showTimeEnd"].asLong) })
            // each product with the copies that accounts took (claimed) counted among its locked items
            "store/products" -> ok().with("products", products().map { p -> p.deepCopy().apply {
                addProperty("numberOfLockedItems", p["numberOfLockedItems"].asInt + (claims[p.str("id")] ?: 0))
                addProperty("owned", p.str("id") in (users[uid]?.owned ?: emptySet<String>())) } }).with("collections", seed["collections"])
            // a reward claimed by its product's id or reward id, or one at random among the asked kinds that the account
            // doesn't own yet
            "store/claim" -> claim(uid, products().firstOrNull { it.str("id") == body.str("rewardId") || it.str("rewardId") == body.str("rewardId") })
            "store/claimRandom" -> claim(uid, unowned(uid, body).randomOrNull())
            // a reward held for a donation that is being paid, with the number that its donor will get
            "store/lockRandom" -> unowned(uid, body).randomOrNull()?.let { ok().with("rewardId", it["rewardId"])
                .with("rewardLockId", nextId.getAndIncrement()).with("rewardNumber", (claims[it.str("id")] ?: 0) + 1) } ?: error(404, "no reward left")
            "getReactions" -> getReactions(uid)
            "updateReactions" -> { react(uid, key(body), body.str("reactionType") ?: ""); ok() }
            "deleteReactions" -> { reactions[listOf("contentId", "contentType", "contentSubType").joinToString("/") { query[it] ?: "" }]
                ?.forEach { (type, uids) -> if (type in feelings) uids.remove(uid) }; ok() }
            "posts" -> ok().with("posts", seed["posts"].asJsonArray.map { p -> p.asJsonObject.deepCopy().apply {
                add("screens", gson.toJsonTree(get("screens").asJsonArray.joinToString(",") { it.asString }))
                if (!has("deepLinkUrl")) addProperty("deepLinkUrl", "") } })
            "quotes" -> ok().with("quotes", seed["watch"].asJsonObject["quotes"])
            "factsFigures" -> ok().with("factsFigures", seed["goals"].asJsonArray.map { it.asJsonObject }.map { g ->
                JsonObject().with("id", "fact-" + g["goalNo"]).with("goalNo", g["goalNo"]).with("header", g["name"]).with("body", g["fact"]) })
            "evneBexPage" -> ok().with("page", seed["watch"].asJsonObject["pages"].asJsonArray.firstOrNull { it.asJsonObject.str("pageId") == body.str("pageId") })
            "store" -> ok().with("store", JsonObject().with("departments", JsonArray()).with("products", watchFaces()))
            // the faces that the signed-in account owns: those of the seed that it got (owned), each with its assets
            "watchFaces" -> if (body.str("saToken").isNullOrEmpty()) error(401, "no token") else
                ok().with("watchFaces", seed["watch"].asJsonObject["faces"].asJsonArray.map { it.asJsonObject }.filter { it["owned"].asBoolean })
            "adConfig" -> ok().with("group", body.str("group") ?: seed["adConfig"].asJsonObject.str("group"))
                .with("ads", seed["adConfig"].asJsonObject["ads"]).with("basic", seed["adConfig"].asJsonObject["basic"])
                .with("generatedAt", Date().time.toString())
            // The offered unit shown least so far; the first of them on a tie.
            "bestAd" -> body.arr("units")?.map { it.asJsonObject }?.minByOrNull { shown[it.str("unitId")] ?: 0 }
                ?.let { ok().with("best", it) } ?: error(400, "no units")
            "removeUser" -> { users.remove(uid); donations.removeAll { it.uid == uid }; reactions.values.forEach { t -> t.values.forEach { it.remove(uid) } }; ok() }
            // The lists that the seed holds none of yet come back empty.
            "campaignWallpapers", "stories", "notifications", "videos" -> ok().with(path, seed[path] ?: JsonArray())
            "wallpapersPack" -> ok().with("wallpaperCategories", seed["wallpaperCategories"] ?: JsonArray())
            // the seed's watch faces as one pack: a face that the account doesn't own is locked behind its product's action
            "watchfacesPacks" -> ok().with("watchfacesPacks", listOf(JsonObject().with("id", "faces").with("title", "Watch faces")
                .with("storeUrl", null).with("watchfaces", seed["watch"].asJsonObject["faces"].asJsonArray.map { it.asJsonObject }.map { face ->
                    JsonObject().with("id", face["id"]).with("name", face["name"]).with("iconUrl", face["iconUrl"])
                        .with("isLocked", !face["owned"].asBoolean).with("unlockAction", face["product"].asJsonObject["unlockAction"]) })))
            // the reward's product thanks the donor: its name, its text for owners and its image
            "thanksMessage" -> seed["products"].asJsonArray.map { it.asJsonObject }.firstOrNull { it.str("rewardId") == body.str("rewardId") }
                ?.let { ok().with("thanksMessage", JsonObject().with("title", it["name"]).with("message", it["descriptionOwned"]).with("assetUrl", it["imageUrl"])) }
            else -> null
        }
        return when (answer) {
            null -> 404 to null
            is String -> 200 to null
            is ByteArray -> 200 to answer
            else -> 200 to answer.toString()
        }
    }

    private fun products() = seed["products"].asJsonArray.map { it.asJsonObject }

    // The account owns the product from now on; its number is the count of accounts that claimed it, within its supply.
    // the products of the asked kinds that the account doesn't own yet
    private fun unowned(uid: String, body: JsonObject) = products().filter { p -> p.str("id") !in user(uid).owned &&
        body.arr("rewardTypes")?.any { it.asString.equals(p.str("rewardType"), true) } == true }

    private fun claim(uid: String, product: JsonObject?): JsonObject {
        product ?: return error(404, "no such reward")
        val id = product.str("id")!!
        if (id !in user(uid).owned) {
            if ((claims[id] ?: 0) >= product["maxTotalSupply"].asInt) return error(410, "sold out")
            user(uid).owned.add(id)
            claims[id] = (claims[id] ?: 0) + 1
        }
        return ok().with("rewardId", product["rewardId"]).with("rewardNumber", claims[id]).with("maxTotalSupply", product["maxTotalSupply"])
    }

    // a facts card and a screen header for each goal of the seed; the header (the goal's header line, which the app shows under
    // the goal's name) names the goal's first art and shows the header picture (a dark one, under which the header's white
    // text reads) for each device type that the app asks for
    private fun resources(body: JsonObject): JsonObject {
        val goals = seed["goals"].asJsonArray.map { it.asJsonObject }
        val art = seed["art"].asJsonArray.map { it.asJsonObject }
        return ok().with("factsFigures", goals.map { g ->
            JsonObject().with("id", "fact-" + g["goalNo"]).with("header", g["name"]).with("body", g["fact"]).with("goalNo", g["goalNo"])
        }).with("screensHeaders", goals.map { g ->
            JsonObject().with("id", "header-" + g["goalNo"]).with("goalNo", g["goalNo"]).with("screens", "[GOAL_DETAILS]").with("header", g["header"])
                .with("artId", art.firstOrNull { it["goalNo"] == g["goalNo"] }?.get("id")).with("assetUrls", JsonObject().apply {
                    body.arr("assetTypes")?.forEach { addProperty(it.asString, "$root/files/header-1.png") } })
        })
    }

    // the store's watch faces, each marked as bought when the seed says it is owned
    private fun watchFaces() = seed["watch"].asJsonObject["faces"].asJsonArray.map { it.asJsonObject }.map { face ->
        face["product"].asJsonObject.deepCopy().with("id", face["id"]).with("purchased", face["owned"]).with("containsWatchface", true)
    }

    private fun userConfig(user: User, config: JsonObject?): JsonObject {
        config?.str("fcmToken")?.let { user.fcmToken = it }
        // a restriction of processing is the user's objection, made at the flag's time; lifting it objects to nothing
        config?.obj("restrictProcessingData")?.let {
            user.restrictProcessingData = it["value"].asBoolean
            if (user.restrictProcessingData) user.rightToObjectTime = it["timestamp"]?.asLong ?: 0
        }
        config?.obj("isLeaderboardPermissionGranted")?.let { user.leaderboardPermission = it["value"].asBoolean }
        return ok().with("config", JsonObject().with("isPromotion", false).with("rightToObjectRequestTime", user.rightToObjectTime)
            .with("restrictProcessingData", user.restrictProcessingData).with("isLeaderboardPermissionGranted", user.leaderboardPermission))
    }

    // each impression earns its value (in micro units of USD) for the user
    private fun report(user: User, body: JsonObject): JsonObject {
        val earned = body.arr("impressions")?.sumOf { it.asJsonObject["value"]?.asLong ?: seed["impressionValue"].asLong } ?: seed["impressionValue"].asLong
        user.earnings += earned
        body.arr("impressions")?.forEach { i -> i.asJsonObject.str("unitId")?.let { shown.merge(it, 1, Int::plus) } }
        return ok().with("earnings", earned)
    }

    private fun donateEarnings(user: User, body: JsonObject): JsonObject {
        val amount = body["amount"].asLong
        if (amount <= 0 || amount > user.earnings) return error(400, "not enough earnings")
        user.earnings -= amount
        val factor = if (body["doubleDonation"]?.asBoolean == true) 2 else 1
        donations += Donation(user.uid, "ads", body["goal"].asInt, amount * factor, "XGG", user.country, System.currentTimeMillis())
        return ok()
    }

    private fun directDonation(uid: String, body: JsonObject): JsonObject {
        val id = nextId.getAndIncrement()
        pendingDirect[id] = Donation(uid, "direct", body["goal"].asInt, body["amount"].asLong, body.str("currency") ?: "USD",
            users[uid]?.country ?: "", 0)
        return ok().with("customerId", "cus_$uid").with("paymentIntentClientSecret", stripe.createIntent("pi_$id", body["amount"].asLong, body.str("currency") ?: "USD", accountEmail(body))).with("directDonationId", id)
    }

    // the email of the donor's Samsung account, whose token the request carries: the receipt address of its payment
    private fun accountEmail(body: JsonObject) = SamsungAccountStandIn.account?.takeIf { it.token == body.str("saToken") }?.login

    private fun verifyDirect(uid: String, id: Int?, provider: String): Any? {
        val pending = pendingDirect[id]?.takeIf { it.uid == uid && id.toString() in paidPayments } ?: return null
        pendingDirect.remove(id)
        donations += pending.copy(time = System.currentTimeMillis(), method = provider)
        return if (provider == "paypal") "" else JsonObject().with("cardDetails", cardDetails("pi_$id")).with("paymentProvider", provider)
    }

    // The card that paid the intent (Stripe's payment method), in the form of the client's CardDetails.
    private fun cardDetails(intentId: String): JsonObject {
        val card = stripe.cardOf(intentId)
        return JsonObject().with("brand", card?.str("brand") ?: "card").with("expirationMonth", card?.get("exp_month") ?: 0)
            .with("expirationYear", card?.get("exp_year") ?: 0).with("lastFourDigits", card?.str("last4")?.toIntOrNull() ?: 0)
    }

    // A PayPal order that PayPal's stand-in captured pays the direct donation (as the server reads the order back from
    // PayPal); its payer's email becomes the receipt address of the donation's payment intent.
    private fun verifyPayPal(uid: String, id: Int?, orderId: String?): Any? {
        PayPalCheckout.captured.remove(orderId ?: "")?.let { payer ->
            paidPayments += id.toString()
            synchronized(stripe) { stripe.intents["pi_$id"]?.addProperty("receipt_email", payer) }
        }
        return verifyDirect(uid, id, "paypal")
    }

    // A UPI payment that the device reports: recorded once, when its provider confirmed the transaction (paidPayments).
    private fun upiDonation(uid: String, body: JsonObject): JsonObject {
        val txnid = body.str("txnid") ?: return error(400, "no transaction")
        if (txnid !in paidPayments) return error(402, "payment not confirmed")
        if (upiPayments.add(txnid)) donations += Donation(uid, "upi_donations", body["goal"].asInt, body["amount"].asLong,
            body.str("currency") ?: "INR", users[uid]?.country ?: "", body["timestamp"]?.asLong ?: System.currentTimeMillis(), "upi")
        return ok()
    }

    private fun createSubscription(uid: String, body: JsonObject): Any? {
        val price = seed["prices"].asJsonArray.map { it.asJsonObject }.firstOrNull { it.str("id") == body.str("priceId") } ?: return null
        val id = "sub" + UUID.randomUUID() // no "_": its intent's id (pi_<id>) keeps the form that Stripe's SDK checks
        val now = LocalDateTime.now(ZoneOffset.UTC).withNano(0)
        subscriptions[id] = JsonObject().with("id", id).with("uid", uid).with("active", false).with("amount", price["amount"])
            .with("goal", body["goal"]).with("currency", price["currency"]).with("reward", price["reward"])
            .with("createTime", now.toString()).with("currentPeriodEnd", now.plusMonths(1).toString()).with("canceledAt", null)
            .with("paymentProvider", "stripe")
        return ok().with("subscriptionId", id).with("clientSecret", stripe.createIntent("pi_$id", price["amount"].asLong, price.str("currency") ?: "USD", accountEmail(body)))
    }

    // A paid subscription: active, with the card that paid its first month (recorded as a subscription donation).
    private fun verifySubscription(subscription: JsonObject) {
        if (subscription["active"].asBoolean) return
        subscription.addProperty("active", true)
        subscription.add("cardDetails", cardDetails("pi_" + subscription.str("id")))
        val uid = subscription.str("uid")!!
        donations += Donation(uid, "subscription", subscription["goal"].asInt, subscription["amount"].asLong,
            subscription.str("currency") ?: "USD", users[uid]?.country ?: "", System.currentTimeMillis(), "stripe")
    }

    private fun history(uid: String): JsonObject {
        val result = ok()
        for (kind in listOf("ads", "direct", "upi_donations", "rewards_donations", "subscription", "auto_donations", "samsung_donations")) {
            result.add(kind, JsonArray().apply {
                donations.filter { it.uid == uid && it.kind == kind }.sortedByDescending { it.time }.forEach {
                    add(JsonObject().with("timestamp", it.time).with("currency", it.currency).with("amount", it.amount).with("goalNo", it.goal)
                        .with("method", it.method).with("issuer", null).with("last4", null).with("amount_mmv", mmv(it)))
                }
            })
        }
        return result
    }

    // The user's donations of the year as a one-page PDF: a line each (date, goal, amount and currency).
    private fun historyPdf(uid: String, year: String): ByteArray {
        val lines = listOf("Donation history $year") + donations.filter { d -> d.uid == uid &&
            LocalDate.ofEpochDay(d.time / 86_400_000).year.toString() == year }.sortedBy { it.time }.map { d ->
            "${LocalDate.ofEpochDay(d.time / 86_400_000)}  Goal ${d.goal}  " + if (d.currency == "XGG") "${mmv(d) / 1e5} USD" else
                "${BigDecimal(d.amount).movePointLeft(Currency.getInstance(d.currency).defaultFractionDigits)} ${d.currency}" }
        val text = lines.joinToString(" 0 -18 Td ", "BT /F1 12 Tf 72 720 Td ", " ET") { "(" + it.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj" }
        val objects = listOf("<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
            "<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
            "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>", "<</Length ${text.length}>>\nstream\n$text\nendstream")
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> pdf.length.also { pdf.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
        pdf.append("trailer\n<</Size ${objects.size + 1}/Root 1 0 R>>\nstartxref\n$xref\n%%EOF\n")
        return pdf.toString().toByteArray(Charsets.ISO_8859_1)
    }

    private fun perGoal(list: List<Donation>): JsonElement = gson.toJsonTree(LongArray(17) { g -> list.filter { it.goal == g + 1 }.sumOf { mmv(it) } })

    // The amount in the app's common unit (XGG: 100000ths of a US dollar), at the seed's exchange rate; ad earnings are in it already.
    private fun mmv(d: Donation): Long = if (d.currency == "XGG") d.amount else BigDecimal(d.amount)
        .movePointLeft(Currency.getInstance(d.currency).defaultFractionDigits).movePointRight(5)
        .divide(BigDecimal.valueOf(seed["exchangeRates"].asJsonObject[d.currency]?.asDouble ?: 1.0), 0, RoundingMode.DOWN).toLong()

    // Everyone's earnings by source (in US cents, as the stat cards read them: CurrencyFormats.toCurrencyAmount("USD", ...))
    // and the number of donations of each kind, under the names that the app reads (app/stats/click/StatSource).
    private fun stats(): JsonObject {
        fun sum(vararg kinds: String) = (donations.filter { it.kind in kinds }.sumOf { mmv(it) } / 1000).toString()
        fun count(vararg kinds: String) = donations.count { it.kind in kinds }.toLong()
        val earnings = JsonObject().with("oneTimeDonations", sum("direct", "upi_donations")).with("subscriptions", sum("subscription"))
            .with("ads", sum("ads")).with("samsungMatching", sum("samsung_donations"))
        val actions = JsonObject().with("adDonations", count("ads")).with("oneTimeDonations", count("direct", "upi_donations"))
            .with("paidSubscriptionInvoices", count("subscription"))
        return ok().with("globalEarnings", earnings).with("globalUserActions", actions)
    }

    private fun leaderboards(uid: String): JsonObject {
        val byUser = donations.groupBy { it.uid }
        fun entry(u: String, rank: Int?): JsonObject {
            val d = byUser[u].orEmpty()
            fun sums(kind: String?) = gson.toJsonTree(LongArray(17) { g -> d.filter { it.goal == g + 1 && (kind == null || it.kind == kind) }.sumOf { mmv(it) } })
            return JsonObject().with("name", users[u]?.name).with("country", users[u]?.country ?: "")
                .with("donations", JsonObject().with("total", sums(null)).with("ads", sums("ads")).with("direct", sums("direct"))
                    .with("subscriptions", sums("subscription")).with("samsungDonations", sums("samsung_donations")))
                .with("supportedGoals", gson.toJsonTree(d.map { it.goal.toLong() }.distinct().sorted())).with("position", rank)
        }
        val ranked = byUser.keys.sortedByDescending { u -> byUser[u]!!.sumOf { mmv(it) } }
        val country = users[uid]?.country ?: ""
        val inCountry = ranked.filter { users[it]?.country == country }
        val global = JsonArray().apply { ranked.take(100).forEachIndexed { i, u -> add(entry(u, i + 1)) } }
        val local = JsonArray().apply { inCountry.take(100).forEachIndexed { i, u -> add(entry(u, i + 1)) } }
        val me = if (uid in byUser) entry(uid, ranked.indexOf(uid) + 1).with("positionGlobal", ranked.indexOf(uid) + 1)
            .with("positionCountry", inCountry.indexOf(uid) + 1) else null
        return ok().with("leaderboards", JsonObject().with("topGlobalUsers", global).with("topCountryUsers", local)
            .with("user", me).with("lastUpdate", Date().toInstant().toString()))
    }

    // a feeling replaces the user's earlier one on that content; an open or a share counts beside it
    private fun react(uid: String, key: String, type: String) {
        val byType = reactions.getOrPut(key) { HashMap() }
        if (type in feelings) byType.forEach { (t, uids) -> if (t in feelings) uids.remove(uid) }
        byType.getOrPut(type) { HashSet() }.add(uid)
    }

    // every post of the seed and every content reacted to, with the count of each reaction type and whether the user gave it
    private fun getReactions(uid: String): JsonObject = ok().with("contentInteraction",
        (seed["posts"].asJsonArray.map { "${it.asJsonObject.str("id")}/POST/${it.asJsonObject.str("type")}" } + reactions.keys).distinct().map { key ->
            val (id, type, subType) = key.split("/")
            val byType = reactions[key].orEmpty()
            JsonObject().with("contentId", id).with("contentType", type).with("contentSubtype", subType.ifEmpty { null })
                .with("reactions", (feelings + listOf("OPEN", "SHARE")).map { r ->
                    JsonObject().with("type", r).with("globalCount", byType[r]?.size ?: 0).with("user", uid in byType[r].orEmpty()) })
        })

    private fun key(o: JsonObject) = listOf("contentId", "contentType", "contentSubType").joinToString("/") { o.str(it) ?: "" }
    private fun ok() = JsonObject().with("code", 200)
    private fun error(code: Int, message: String) = JsonObject().with("code", code).with("message", message)
    private fun JsonObject.str(name: String) = get(name)?.takeUnless { it.isJsonNull }?.asString
    private fun JsonObject.obj(name: String) = get(name)?.takeIf { it.isJsonObject }?.asJsonObject
    private fun JsonObject.arr(name: String) = get(name)?.takeIf { it.isJsonArray }?.asJsonArray
    private fun JsonObject.with(name: String, value: Any?): JsonObject = apply { add(name, gson.toJsonTree(value)) }
}

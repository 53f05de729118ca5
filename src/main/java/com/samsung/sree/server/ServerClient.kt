/*
 * Builds one process-wide Retrofit client for ServerApi and keeps the interceptors whose state
 * other code reads. Server preferences are read once, when the object is first used, so later
 * changes to them apply only in a new process. saveEtag and getServerTimeOffset read state held by
 * the ETag and server-time interceptors.
 */
package com.samsung.sree.server

import android.os.SystemClock
import android.text.TextUtils

import app.di.PrefKey

import com.google.gson.GsonBuilder
import com.google.gson.Strictness

import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import okhttp3.OkHttpClient

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import serialization.LocalDateTimeAdapter

object ServerClient {
    val api: ServerApi
    /**
     * These are declared before init because Kotlin runs initializers in textual order, so both
     * are set when init adds them.
     */
    val etagInterceptor: ApiCacheInterceptor = ApiCacheInterceptor()
    val timeOffsetInterceptor = ServerTimeInterceptor()

    init {
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.connectTimeout(10000, TimeUnit.MILLISECONDS)
        clientBuilder.readTimeout(30000, TimeUnit.MILLISECONDS)
        // Network interceptors run only for requests that reach the network, in the order added,
        // and see the response in reverse order.
        clientBuilder.addNetworkInterceptor(etagInterceptor)
        clientBuilder.addNetworkInterceptor(MaintenanceInterceptor())
        clientBuilder.addNetworkInterceptor(timeOffsetInterceptor)
        clientBuilder.addNetworkInterceptor(LatencyInterceptor())

        val gsonBuilder = GsonBuilder()
        // Null fields are written as JSON null instead of being dropped.
        gsonBuilder.serializeNulls()
        gsonBuilder.setStrictness(Strictness.LENIENT)
        gsonBuilder.registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter())
        val gson = gsonBuilder.create()

        // The base URL has to end with /
        val env = PrefKey.SERVER_ENV.string
        val apiVersion = PrefKey.SERVER_API.string
        // SERVER_URL, when set, points at another server (the stand-in on this machine)
        val serverURL = PrefKey.SERVER_URL.string.ifEmpty { "https://$env.appserver.example/api/$apiVersion/" }

        // Retrofit's baseUrl rejects a URL whose path does not end in a slash.
        val retrofit = Retrofit.Builder()
            .client(clientBuilder.build())
            .baseUrl(serverURL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        api = retrofit.create(ServerApi::class.java)
    }

    @JvmStatic
    fun saveEtag(response: Response<*>) {
        val okResponse = response.raw()
        val prefs = etagInterceptor.prefs
        // The key is the path alone, so requests that differ only in query string share one stored
        // ETag.
        val key: String = okResponse.request.url.encodedPath
        val prevEtag: String? = prefs.getString(key, null)
        val newEtag: String? = okResponse.headers["ETag"]
        if (!TextUtils.equals(prevEtag, newEtag)) {
            prefs.edit().putString(key, newEtag).apply()
        }
    }

    fun getServerTimeOffset(): Long {
        val intr: ServerTimeInterceptor = timeOffsetInterceptor
        // how far the wall clock has moved against elapsedRealtime since elapsedBaseOffset was recorded
        val drift: Long = abs(
            intr.elapsedBaseOffset - (System.currentTimeMillis() - SystemClock.elapsedRealtime())
        )
        // Example: with elapsedBaseOffset 1,000,000 and the wall clock set 5,000 ms ahead since,
        // drift is 5,000, and abs keeps it positive whichever way the clock moved. A zero offset
        // falls back to the stored LAST_TIME_DIFF.
        return (if (intr.serverTimeOffset != 0L) intr.serverTimeOffset else PrefKey.LAST_TIME_DIFF.long) + drift
    }
}

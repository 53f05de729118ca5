package com.samsung.sree.app.server

import android.content.Context
import com.google.gson.GsonBuilder
import q5.ExecutorHolder
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/** The watch app's calls to the app's server, one request body and one response body each (com/samsung/sree/app/server). */
interface WatchServerApi {
    @POST("posts")
    fun posts(@Body body: PostsRequestBody): Call<PostsResponseBody>

    @POST("quotes")
    fun quotes(@Body body: QuotesRequestBody): Call<QuotesResponseBody>

    @POST("factsFigures")
    fun factsFigures(@Body body: FactsFiguresRequestBody): Call<FactsFiguresResponseBody>

    @POST("evneBexPage")
    fun evneBexPage(@Body body: EvneBexPageRequestBody): Call<EvneBexPageResponseBody>

    @POST("store")
    fun store(@Body body: StoreRequestBody): Call<StoreResponseBody>

    @POST("watchFaces")
    fun watchFaces(@Body body: WatchFacesRequestBody): Call<WatchFacesResponseBody>

    companion object {
        /** The setting (preferences "config", key "SERVER_URL", as on the phone) that points the watch at its server. */
        const val SERVER_URL_KEY = "SERVER_URL"
        private const val DEFAULT_SERVER_URL = "https://app.portal.example/api/watch/"

        fun create(context: Context): WatchServerApi {
            val url = context.getSharedPreferences("config", Context.MODE_PRIVATE).getString(SERVER_URL_KEY, DEFAULT_SERVER_URL)!!
            // callbacks (enqueue) on the main thread, as Retrofit does on Android, where the screens bind their answers
            return Retrofit.Builder().baseUrl(url).callbackExecutor(ExecutorHolder.companion.instance.mainThreadExecutor)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .build().create(WatchServerApi::class.java)
        }
    }
}

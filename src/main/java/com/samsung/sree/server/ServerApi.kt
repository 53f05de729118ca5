/*
 * Declares the server's HTTP endpoints for Retrofit, which turns each method into a request
 * against the base URL built in ServerClient. Methods that return Call are started by the caller
 * with execute or enqueue. Suspend methods that return Response run when awaited from a coroutine
 * and return status, headers and parsed body without throwing on error statuses. Bodies are
 * written and read through the client's Gson converter. Every request passes through that client's
 * interceptors, so during a maintenance window any call can fail with GlobalGoalsException before
 * reaching the network.
 */
package com.samsung.sree.server

import com.samsung.sree.account.model.UserConfigRequestBody
import com.samsung.sree.account.model.UserConfigResponseBody
import com.samsung.sree.account.model.UserPopupsResponseBody
import com.samsung.sree.config.model.ConfigResponseBody
import com.samsung.sree.donations.data.remote.AdsDonationRequestBody
import com.samsung.sree.donations.data.remote.CreateSubscriptionRequestBody
import com.samsung.sree.donations.data.remote.CreateSubscriptionResponseBody
import com.samsung.sree.donations.data.remote.DonationRequestBody
import com.samsung.sree.donations.data.remote.DonationResponseBody
import com.samsung.sree.donations.data.remote.PriceResponseBody
import com.samsung.sree.donations.data.remote.SubscriptionIdRequestBody
import com.samsung.sree.donations.data.remote.SubscriptionResponseBody
import com.samsung.sree.donations.data.remote.UpiDonationInfoRequestBody
import com.samsung.sree.donations.data.remote.VerifyPayPalRequestBody
import com.samsung.sree.donations.data.remote.VerifyPaymentRequestBody
import com.samsung.sree.donations.data.remote.VerifyPaymentResponseBody
import com.samsung.sree.history.domain.model.HistoryResponseBody
import com.samsung.sree.impact.domain.model.VideosResponseBody
import com.samsung.sree.leaderboard.domain.model.LeaderboardsResponseBody
import com.samsung.sree.post.domain.model.PostResponseBody
import com.samsung.sree.reactions.domain.model.ReactionsResponseBody
import com.samsung.sree.reactions.domain.model.UpdateReactionsRequestBody
import com.samsung.sree.rewards.domain.model.ClaimRandomRewardRequestBody
import com.samsung.sree.rewards.domain.model.ClaimRandomRewardResponseBody
import com.samsung.sree.rewards.domain.model.ClaimRewardRequestBody
import com.samsung.sree.rewards.domain.model.ClaimRewardResponseBody
import com.samsung.sree.rewards.domain.model.LockRandomRewardRequestBody
import com.samsung.sree.rewards.domain.model.LockRandomRewardResponseBody
import com.samsung.sree.rewards.domain.model.LockRewardRequestBody
import com.samsung.sree.rewards.domain.model.LockRewardResponseBody
import com.samsung.sree.rewards.domain.model.ThanksMessageRequestBody
import com.samsung.sree.rewards.domain.model.ThanksMessageResponseBody
import com.samsung.sree.settings.model.DebugProductRequestBody
import com.samsung.sree.settings.model.DebugProductResponseBody
import com.samsung.sree.settings.settings_debug.SendFCMRequestBody
import com.samsung.sree.stats.domain.model.EveryoneDonationsResponseBody
import com.samsung.sree.stats.domain.model.SamsungDonationsResponseBody
import com.samsung.sree.stats.domain.model.StatValuesResponseBody
import com.samsung.sree.stats.domain.model.UserDonationsResponseBody
import com.samsung.sree.store.domain.model.remote.StoreResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path is relative with no leading slash, so "config/" resolves under the API version
 * segment of the base URL. A leading slash would resolve from the host root and drop that segment.
 */
interface ServerApi {
    @Headers("Content-Type: application/json")
    @POST("config/")
    fun getConfig(@Body body: TokenRequestBody?): Call<ConfigResponseBody>

    /**
     * Both debug store calls send the same DebugProductRequestBody and parse the same response
     * type, differing only in path.
     */
    @Headers("Content-Type: application/json")
    @POST("store/debug/buyProducts/")
    suspend fun buyDebugProducts(@Body debugProductRequestBody: DebugProductRequestBody): Response<DebugProductResponseBody>

    @Headers("Content-Type: application/json")
    @POST("store/debug/removeProducts/")
    suspend fun removeDebugProducts(@Body debugProductRequestBody: DebugProductRequestBody): Response<DebugProductResponseBody>

    @Headers("Content-Type: application/json")
    @POST("agreePrivacyPolicy/")
    suspend fun agreePrivacyPolicy(@Body agreePrivacyPolicyRequestBody: AgreePrivacyPolicyRequestBody): Response<BasicResponseBody>

    @Headers("Content-Type: application/json")
    @POST("userConfig/")
    fun getUserConfig(@Body body: UserConfigRequestBody): Call<UserConfigResponseBody>

    @Headers("Content-Type: application/json")
    @POST("userPopups/")
    suspend fun getUserPopups(@Body body: BasicRequestBody): Response<UserPopupsResponseBody>

    @Headers("Content-Type: application/json")
    @POST("bestAd/")
    suspend fun getBestAd(@Body body: BestAdRequestBody): Response<BestAdResponseBody>

    @Headers("Content-Type: application/json")
    @POST("directDonation/")
    suspend fun directDonation(@Body body: DonationRequestBody): Response<DonationResponseBody>

    @Headers("Content-Type: application/json")
    @POST("donate/")
    suspend fun donate(@Body body: AdsDonationRequestBody): Response<BasicResponseBody>

    @Headers("Content-Type: application/json")
    @POST("reportImpressionRewardedVideo/")
    suspend fun reportRewardedVideoImpression(@Body body: ReportVideoImpressionRequestBody): Response<ReportVideoImpressionResponseBody>

    @Headers("Content-Type: application/json")
    @POST("upiDonationInfo/")
    suspend fun getUpiDonationInfo(@Body request: UpiDonationInfoRequestBody): Response<BasicResponseBody>

    /**
     * This is a read, but it is sent as POST with the token in the JSON body, unlike the GET
     * endpoints below that carry the account in headers.
     */
    @Headers("Content-Type: application/json")
    @POST("getDonationHistory/")
    suspend fun getDonationHistory(@Body body: TokenRequestBody): Response<HistoryResponseBody>

    /**
     * A GET with no body, where token and uid travel only as headers. Both parameters are
     * non-null, so both headers are always sent.
     */
    @Headers("Content-Type: application/json")
    @GET("subscriptions/get/")
    suspend fun getSubscription(
        @Header("saToken") token: String,
        @Header("uid") uid: String
    ): Response<SubscriptionResponseBody>

    @Headers("Content-Type: application/json")
    @POST("subscriptions/create/")
    suspend fun createSubscription(@Body body: CreateSubscriptionRequestBody): Response<CreateSubscriptionResponseBody>

    /**
     * This call and verifySubscription have no Content-Type annotation, so the converter's own
     * JSON content type is sent. Response<Unit> discards any response body and keeps only status
     * and headers.
     */
    @POST("verifyPaypalDirectDonation/")
    suspend fun verifyPaypalDonation(@Body body: VerifyPayPalRequestBody): Response<Unit>

    @POST("subscriptions/verify/")
    suspend fun verifySubscription(@Body body: SubscriptionIdRequestBody): Response<Unit>

    /**
     * Uses the same SubscriptionIdRequestBody as verifySubscription, differing only in path and
     * the explicit Content-Type.
     */
    @Headers("Content-Type: application/json")
    @POST("subscriptions/cancel/")
    suspend fun cancelSubscription(@Body body: SubscriptionIdRequestBody): Response<Unit>

    @Headers("Content-Type: application/json")
    @POST("verifyStripeDirectDonation/")
    suspend fun verifyStripeDonation(@Body body: VerifyPaymentRequestBody): Response<VerifyPaymentResponseBody>

    @Headers("Content-Type: application/json")
    @POST("updateReactions/")
    suspend fun updateReactions(@Body body: UpdateReactionsRequestBody): Response<BasicResponseBody>

    /**
     * Accept-Language and uid go as headers, while country and clientVersion are appended as query
     * parameters, e.g. getReactions/?country=US&clientVersion=1.0.
     */
    @Headers("Content-Type: application/json")
    @GET("getReactions/")
    suspend fun getReactions(
        @Header("uid") uid: String,
        @Header("Accept-Language") language: String,
        @Query("country") country: String,
        @Query("clientVersion") clientVersion: String
    ): Response<ReactionsResponseBody>

    /**
     * Sends no body and identifies the content only through three required query parameters plus
     * the uid header.
     */
    @Headers("Content-Type: application/json")
    @DELETE("deleteReactions/")
    suspend fun deleteReactions(
        @Header("uid") uid: String,
        @Query("contentId") contentId: String,
        @Query("contentType") contentType: String,
        @Query("contentSubType") contentSubType: String
    ): Response<BasicResponseBody>

    @Headers("Content-Type: application/json")
    @POST("reportImpression/")
    suspend fun reportImpression(@Body body: ReportImpressionRequestBody): Response<ReportImpressionResponseBody>

    @Headers("Content-Type: application/json")
    @POST("leaderboards/")
    suspend fun getLeaderboards(@Body body: TokenRequestBody): Response<LeaderboardsResponseBody>

    @Headers("Content-Type: application/json")
    @POST("currentEarnings/")
    suspend fun getCurrentEarnings(@Body body: BasicRequestBody): Response<CurrentEarningsResponseBody>

    @Headers("Content-Type: application/json")
    @POST("store/lock/")
    suspend fun lockReward(@Body lockRewardRequest: LockRewardRequestBody): Response<LockRewardResponseBody>

    @Headers("Content-Type: application/json")
    @POST("store/claim/")
    suspend fun claimReward(@Body claimRewardRequest: ClaimRewardRequestBody): Response<ClaimRewardResponseBody>

    @Headers("Content-Type: application/json")
    @POST("store/lockRandom/")
    suspend fun lockRandomReward(@Body randomRewardRequest: LockRandomRewardRequestBody): Response<LockRandomRewardResponseBody>

    @Headers("Content-Type: application/json")
    @POST("store/claimRandom/")
    suspend fun claimRandomReward(@Body randomRewardRequest: ClaimRandomRewardRequestBody): Response<ClaimRandomRewardResponseBody>

    /**
     * getStories through getResources return Call like getConfig, so a synchronous execute blocks
     * the calling thread, bounded by the connect and read timeouts set in ServerClient.
     */
    @Headers("Content-Type: application/json")
    @POST("stories/")
    fun getStories(@Body body: BasicRequestBody): Call<StoryResponseBody>

    @Headers("Content-Type: application/json")
    @POST("notifications/")
    fun getNotifications(@Body body: BasicRequestBody): Call<NotificationResponseBody>

    /**
     * campaignWallpapers/ and wallpapers/ take the same nullable WallpaperRequestBody type but
     * parse different response types.
     */
    @Headers("Content-Type: application/json")
    @POST("campaignWallpapers/")
    fun getCampaignWallpapers(@Body body: WallpaperRequestBody?): Call<CampaignWallpaperResponseBody>

    @Headers("Content-Type: application/json")
    @POST("wallpapers/")
    fun getWallpapers(@Body body: WallpaperRequestBody?): Call<WallpapersResponseBody>

    @Headers("Content-Type: application/json")
    @POST("wallpapersPack/")
    fun getWallpapersPack(@Body body: WallpapersPackRequestBody): Call<WallpaperPackResponseBody>

    @Headers("Content-Type: application/json")
    @POST("resources/")
    fun getResources(@Body body: ResourcesRequestBody?): Call<ResourcesResponseBody>

    @Headers("Content-Type: application/json")
    @POST("adConfig/")
    suspend fun getAdConfig(@Body body: AdConfigRequestBody): Response<AdsConfigResponseBody>

    @Headers("Content-Type: application/json")
    @POST("thanksMessage/")
    suspend fun sendThanksMessage(@Body body: ThanksMessageRequestBody): Response<ThanksMessageResponseBody>

    @Headers("Content-Type: application/json")
    @POST("exchangeRate/")
    suspend fun getExchangeRate(@Body request: ExchangeRateRequestBody): Response<ExchangeRateResponseBody>

    @Headers("Content-Type: application/json")
    @POST("country/")
    suspend fun getCountry(@Body body: BasicRequestBody): Response<CountryResponseBody>

    /**
     * Here the client version travels as a header, while getReactions, getPosts, getStoreProducts
     * and getPrices send it as a query parameter.
     */
    @Headers("Content-Type: application/json")
    @GET("stats/")
    suspend fun getStats(@Header("clientVersion") clientVersionName: String): Response<StatValuesResponseBody>

    @Headers("Content-Type: application/json")
    @POST("getUserDonations/")
    suspend fun getUserDonations(@Body body: BasicRequestBody): Response<UserDonationsResponseBody>

    @Headers("Content-Type: application/json")
    @POST("getUserSamsungDonations/")
    suspend fun getUserSamsungDonations(@Body body: BasicRequestBody): Response<SamsungDonationsResponseBody>

    @Headers("Content-Type: application/json")
    @POST("getGlobalDonations/")
    suspend fun getGlobalDonations(@Body body: BasicRequestBody): Response<EveryoneDonationsResponseBody>

    @Headers("Content-Type: application/json")
    @POST("evneBexPage/")
    suspend fun getEvneBexPage(@Body body: EvneBexPageRequestBody): Response<EvneBexPageResponseBody>

    @Headers("Content-Type: application/json")
    @POST("debugSendNotificationFCM/")
    suspend fun sendDebugNotificationFcm(@Body request: SendFCMRequestBody): Response<BasicResponseBody>

    /**
     * Sent as POST with the token in the body, and the reply is parsed as BasicResponseBody like
     * the other write calls.
     */
    @Headers("Content-Type: application/json")
    @POST("removeUser/")
    suspend fun removeUser(@Body body: TokenRequestBody): Response<BasicResponseBody>

    /**
     * Retrofit leaves out a query parameter whose argument is null, so startingVideo, tags,
     * playlist and order are optional. A null language likewise omits the Accept-Language header.
     * offset and numOfObjects are always sent, e.g. offset=20&numOfObjects=10.
     */
    @Headers("Content-Type: application/json")
    @GET("videos/")
    suspend fun getVideos(
        @Header("Accept-Language") language: String?,
        @Query("offset") offset: Int,
        @Query("numOfObjects") numOfObjects: Int,
        @Query("startingVideo") startingVideo: Int?,
        @Query("tags") tags: String?,
        @Query("playlist") playlistId: Int?,
        @Query("order") order: String?
    ): Response<VideosResponseBody>

    /**
     * This path has no trailing slash, so the request URL ends in "all". A null country is left
     * out of the query string.
     */
    @Headers("Content-Type: application/json")
    @GET("posts/all")
    suspend fun getPosts(
        @Header("Accept-Language") language: String,
        @Query("country") country: String?,
        @Query("clientVersion") clientVersion: String
    ): Response<PostResponseBody>

    /**
     * saToken is nullable and the header is omitted when it is null, while uid, language and
     * country are always sent.
     */
    @Headers("Content-Type: application/json")
    @GET("watchfacesPacks/")
    suspend fun getWatchFacePacks(
        @Header("uid") uid: String,
        @Header("saToken") saToken: String?,
        @Header("Accept-Language") language: String,
        @Query("country") country: String
    ): Response<WatchFacePacksResponseBody>

    /**
     * All six values are non-null and always sent: language and account go as headers, while
     * version, currency and country go as query parameters.
     */
    @Headers("Content-Type: application/json")
    @GET("store/products/")
    suspend fun getStoreProducts(
        @Header("Accept-Language") language: String,
        @Header("uid") uid: String,
        @Header("saToken") saToken: String,
        @Query("clientVersion") clientVersionName: String,
        @Query("currency") currencyCode: String,
        @Query("country") countryCode: String
    ): Response<StoreResponseBody>

    /**
     * The only GET here that sends no headers beyond Content-Type; the price list is selected by
     * currency and client version alone.
     */
    @Headers("Content-Type: application/json")
    @GET("prices/")
    suspend fun getPrices(
        @Query("currency") currencyCode: String,
        @Query("clientVersion") clientVersionName: String
    ): Response<PriceResponseBody>
}

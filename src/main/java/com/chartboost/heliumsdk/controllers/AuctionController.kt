package com.chartboost.heliumsdk.controllers

import com.chartboost.heliumsdk.ad.HeliumBannerAd
import com.chartboost.heliumsdk.domain.AdIdentifier
import com.chartboost.heliumsdk.domain.AppConfigStorage
import com.chartboost.heliumsdk.domain.AuctionResult
import com.chartboost.heliumsdk.domain.Bids
import com.chartboost.heliumsdk.domain.BidsResponse
import com.chartboost.heliumsdk.domain.ChartboostMediationError
import com.chartboost.heliumsdk.domain.Keywords
import com.chartboost.heliumsdk.domain.requests.BidRequest
import com.chartboost.heliumsdk.domain.requests.HeliumRequest
import com.chartboost.heliumsdk.infrastructure.NetworkController
import com.chartboost.heliumsdk.utils.heliumJson
import kotlinx.serialization.decodeFromString
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AuctionController(
    private val partnerController: PartnerController,
    private val privacyController: PrivacyController,
    private val networkController: NetworkController
) {
    /**
     * Runs one auction request and suspends until its callback reports either outcome. Request
     * failures come back inside the AuctionResult; a success response that cannot be decoded is
     * thrown to the caller.
     */
    suspend fun performAuction(
        keywords: Keywords,
        adIdentifier: AdIdentifier,
        loadId: String,
        size: HeliumBannerAd.HeliumBannerSize?,
        impressionDepth: Int,
        requestHeaders: Map<String, String>,
        bidTokens: Map<String, Map<String, String>>
    ): AuctionResult {
        // The caller stays suspended until one callback resumes this continuation. Resuming it a
        // second time throws IllegalStateException.
        return suspendCoroutine { continuation ->
            // Both outcomes resume with an AuctionResult; a failed request yields an empty
            // bid list together with the error.
            val callback = object : HeliumRequest.HeliumRequestResponseCallback {
                // Called when an auction request fails.
                override fun onFailure(
                    request: HeliumRequest,
                    error: ChartboostMediationError,
                    responseHeaders: Map<String, List<String>>
                ) {
                    // The failure result still carries this load's identifiers and size, so the
                    // caller can tie it to the request.
                    val bids = Bids(
                        adIdentifier,
                        loadId,
                        size,
                        BidsResponse("", emptyList(), null),
                        AppConfigStorage.shouldSortBids
                    )
                    continuation.resume(AuctionResult(bids,
                        responseHeaders,
                        error))
                }

                /**
                 * Called when an auction request succeeds on the server.
                 *
                 * @param request The request that provided the [response], [responseHeaders].
                 * @param response The response received from the Chartboost Mediation server.
                 * @param responseHeaders The headers of the response received.
                 */
                override fun onSuccess(
                    request: HeliumRequest,
                    response: JSONObject,
                    responseHeaders: Map<String, List<String>>
                ) {
                    // The JSONObject is turned back into text because kotlinx.serialization
                    // decodes from a string.
                    val bids = try {
                        val bidsResponse = heliumJson.decodeFromString<BidsResponse>(response.toString())
                        Bids(adIdentifier, loadId, size, bidsResponse, AppConfigStorage.shouldSortBids)
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                        return
                    }
                    continuation.resume(AuctionResult(bids, responseHeaders))
                }
            }

            val postRequest = BidRequest(
                keywords,
                adIdentifier,
                loadId,
                size,
                impressionDepth,
                callback,
                partnerController.adapters,
                partnerController.initStatuses,
                bidTokens,
                privacyController
            )
            // Caller headers are added after the request is built and before it is posted. A
            // caller header with an existing key replaces that entry.
            postRequest.extraHeaders.putAll(requestHeaders)
            // Posted last, so the callback and headers are already in place when a response can
            // arrive.
            networkController.postRequest(postRequest)
        }
    }
}

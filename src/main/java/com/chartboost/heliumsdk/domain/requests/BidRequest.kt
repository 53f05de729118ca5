package com.chartboost.heliumsdk.domain.requests

import com.chartboost.heliumsdk.ad.HeliumBannerAd
import com.chartboost.heliumsdk.controllers.PartnerController
import com.chartboost.heliumsdk.controllers.PrivacyController
import com.chartboost.heliumsdk.domain.AdIdentifier
import com.chartboost.heliumsdk.domain.Keywords
import com.chartboost.heliumsdk.domain.PartnerAdapter
import com.chartboost.heliumsdk.network.Endpoints
import com.chartboost.heliumsdk.network.model.BidRequestBody
import com.chartboost.heliumsdk.utils.heliumJson
import com.chartboost.heliumsdk.utils.toJSONObject
import kotlinx.serialization.json.jsonObject

/**
 * Request for a bid.
 *
 * @property adIdentifier The placement related to this request.
 * @property size The size of the view if the placement is a banner, the value will be null for non-banner placements.
 * @property loadId Generated ID to track the loading process for logging/debugging purposes.
 * @property callback Used to let the listener know that the request failed or succeeded.
 */
internal class BidRequest(
    private val heliumKeywords: Keywords,
    val adIdentifier: AdIdentifier,
    private var loadId: String,
    private var size: HeliumBannerAd.HeliumBannerSize?,
    private var impressionDepth: Int,
    val callback: HeliumRequest.HeliumRequestResponseCallback,
    private var adapters: Map<String, PartnerAdapter>,
    private var initStatuses: Map<String, PartnerController.InitializationStatus>,
    private var bidTokens: Map<String, Map<String, String>>,
    private var privacyController: PrivacyController
) : HeliumRequest(
    callback = callback,
    url = Endpoints.Rtb.AUCTIONS.endpoint,
    method = "POST"
    ) {

    /**
     * The body is rebuilt from the current field values each time this runs, so it always reflects
     * the latest keywords, tokens and privacy state.
     */
    override fun buildRequestBody() {
        body = BidRequestBody(
            privacyController = privacyController,
            impressionDepth = impressionDepth,
            keywords = heliumKeywords,
            adIdentifier = adIdentifier,
            size = size,
            adapters = adapters,
            bidTokens = bidTokens,
            loadId = loadId,
            initStatuses = initStatuses
        ).let {
            // The element is serialized with heliumJson and then converted into the org.json form
            // that body holds. jsonObject throws if the encoded element is not a JSON object.
            heliumJson.encodeToJsonElement(it).jsonObject.toJSONObject()
        }
    }

}

/*
 * Response body with the reward's number and its maximum total supply.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
class ClaimRewardResponseBody(val rewardNumber: Int, val maxTotalSupply: Int) : BasicResponseBody()

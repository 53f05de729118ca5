/*
 * Wraps the rewards endpoints of ServerApi as suspend calls: claiming a random or a given store
 * reward, fetching a thanks message and locking a reward. The claim calls build a body from the
 * unlock type, add an saToken from the account manager singleton only when a profile is loaded,
 * and run the call through executeRequest to get a ServerResult. lockReward instead returns the
 * raw Retrofit Response.
 */
package rewards

import account.sync.SamsungAccountManager
import com.samsung.sree.db.UnlockType
import com.samsung.sree.rewards.domain.model.ClaimRandomRewardRequestBody
import com.samsung.sree.rewards.domain.model.ClaimRandomRewardResponseBody
import com.samsung.sree.rewards.domain.model.ClaimRewardRequestBody
import com.samsung.sree.rewards.domain.model.LockRewardRequestBody
import com.samsung.sree.rewards.domain.model.ThanksMessage
import com.samsung.sree.rewards.domain.model.ThanksMessageRequestBody
import com.samsung.sree.rewards.domain.model.ThanksMessageResponseBody
import com.samsung.sree.server.ServerApi
import com.samsung.sree.server.ServerResult
import com.samsung.sree.server.SuccessResult
import com.samsung.sree.server.ServerUtils.executeRequest
import retrofit2.Response

class RewardsRepository(private val service: ServerApi) {

    /**
     * The candidate categories are fixed to wallpaper and watchface; only the unlock type varies
     * between calls.
     */
    suspend fun claimRandomReward(unlockType: UnlockType): ServerResult<ClaimRandomRewardResponseBody> {
        val claimRandomRewardRequestBody = ClaimRandomRewardRequestBody(
            unlockType.toString(),
            listOf("wallpaper", "watchface")
        )
        // When the profile LiveData holds no value, the body goes out without saToken.
        if (SamsungAccountManager.getInstance().profileLiveData.value != null)
            claimRandomRewardRequestBody.saToken =
                SamsungAccountManager.getInstance().refreshToken()
        return service.claimRandomReward(claimRandomRewardRequestBody).executeRequest("store/claimRandom/") as ServerResult<ClaimRandomRewardResponseBody>
    }

    suspend fun claimReward(storeId: String, unlockType: UnlockType): ServerResult<*> {
        val claimRequest = ClaimRewardRequestBody(storeId, unlockType.toString())
        if (SamsungAccountManager.getInstance().profileLiveData.value != null)
            claimRequest.saToken = SamsungAccountManager.getInstance().refreshToken()
        return service.claimReward(claimRequest).executeRequest("store/claim/") as ServerResult<*>
    }

    suspend fun getThanksMessage(rewardId: String): ThanksMessage? {
        val result = service.sendThanksMessage(ThanksMessageRequestBody(rewardId, "store")).executeRequest("thanksMessage/")
        // Every non-success result becomes null, and a success is cast to
        // ThanksMessageResponseBody without a check.
        return if (result is SuccessResult<*>) (result.data as ThanksMessageResponseBody).thanksMessage else null
    }

    suspend fun lockReward(
        createdAt: Long,
        type: String,
        id: String,
        unlockType: UnlockType
    ): Response<*> {
        val lockRequestBody = LockRewardRequestBody(id, type, createdAt, unlockType.toString())
        // Unlike the claim calls, the token is set without checking the profile, and the Response
        // is returned unwrapped, so callers must check its status themselves.
        lockRequestBody.saToken = SamsungAccountManager.getInstance().token
        return service.lockReward(lockRequestBody)
    }
}

package freebie

import android.net.Uri
import com.samsung.sree.db.UnlockType
import com.samsung.sree.rewards.presentation.ui.UnlockFreebieActivity

/** Links that open [UnlockFreebieActivity]. */
object FreebieUris {
    /** The claim link of one reward, unlocked in the given way (e.g. "watch_ads"). */
    @JvmStatic
    fun unlockUri(rewardId: String?, unlockType: UnlockType): Uri =
        UnlockFreebieActivity.claimUri.buildUpon()
            .appendQueryParameter("reward_id", rewardId)
            .appendQueryParameter("unlock_type", unlockType.toString())
            .build()
}

package util

import androidx.preference.PreferenceManager
import app.core4.AppUtils
import com.iabtcf.decoder.TCString
import com.samsung.sree.cards.CardPostHeader
import com.samsung.sree.cards.CardPostImpact
import com.samsung.sree.cards.CardPostNormal
import com.samsung.sree.cards.CardPostVideo
import com.samsung.sree.cards.CardPostWeb
import com.samsung.sree.cards.CardPostWide
import com.samsung.sree.cards.CardSubscribePremium
import com.samsung.sree.cards.CardSubscribePremiumGoal
import com.samsung.sree.cards.CardSubscribePremiumWide
import com.samsung.sree.post.domain.model.PostType
import post.entity.Post

object ConsentAndCardUtils {
    /** The TC string that the consent form stored, decoded; null when there is none or it can't be read. */
    @JvmStatic
    fun getTcString(): TCString? {
        val value = PreferenceManager.getDefaultSharedPreferences(AppUtils.activeContext)
            .getString("ZALBENIX_TCString", null)
        if (value.isNullOrEmpty()) return null
        return try {
            TCString.decode(value)
        } catch (e: RuntimeException) {
            null
        }
    }

    /** The card view that shows a feed post of the given type; normal and reward posts use the normal card. */
    @JvmStatic
    fun cardClassFor(post: Post): Class<*> = when (post.type) {
        PostType.WIDE -> CardPostWide::class.java
        PostType.HEADER -> CardPostHeader::class.java
        PostType.WEB -> CardPostWeb::class.java
        PostType.IMPACT -> CardPostImpact::class.java
        PostType.VIDEO -> CardPostVideo::class.java
        PostType.SUBSCRIBE_WIDE -> CardSubscribePremiumWide::class.java
        PostType.SUBSCRIBE_NORMAL -> CardSubscribePremium::class.java
        PostType.SUBSCRIBE_GOAL -> CardSubscribePremiumGoal::class.java
        else -> CardPostNormal::class.java
    }
}

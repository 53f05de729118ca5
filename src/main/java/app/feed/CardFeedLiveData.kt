/*
 * Turns a LiveData list of posts into the CardEntry list that a feed merges. One post is picked
 * per batch, posts with order -2 get spread-out orders, and each post gets a binder chosen by its
 * type. selectedIds keeps the batch picks and positions keeps the orders given last time, so
 * republishing the same posts keeps them stable. The first constructor hands emissions to
 * DispatchingLambda; the second picks variants itself without randomizing.
 */
package app.feed

import android.util.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.cards.FeedCardBinder
import app.cards.CardBinding
import app.cards.CardPostBinder
import app.cards.ExtendedStateBase
import app.cards.PostCardBinder
import app.cards.SubscribePremiumBinder
import app.content.DispatchingLambda
import app.generation.PostsMediatorLiveData
import app.post.FunctionObserver
import com.samsung.sree.post.domain.model.PostType
import post.entity.Post
import util.ConsentAndCardUtils

class CardFeedLiveData : MediatorLiveData<List<CardEntry>> {
    /**
     * Batch id to the id of the post currently shown for that batch.
     */
    val selectedIds: MutableMap<String, String> = ArrayMap()
    val defaultCtrl: PostCardBinder = PostCardBinder()
    val photoCtrl: ExtendedStateBase = ExtendedStateBase()
    val articleCtrl: CardPostBinder = CardPostBinder(0)
    val donationCtrl: FeedCardBinder = FeedCardBinder(20)
    val videoCtrl: CardPostBinder = CardPostBinder(1)
    val quoteCtrl: CardPostBinder = CardPostBinder(2)
    val pollCtrl: SubscribePremiumBinder = SubscribePremiumBinder(2)
    val eventCtrl: SubscribePremiumBinder = SubscribePremiumBinder(0)
    val challengeCtrl: SubscribePremiumBinder = SubscribePremiumBinder(1)
    var cards: List<Post>? = null
    /**
     * Post id to the order it was last published with; rebuilt on every publish.
     */
    var positions: MutableMap<String, Int> = ArrayMap()

    constructor(source: LiveData<List<Post>>) : super() {
        this.setValue(listOf())
        this.addSource<Any?>(
            PostsMediatorLiveData(source),
            FunctionObserver<Any>(DispatchingLambda(this, 11), 19)
        )
    }

    constructor(data: LiveData<List<Post>>, batchIdToCardId: MutableMap<String, String>) : super() {
        this.setValue(listOf())
        // The given batch choices are kept, so each batch shows the post that the map names.
        this.addSource<Any?>(PostsMediatorLiveData(data)) { posts ->
            selectedIds.putAll(batchIdToCardId)
            cards = posts as List<Post>?
            publishCards(pickVariants(cards, false))
        }
    }

    /**
     * Posts with no batch pass through in input order, and each batch then adds one post after
     * them. A batch keeps its remembered pick, and with randomize it moves to the next variant,
     * wrapping around. Example: variants [a, b, c] with b picked give c, and with c picked give a.
     * A batch with no valid pick is shuffled and its first post is remembered.
     */
    fun pickVariants(posts: List<Post>?, randomize: Boolean): List<Post?> {
        if (posts == null) return emptyList()

        val batches = ArrayMap<String, MutableList<Post>>()
        val result: MutableList<Post?> = ArrayList()

        for (p in posts) {
            val batch = p.batch
            if (batch.isNullOrEmpty()) {
                result.add(p)
            } else {
                val bl = batch
                var list = batches[bl]
                if (list == null) {
                    list = ArrayList()
                    batches[bl] = list
                }
                list.add(p)
            }
        }

        for (entry in batches.entries) {
            val bid = entry.key
            val variants = entry.value!!

            val prev = selectedIds[bid]

            var picked = variants.firstOrNull({ e -> e.id == prev })
            if (picked == null) {

                variants.shuffle()
                picked = variants[0]
                selectedIds[bid] = picked.id
            } else {
                if (randomize) {
                    val ind = variants.indexOf(picked) + 1
                    if (ind == variants.size) {
                        picked = variants[0]
                        selectedIds[bid] = picked.id
                    } else {
                        picked = variants[ind]
                        selectedIds[bid] = picked.id
                    }
                }
            }

            result.add(picked)
        }

        return result
    }

    /**
     * Chooses by PostType ordinal, so reordering that enum changes the mapping; ordinals not
     * listed get defaultCtrl.
     */
    fun controllerFor(p: Post): CardBinding<*, *> {
        when (p.type.ordinal) {
            1 -> return photoCtrl
            2 -> return articleCtrl
            3 -> return donationCtrl
            7 -> return videoCtrl
            8 -> return quoteCtrl
            9 -> return pollCtrl
            10 -> return eventCtrl
            11 -> return challengeCtrl
            else -> {}
        }
        return defaultCtrl
    }

    /** Forgets the slots of the order -2 posts, so that the next publish spreads them out anew (a fresh entry to a screen). */
    fun invalidate() {
        positions.clear()
    }

    fun publishCards(newCards: List<Post?>) {
        try {
            var hasFaunaNewss = false
            for (x in newCards) {
                if (x!!.order == -2) {
                    hasFaunaNewss = true
                    break
                }
            }

            // posts with order -2 get shuffled positions spread out per post type
            if (hasFaunaNewss) {
                // Counts every post per type, not only the ones with order -2.
                val map = HashMap<PostType?, Int?>()
                for (p in newCards) {
                    if (map.containsKey(p!!.type)) map.put(p.type, 1 + map[p.type]!!)
                    else map.put(p.type, 1)
                }
                val orderMap = HashMap<PostType?, MutableList<Int?>?>()
                // Each type, in the map's key order, gets an offset (10, 20, ...) and slots every
                // pause apart, so types interleave. Example: type A with 3 posts and type B with 1
                // give pause 20, slots 10, 30, 50 (shuffled) for A and slot 20 for B.
                val pause = 10 * map.size

                var currPause = 10
                for (key in map.keys) {
                    val order = ArrayList<Int?>()

                    val nn = map[key]!!

                    for (i in 0..<nn) {
                        order.add((i * pause) + currPause)
                    }
                    currPause += 10

                    order.shuffle()
                    orderMap[key] = order
                }

                // A new order -2 post takes the last unused slot of its type's shuffled list; one
                // with a remembered position gets that order back.
                for (i in newCards.indices) {
                    if (newCards.get(i)!!.order == -2) {
                        if (!positions.containsKey(newCards.get(i)!!.id)) {
                            val key = newCards.get(i)!!.type
                            newCards.get(i)!!.order = orderMap[key]!!.get(map[key]!! - 1)!!
                            map.put(key, map[key]!! - 1)
                        } else {
                            newCards.get(i)!!.order = positions[newCards.get(i)!!.id]!!
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }

        // Rebuilt from every post's final order, so posts that left the list are forgotten.
        positions = ArrayMap<String, Int>()
        for (p in newCards) {
            positions.put(p!!.id, p.order)
        }

        val content: MutableList<CardEntry> = ArrayList()
        for (p in newCards) {
            val ctrl = controllerFor(p!!)
            val item = CardEntry()
            item.data = p
            item.viewFactory = ctrl
            item.cardClass = ConsentAndCardUtils.cardClassFor(p)
            item.order = p.order
            // The card span comes from order2.
            item.span = p.order2
            content.add(item)
        }
        this.setValue(content)
    }
}

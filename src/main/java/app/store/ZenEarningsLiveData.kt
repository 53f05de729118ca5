/*
 * Builds zen carousel data by chaining LiveData sources: the donation record, the zen update
 * posts, ad earnings, the user's per-goal donations and the global stats. Each step reads its
 * source's value and passes what it found to the next step. The next source is added only the
 * first time a step is reached, and every source callback restarts at loadPosts, so any change
 * recomputes the whole chain. The last step fills a map keyed by post id, turns the qualifying
 * posts into items, sorts them and posts a ZenCarouselData when the list changed.
 */
package app.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import app.core4.AppUtils
import app.core4.CurrencyFormats
import app.di.PrefKey
import app.post.PostRepository
import app.stats.SyncTask
import app.stats2.GlobalStat
import app.stats2.Other
import app.stats2.UserStat
import app.stats2.ZenCarouselData
import app.sync.SortComparator

import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.db.DonationRecord
import com.samsung.sree.db.Screen

import post.entity.Post

// Each source is attached once; after that its step is re-run directly when an earlier step changes.
class ZenEarningsLiveData(postRepository: PostRepository, stats: SyncTask) : MediatorLiveData<ZenCarouselData>() {
    /**
     * Each flag records whether the next source in the chain has been added; while false, reaching
     * that step adds the source and stops there, and onInactive clears them all.
     */
    private var sourceAttached = false
    private var adEarningsAttached = false
    private var goalsAttached = false
    private var totalsAttached = false
    private var postsAttached = false
    /**
     * Supplies the DonationRecord whose name, amount and timestamp feed the minimum checks and the
     * posted result.
     */
    private val settings = DatabaseProvider.getInstance().getDonationRecord()
    private val adEarnings = DatabaseProvider.getInstance().getAdEarnings()
    private val goals = stats.observeStats()
    private val donations = stats.observeUserDonations()

    /**
     * Posts for the UPDATES_ZEN screen; their ids decide which carousel items get built.
     */
    private val posts: LiveData<List<Post>> = postRepository.getScreenPosts(Screen.UPDATES_ZEN)
    /**
     * Last list posted, used to skip re-posting an unchanged list; reset when inactive, so the
     * first non-empty result after reactivation is always posted.
     */
    private var lastItems: List<Any> = emptyList()

    /**
     * Entry point for every source callback: nothing happens until the donation record has a
     * value, and each run walks the chain from the top.
     */
    internal fun loadPosts() {
        settings.getValue()?.let { latest ->
            if (postsAttached) loadDonations(latest)
            else {
                postsAttached = true
                // Once added to an active mediator, a source delivers its current value if it has
                // one, so this callback can run at once and restart the chain with posts
                // available.
                addSource(posts) {
                    loadPosts()
                }
            }
        }
    }

    internal fun loadDonations(latest: DonationRecord) {
        // A null or empty post list ends the run here, so no carousel is posted until there is at
        // least one post.
        posts.getValue()?.takeIf { it.isNotEmpty() }?.let { posts ->
            if (adEarningsAttached) loadAdEarnings(latest, posts)
            else {
                adEarningsAttached = true
                addSource(adEarnings) {
                    loadPosts()
                }
            }
        }
    }

    internal fun loadAdEarnings(latest: DonationRecord, posts: List<Post>) {
        // A fresh map each run, so a figure that falls to zero or below the minimum disappears
        // instead of lingering.
        val statMap = mutableMapOf<String, Long>()
        // Ad earnings are kept only when positive and when the amount, converted with the record's
        // amount, passes the minimum check for the record's name; a missing value just leaves the
        // key out.
        adEarnings.getValue()?.let { ad ->
            if (ad > 0) {
                if (CurrencyFormats.isMinimumAmount(CurrencyFormats.toAmount(ad, latest.amount), latest.name)) {
                    statMap["zen_adEarnings"] = ad
                }
            }
        }
        // Reached even when ad earnings have no value yet, so figures from later sources can still
        // appear.
        if (goalsAttached) loadGoalTotals(latest, posts, statMap)
        else {
            goalsAttached = true
            addSource(donations) {
                loadPosts()
            }
        }
    }


    private fun loadGoalTotals(
        latest: DonationRecord,
        posts: List<Post>,
        statMap: MutableMap<String, Long>
    ) {
        // Example: user donations [500, 0, 250] give donated 750 and supported 2, since only
        // positive entries count as supported goals.
        donations.getValue()?.let { itemList ->
            val donated = itemList.sum()
            val supported = itemList.stream().filter { it > 0 }.count()
            if (donated > 0) {
                if (CurrencyFormats.isMinimumAmount(CurrencyFormats.toAmount(donated, latest.amount), latest.name)) {
                    statMap["zen_your_total_donations"] = donated
                }
            }
            if (supported > 0) {
                statMap["zen_supported_goals_v36"] = supported
            }
        }
        // The global stats source is added last; its callback restarts at loadPosts like the
        // others.
        if (totalsAttached) {
            buildItems(latest, posts, statMap)
        } else {
            totalsAttached = true
            addSource(goals) {
                loadPosts()
            }
        }
    }

    private fun buildItems(
        latest: DonationRecord,
        posts: List<Post>,
        statMap: MutableMap<String, Long>
    ) {
        // If global stats have no value, no global keys are set, but items are still built from
        // the posts and any user figures already in the map.
        goals.getValue()?.let { itemList ->
            var total = 0L
            var direct = 0L
            var goals = 0L
            var samsung = 0L
            var adEarned = 0L
            var oneTime = 0L
            var resolved = 0L
            // Items titled globalEarnings are split by label. Example: oneTimeDonations 100,
            // subscriptions 50, samsungMatching 30 and ads 20 give total 200, direct 150, oneTime
            // 100, resolved 50, samsung 30, adEarned 20.
            itemList.forEach { item ->
                if (item.title == "globalEarnings") {
                    // A null or unlisted label adds to nothing.
                    item.label?.let { label ->
                        when (label) {
                            "oneTimeDonations" -> {
                                total += item.start
                                oneTime += item.start
                                direct += item.start
                            }

                            "subscriptions" -> {
                                total += item.start
                                resolved += item.start
                                direct += item.start
                            }

                            "samsungMatching" -> {
                                total += item.start
                                samsung += item.start
                            }

                            "ads" -> {
                                total += item.start
                                adEarned += item.start
                            }
                        }
                    }
                } else {
                    // Every item not titled globalEarnings counts toward goals, whatever its
                    // label.
                    goals += item.start
                }
            }
            // Keys are set only for positive sums, so a stat post whose sum is zero is left out of
            // the carousel.
            if (total > 0) statMap["zen_total_donations"] = total
            if (direct > 0) statMap["zen_direct_donations"] = direct
            if (adEarned > 0) statMap["zen_ad_earned_donations"] = adEarned
            if (goals > 0) statMap["zen_donations"] = goals
            if (samsung > 0) statMap["zen_samsung_contributions"] = samsung
            if (oneTime > 0) statMap["zen_one_time_donations"] = oneTime
            if (resolved > 0) statMap["zen_subscriptions"] = resolved
        }
        val items = arrayListOf<Any>()
        // Feature prompts are dropped once their feature is on. Stat posts appear only when
        // statMap has their id. Any other id passes through as Other.
        posts.forEach { post ->
            val id = post.id
            when (id) {
                "zen_charge_for_charity" -> {
                    if (!AppUtils.isChargescreenActive()) {
                        items.add(
                            Other(
                                id,
                                post.title,
                                post.message,
                                post.action,
                                post.actionUrl,
                                post.assetUrl,
                                post.assetPath,
                                post.order
                            )
                        )
                    }
                }

                "zen_wallpapers_for_good_v36" -> {
                    if (!AppUtils.isLockscreenEnabled()) {
                        items.add(
                            Other(
                                id,
                                post.title,
                                post.message,
                                post.action,
                                post.actionUrl,
                                post.assetUrl,
                                post.assetPath,
                                post.order
                            )
                        )
                    }
                }

                "zen_your_total_donations" -> {
                    // Figures from the user's own data (total donations, supported goals, ad
                    // earnings) become UserStat; the platform figures become GlobalStat.
                    statMap[id]?.let {
                        items.add(
                            UserStat(
                                id,
                                post.title,
                                post.message,
                                post.action,
                                post.actionUrl,
                                post.assetUrl,
                                post.assetPath,
                                post.order,
                                it,
                                true
                            )
                        )
                    }
                }

                "zen_ad_earned_donations" -> {
                    statMap[id]?.let {
                        items.add(
                            GlobalStat(
                                id,
                                post.title,
                                post.message,
                                post.action,
                                post.actionUrl,
                                post.assetUrl,
                                post.assetPath,
                                post.order,
                                it,
                                true
                            )
                        )
                    }
                }

                "zen_total_donations", "zen_direct_donations", "zen_samsung_contributions", "zen_subscriptions", "zen_one_time_donations" -> {
                    statMap[id]?.let {
                        items.add(
                            GlobalStat(
                                id,
                                post.title,
                                post.message,
                                post.action,
                                post.actionUrl,
                                post.assetUrl,
                                post.assetPath,
                                post.order,
                                it,
                                true
                            )
                        )
                    }
                }

                "zen_donations" -> {
                    // zen_donations is the only GlobalStat built with false as its last argument.
                    statMap[id]?.let {
                        items.add(
                            GlobalStat(
                                id,
                                post.title,
                                post.message,
                                post.action,
                                post.actionUrl,
                                post.assetUrl,
                                post.assetPath,
                                post.order,
                                it,
                                false
                            )
                        )
                    }
                }

                "zen_supported_goals_v36" -> {
                    statMap[id]?.let {
                        items.add(
                            UserStat(
                                id,
                                post.title,
                                post.message,
                                post.action,
                                post.actionUrl,
                                post.assetUrl,
                                post.assetPath,
                                post.order,
                                it,
                                false
                            )
                        )
                    }
                }

                "zen_adEarnings" -> {
                    statMap[id]?.let {
                        items.add(
                            UserStat(
                                id,
                                post.title,
                                post.message,
                                post.action,
                                post.actionUrl,
                                post.assetUrl,
                                post.assetPath,
                                post.order,
                                it,
                                true
                            )
                        )
                    }
                }

                "zen_turn_on_enhanced_ads_v36" -> {
                    if (!PrefKey.ENHANCED_ADS.getBoolean()) {
                        items.add(
                            Other(
                                id,
                                post.title,
                                post.message,
                                post.action,
                                post.actionUrl,
                                post.assetUrl,
                                post.assetPath,
                                post.order
                            )
                        )
                    }
                }

                else -> items.add(
                    Other(
                        id,
                        post.title,
                        post.message,
                        post.action,
                        post.actionUrl,
                        post.assetUrl,
                        post.assetPath,
                        post.order
                    )
                )
            }
        }
        // Sorting comes before the comparison with lastItems, so the check sees the final order.
        items.sortWith(SortComparator(16))
        // Lists compare element by element with equals, so an identical rebuild posts nothing.
        if (items.isNotEmpty() && items != lastItems) {
            lastItems = items
            // postValue hands the value over to the main thread instead of setting it in place.
            postValue(ZenCarouselData(items, latest.name, latest.amount, latest.timestamp))
        }
    }

    /**
     * Starts the chain by adding the donation record source; if that source is already attached,
     * the chain is simply re-run.
     */
    override fun onActive() {
        super.onActive()
        if (sourceAttached) loadPosts()
        else {
            addSource(settings) {
                loadPosts()
            }
            sourceAttached = true
        }
    }

    /**
     * Detaches every source and clears all flags and lastItems, so the next activation re-adds the
     * sources one step at a time and posts afresh.
     */
    override fun onInactive() {
        super.onInactive()
        removeSource(settings)
        removeSource(adEarnings)
        removeSource(goals)
        removeSource(donations)
        removeSource(posts)
        sourceAttached = false
        adEarningsAttached = false
        goalsAttached = false
        totalsAttached = false
        postsAttached = false
        lastItems = emptyList()
    }
}

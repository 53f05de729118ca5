/*
 * Handles a card click by running the handler picked by an integer kind, with three untyped
 * captured values whose expected types each kind fixes. Most handlers first send an analytics call
 * and then act. The actions are opening a URL through a navigation object, sharing a link built on
 * ShareUtils.SHARE_BASE_URI, showing an earnings dialog, starting a gift animation, opening a
 * receipt screen, or passing a subscription cancel to an adapter callback. The companion helper
 * starts an activity after logging the call and ignores a null intent.
 */
package androidx.picker.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast


import app.art2.ArtModel
import app.cards.AnimationCallbacks
import app.cards.CardBinder
import app.cards.FeedCardBinder
import app.cards.CardHost
import app.cards.CardLeaderboardData
import app.cards.CardPostBinder
import app.cards.DonateStatsRowsBinder
import app.cards.DonateStatsHelper
import app.cards.GoalCardBinder
import app.core4.ShareUtils
import app.core4.NetworkUtils
import app.core4.UriUtils
import app.core4.AppUtils
import donations.ui.CardViewHolder
import donations.ui.SubscriptionAdapter
import app.generation.RoundedCardView
import app.link.Navigation
import locator.ServiceLocator
import app.settings.RemoteConfig
import app.ui2.DonationStatsDialog
import account.sync.SamsungAccountManager
import analytics.AnalyticsManager
import post.entity.Post

import com.safedk.android.utils.Logger
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.cards.CardBase
import com.samsung.sree.cards.CardBaseWide
import com.samsung.sree.cards.CardCampaignWallpaper
import com.samsung.sree.cards.CardDonateStatsData
import com.samsung.sree.cards.CardLeaderboard
import com.samsung.sree.cards.CardPostImpact
import com.samsung.sree.cards.CardQuote
import com.samsung.sree.cards.CardQuoteButtons
import com.samsung.sree.cards.CardRedeemReward
import com.samsung.sree.cards.CardThanksForDonation
import com.samsung.sree.donations.data.remote.Subscription
import com.samsung.sree.donations.presentation.ui.ReceiptActivity
import com.samsung.sree.leaderboard.domain.model.LeaderboardType
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser

import kotlin.jvm.internal.Ref

/**
 * Click listener that runs one of several click handlers, selected by [kind],
 * with the captured values [c], [d] and [e].
 */
class CardClickDispatcher(@JvmField val kind: Int, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?) :
    View.OnClickListener {
    /**
     * Each value of kind expects its own types in c, d and e. A mismatch throws ClassCastException at
     * click time, and any kind above 17 falls into the subscription branch.
     */
    override fun onClick(v: View) {
        // Only 1 and 5 to 16 have their own branches. Every other value, including 0, 2 to 4, 17
        // and negatives, reaches the else branch. That branch casts c to SubscriptionAdapter, d to
        // Subscription and e to CardViewHolder, and forwards them to onSubscriptionCancelClicked.
        when (kind) {
            1 -> {
                val event: Event = Event.GENERATION_17_CARD_CLICKED
                val clickBundle: Bundle = Bundle()
                val post = c as Post
                // The click event with the post id is logged before the URL is checked, so it is
                // recorded even when the post has no action URL.
                clickBundle.putString(
                    EventParam.ID.name,
                    post.id
                )
                if (event != null) {
                    AnalyticsManager.logEvent(event, clickBundle)
                }
                val context = (d as RoundedCardView).getContext()
                // A null action URL throws NullPointerException here. An empty one passes this
                // line but skips the interaction event and the navigation.
                val actionUrl = post.actionUrl!!
                if (!TextUtils.isEmpty(actionUrl)) {
                    val event1: Event = Event.USER_CARD_INTERACTION
                    val bundle = Bundle()
                    bundle.putString(EventParam.CARD_ID.name, post.id)
                    bundle.putString(EventParam.ACTION.name, "clicked")
                    val urlParam = EventParam.URL
                    // Only the analytics copy of the URL is truncated; navigation below still uses
                    // the full actionUrl.
                    val truncatedUrl = UriUtils.truncateUrl(actionUrl)
                    bundle.putString(urlParam.name, truncatedUrl)
                    if (event1 != null) {
                        AnalyticsManager.logEvent(event1, bundle)
                    }
                    var str = actionUrl
                    // For URLs that UriUtils accepts as global-goals links, ref=post is added only
                    // when the ref parameter is missing or empty, so an existing value such as
                    // ref=feed is left unchanged.
                    if (UriUtils.isGlobalGoalsUrl(actionUrl)) {
                        val parse: Uri = Uri.parse(actionUrl)
                        if (TextUtils.isEmpty(parse.getQueryParameter("ref"))) {
                            str = UriUtils.replaceQueryParameter(parse, "ref", "post")
                                .toString()
                        }
                    }
                    (e as Navigation).openUrl(context, str)
                }
                return
            }

            5 -> {
                // Kind 5 lets the wallpaper card in c handle the click itself, passing the art
                // model from d and the card from e.
                val model = e as CardCampaignWallpaper
                (c as CardCampaignWallpaper).onCardClick((d as ArtModel), model)
                return
            }

            6 -> {
                val data1 = e as CardDonateStatsData
                // Kind 6 expects a Context in d and the stats data in e, and always opens the
                // dialog in its YOUR_EARNINGS mode.
                DonateStatsHelper.showDonateStatsDialog(
                    d as Context, data1.income, data1.donations,
                    data1.currency, data1.exchangeRate,
                    DonationStatsDialog.StatsDialogType.YOUR_EARNINGS
                )
                return
            }

            7 -> {
                // Kind 7 puts a goal number in d. It is sent to analytics, used for the share text
                // and appended as a path. For example, goal 3 gives the base share URI plus
                // /goal/3.
                val intValue = d as Int
                (c as GoalCardBinder).sendShareAnalytics(
                    "goal_info",
                    intValue.toString()
                )
                val context2 = e as Context
                ShareUtils.share(
                    context2,
                    ShareUtils.getGoalShareText(context2, intValue),
                    ShareUtils.SHARE_BASE_URI.buildUpon().appendPath("goal").appendPath(
                        intValue.toString()
                    ).build()
                )
                return
            }

            8 -> {
                // Kinds 8 and 9 open the same fixed URL. They differ only in the analytics label
                // and in whether e is a CardBaseWide or a CardBase used for the Context.
                val url = "https://open.undp.org/"
                (c as FeedCardBinder).sendClickAnalytics("how_your_donation_is_used_v1", url)
                (d as CardHost).navigation
                    .openUrl((e as CardBaseWide).getContext(), url)
                return
            }

            9 -> {
                val url2 = "https://open.undp.org/"
                (c as FeedCardBinder).sendClickAnalytics("how_your_donation_is_used_v2", url2)
                (d as CardHost).navigation
                    .openUrl((e as CardBase).getContext(), url2)
                return
            }

            // Kind 10 takes its target URL from remote config, reading it once for analytics and
            // once for navigation.
            10 -> {
                (c as FeedCardBinder).sendClickAnalytics("developed_by_un", RemoteConfig.UNDP_URL.string)
                (d as CardHost).navigation
                    .openUrl((e as CardBase).getContext(), RemoteConfig.UNDP_URL.string)
                return
            }

            11 -> {
                // The analytics label is global only for LeaderboardType.GLOBAL, compared by
                // identity; every other type is logged as country.
                val data = d as CardLeaderboardData
                (c as FeedCardBinder).sendClickAnalytics(
                    if (data.type === LeaderboardType.GLOBAL) "card_leaderboard_global" else "card_leaderboard_country",
                    null
                )
                val user: LeaderboardUser? = data.user
                val context3: Context = (e as CardLeaderboard).getContext()
                // There are three outcomes. With a known user the leaderboard opens. With no user
                // and a network connection, a login event is logged and the sign-in popup starts.
                // With no user and no connection, a short error toast is shown.
                if (user != null) {
                    ServiceLocator.openLeaderboard(context3, data.type, "card_leaderboard")
                    return
                }
                if (NetworkUtils.isNetworkConnected((e as CardLeaderboard).getContext())) {
                    AnalyticsManager.logEvent(Event.LEADERBOARD_SA_LOGIN, null)
                    // This goes through the companion helper, so a null sign-in intent does
                    // nothing instead of throwing.
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
                        context3,
                        SamsungAccountManager.createSignInPopupIntent
                    )
                    return
                }
                Toast.makeText(
                    context3,
                    (e as CardLeaderboard).getContext().getString(R.string.network_error_occured),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            12 -> {
                // Kind 12 shares a link ending in impact_post/<post id>, with share text built
                // from the post's goal number.
                val post = d as Post
                (c as CardPostBinder).sendShareAnalytics("card_post_impact", post.id)
                val context4 = (e as CardPostImpact).getContext()
                ShareUtils.share(
                    context4,
                    ShareUtils.getGoalShareText(context4, post.goalNo),
                    ShareUtils.SHARE_BASE_URI.buildUpon().appendPath("impact_post").appendPath(post.id).build()
                )
                return
            }

            13 -> {
                // Kind 13 carries the quote's target URL in d. The quote card in c gives both the
                // analytics call and the Context, and e gives the navigation.
                val str2 = d as String
                (c as CardQuote).sendClickAnalytics("quote", str2)
                (e as CardHost).navigation.openUrl(
                    (c as CardQuote).getContext(),
                    str2
                )
                return
            }

            14 -> {
                val artModel = d as ArtModel
                (c as CardQuoteButtons).sendShareAnalytics(
                    "quote_buttons",
                    artModel.id
                )
                val context5 = e as Context
                ShareUtils.share(
                    context5,
                    ShareUtils.getGoalShareText(context5, artModel.goalNo!!),
                    ShareUtils.SHARE_BASE_URI.buildUpon().appendPath("art").appendPath(artModel.id).build()
                )
                return
            }

            15 -> {
                val redeemReward = c as CardRedeemReward
                // The BooleanRef is shared with the AnimationCallbacks built below, so the flag
                // they change decides whether later clicks replay the animation.
                val animationStarted = d as Ref.BooleanRef
                val animationCallbacks =
                    AnimationCallbacks(0, animationStarted, e as CardBinder)
                // A new listener is registered on each click, whether or not the animation is
                // started.
                redeemReward.giftAnimation.addAnimatorListener(animationCallbacks)
                // Start the gift animation unless it has already been started
                if (!animationStarted.element) {
                    redeemReward.giftAnimation.playAnimation()
                }
                return
            }

            16 -> {
                // Kind 16 copies every extra from the Bundle in e into the receipt intent. It uses
                // the card in d only as the Context for the intent and the slide transition.
                val s = "card_thanks_for_donation"
                (c as FeedCardBinder).sendClickAnalytics(s, null)
                val context6: Context = (d as CardThanksForDonation).getContext()
                val intent = Intent(
                    context6,
                    ReceiptActivity::class.java
                )
                intent.putExtras((e as Bundle))
                AppUtils.startActivitySlide(context6, intent)
                return
            }

            else -> {
                (c as SubscriptionAdapter).callback.onSubscriptionCancelClicked(
                    (e as CardViewHolder),
                    (d as Subscription)
                )
                return
            }
        }
    }

    companion object {
        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
            context: Context,
            intent: Intent?
        ) {
            // The call is logged before the null check, so it appears in the log even when no
            // activity starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent returns quietly, so callers need no check of their own.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}

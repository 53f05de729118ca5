/*
 * Companion helpers turn a feed item into the text and links its card shows: a title, a hashtag, a
 * subtitle and the link behind it, and an action label paired with a deep link. Each text helper
 * prefers the item's own field and falls back to a goal-based string resource only for certain
 * item types. A literal "%empty%" title or subtitle forces an empty result so no fallback runs.
 * The link helper either completes the item's own internal action URL or randomly picks an action
 * and builds a feed, donate, subscribe or share URI for the item's goal. The remaining helpers
 * stand alone: a non-null guard, a bitmap load that throws on failure, and a two-color gradient
 * drawable.
 */
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.net.Uri
import android.text.TextUtils
import com.samsung.sree.R
import com.samsung.sree.ui.DonationFeedActivity
import com.samsung.sree.ui.QuickShareActivity
import com.samsung.sree.db.Art as FeedItem
import com.samsung.sree.db.ArtType as FeedItemType
import java.net.URL
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import app.art3.GradientShaderFactory as GradientFactory
import app.core4.UriUtils
import app.core4.BundleUtils
import app.core4.AppUtils
import app.core4.ShareUtils
import app.core4.BitmapLoader
import util.Subscriptions

abstract class d {
    companion object {
        @JvmStatic
        fun n(context: Context, item: FeedItem): String? {
            // A literal %empty% title gives an empty string, unlike a null or empty title. Those
            // fall through to the goal title unless the item is a house ad, which gets its raw
            // title back, possibly null or empty.
            if (TextUtils.equals(item.title, "%empty%")) return ""
            var value = item.title
            if (TextUtils.isEmpty(value) && !FeedItemType.HOUSE_AD.equals(item.type)) {
                value = context.getString(AppUtils.goalTitleRes(item.goalNo))
            }
            return value
        }

        @JvmStatic
        fun o(context: Context, item: FeedItem): String? {
            val s = item.hashtag
            // A non-empty hashtag always wins. Only quote, picture and movable items fall back to
            // the goal name upper-cased in the default locale, and every other type yields null.
            if (!TextUtils.isEmpty(s)) {
                return s!!
            }

            when (item.type) {
                FeedItemType.QUOTE,
                FeedItemType.PICTURE,
                FeedItemType.MOVABLE -> {
                    val resId: Int = AppUtils.goalNameRes(item.goalNo)
                    return context.getString(resId).uppercase(Locale.getDefault())
                }

                else -> {
                    return null
                }
            }
        }

        @JvmStatic
        fun p(context: Context, item: FeedItem): String? {
            // Precedence is %empty% giving "", then the subtitle, then the credits after an em
            // dash and space (credits "ABC" become "— ABC"). After those come the goal name for
            // glyph, lottie and text items, and null for the rest.
            if (TextUtils.equals(item.subtitle, "%empty%")) return ""
            val label = item.subtitle
            if (!TextUtils.isEmpty(label)) return label
            if (!TextUtils.isEmpty(item.credits)) return "\u2014 " + item.credits
            when (item.type) {
                FeedItemType.GLYPH,
                FeedItemType.LOTTIE,
                FeedItemType.TEXT -> {
                    val resId: Int = AppUtils.goalNameRes(item.goalNo)
                    return context.getString(resId).uppercase(Locale.getDefault())
                }

                else -> {
                    return null
                }
            }
        }

        @JvmStatic
        fun q(item: FeedItem): String? {
            // Subtitle is checked before credits, the same order p uses, so the title URL goes
            // with a subtitle and the credits URL with credits. Anything else gives null.
            if (!TextUtils.isEmpty(item.subtitle)) return item.titleUrl
            if (!TextUtils.isEmpty(item.credits)) return item.creditsUrl
            return null
        }

        @JvmStatic
        fun m(
            context: Context,
            ad: FeedItem,
            showShare: Boolean?,
        ): android.util.Pair<String?, String?> {
            // House ads get an empty label and an empty link rather than a generated action.
            if (ad.type == FeedItemType.HOUSE_AD) {
                return android.util.Pair.create("", "")
            }
            val goal: Int? = ad.goalNo

            // use link attributes
            if (!TextUtils.isEmpty(ad.action) && !TextUtils.isEmpty(ad.actionUrl)) {
                val anchor = ad.action
                var url = ad.actionUrl
                if (UriUtils.isInternal(url)) {
                    // fill in missing query parameters
                    var uri = Uri.parse(url)
                    // Each parameter is added only when missing, so values already in the URL
                    // stay. For example, an internal URL that already has ref keeps it and still
                    // gains sgg_ad_show_chance, id and goal_info.
                    if (TextUtils.isEmpty(uri.getQueryParameter("sgg_ad_show_chance"))) {
                        uri = UriUtils.withParameter(
                            uri,
                            "sgg_ad_show_chance", ad.adShowChance.toString()
                        )
                    }
                    if (TextUtils.isEmpty(uri.getQueryParameter("ref"))) {
                        uri = UriUtils.withParameter(uri, "ref", "dls")
                    }
                    if (TextUtils.isEmpty(uri.getQueryParameter("id"))) {
                        uri = UriUtils.withParameter(uri, "id", ad.id)
                    }
                    if (TextUtils.isEmpty(uri.getQueryParameter("goal_info"))) {
                        // goal is the art's goal number, written as text.
                        uri = UriUtils.withParameter(
                            uri,
                            "goal_info", goal.toString()
                        )
                    }
                    url = uri.toString()
                }
                return android.util.Pair.create<String?, String?>(anchor, url)
            }

            // These four labels are always candidates; share and subscribe may be appended below.
            val actions = ArrayList(
                listOf(
                    R.string.more,
                    R.string.support,
                    R.string.donate,
                    R.string.give
                )
            )

            // showShare must be non-null, since !! throws on null. Share is offered only for types
            // other than lottie, picture and movable.
            if (showShare!! && (ad.type != FeedItemType.LOTTIE) && (ad.type != FeedItemType.PICTURE) && (ad.type != FeedItemType.MOVABLE)) {
                actions.add(R.string.share)
            }

            if (!Subscriptions.isSubscribed()) {
                actions.add(R.string.subscribe_button)
            }

            // Each candidate is equally likely. With share allowed and no subscription the list
            // has six entries, and nextInt(6) picks index 0 to 5. The same index gives both the
            // upper-cased label and the resource id compared below.
            val ix = BundleUtils.getThreadRandom().nextInt(actions.size)
            val anchor = context.getString(actions.get(ix)).uppercase(Locale.getDefault())
            val action = actions.get(ix)

            var uri: Uri
            if (action == R.string.share) {
                // The share link points QuickShare at SHARE_BASE_URI/art/<id> with the goal's
                // share text. goal must be non-null here.
                val imageUri = ShareUtils.SHARE_BASE_URI.buildUpon().appendPath("art").appendPath(ad.id)
                    .build()
                var shareTitle: String? = null

                shareTitle = ShareUtils.getGoalShareText(context, goal!!)

                uri = QuickShareActivity.QUICKSHARE_URI.buildUpon().appendQueryParameter("type", "image")
                    .appendQueryParameter("uri", imageUri.toString())
                    .appendQueryParameter("text", shareTitle).build()
                uri = uri.buildUpon().appendQueryParameter("ref", "dls")
                    .appendQueryParameter("id", ad.id).build()
            } else if (action == R.string.donate || action == R.string.give) {
                // Donate and give share one branch. A BASE_URI/donate link carrying goal as a
                // query parameter is passed as the extra link to buildFeedUriWithThen, along with
                // the goal, show chance and id.
                val payload = LinkedHashMap<String, Any?>()
                payload.put("goal", goal)
                val builder = UriUtils.BASE_URI.buildUpon().appendPath("donate")
                for (mutableEntry in payload) {
                    builder.appendQueryParameter(mutableEntry.key, mutableEntry.value.toString())
                }
                val extra = builder.build().toString()
                uri = DonationFeedActivity.buildFeedUriWithThen(goal!!, ad.adShowChance, ad.id, extra)
                uri = uri.buildUpon().appendQueryParameter("ref", "dls").build()
            } else if (action == R.string.subscribe_button) {
                // Same pattern as the donate branch, but the extra link's path is subscribe.
                val payload = LinkedHashMap<String, Any?>()
                payload.put("goal", goal)
                val builder = UriUtils.BASE_URI.buildUpon().appendPath("subscribe")
                for (mutableEntry in payload) {
                    builder.appendQueryParameter(mutableEntry.key, mutableEntry.value.toString())
                }
                val extra = builder.build().toString()
                uri = DonationFeedActivity.buildFeedUriWithThen(goal!!, ad.adShowChance, ad.id, extra)
                uri = uri.buildUpon().appendQueryParameter("ref", "dls").build()
            } else {
                // The more and support labels get the plain feed URI with no extra link.
                uri = DonationFeedActivity.buildFeedUri(goal!!, ad.adShowChance, ad.id)
                uri = uri.buildUpon().appendQueryParameter("ref", "dls").build()
            }

            // goal_info is appended only when the URI built above does not already carry it.
            if (TextUtils.isEmpty(uri.getQueryParameter("goal_info"))) {
                uri = UriUtils.withParameter(
                    uri,
                    "goal_info", goal.toString()
                )
            }

            return android.util.Pair.create<String?, String?>(anchor, uri.toString())
        }

        @JvmStatic
        fun d(instance: Any?) {
            // Throws with a fixed message when given null and returns nothing otherwise, so
            // callers use it only as a guard on a provided value.
            if (instance == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /**
         * Decodes the image file at the path given (the art cards' downloaded asset).
         * A failed decode throws with the whole input appended to the message.
         */
        @JvmStatic
        fun x(base64Str: String): Bitmap {
            return BitmapLoader.loadBitmap(base64Str)
                ?: throw IllegalArgumentException("failed to decode bitmap:".plus(base64Str))
        }

        /**
         * Each channel is halved by a right shift and alpha is forced to 255, so 0x80CC8844
         * darkens to 0xFF664422. The input's own alpha survives only in the second color.
         */
        @JvmStatic
        fun w(color: Int): ShapeDrawable {
            // the same color at half brightness
            val argb = Color.argb(255, Color.red(color) shr 1, Color.green(color) shr 1, Color.blue(color) shr 1)
            val drawable = ShapeDrawable(RectShape())
            // The factory gets the darkened color first and the original second, and the RectShape
            // lets the shader cover the drawable's whole bounds.
            drawable.shaderFactory = GradientFactory(argb, color)
            return drawable
        }
    }
}

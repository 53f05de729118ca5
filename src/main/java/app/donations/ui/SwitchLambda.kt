/*
 * SwitchLambda bundles many unrelated callbacks into one Function1 and picks the body to run by
 * the integer kind fixed at construction. Each body reads its inputs from the three captured slots
 * plus the invocation argument and casts them to the types it expects. The bodies fill an ordered
 * entry map, run SQLite queries that turn rows into Post lists or a single CardData, bind
 * reactions and subscription offers onto post cards, build a subtitle-styled PlayerView, open
 * tapped links in annotated text and sync a settings toggle. Other bodies only build observer or
 * disposer objects. The captured values are set once and never reassigned, so every invocation of
 * one instance sees the same inputs and differs only in p1.
 */
package app.donations.ui

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.compose.ListenerDisposer
import app.cards.CardPostBinder
import app.cards.PremiumSubscriptionClickListener
import app.cards.ShowAmountClickListener
import app.cards.SubscribePremiumBinder
import com.bumptech.glide.Glide
import com.google.android.gms.internal.ads.SettingsRowViews
import com.samsung.sree.R
import com.samsung.sree.cards.CardPostHeader
import com.samsung.sree.cards.CardPostImpact
import com.samsung.sree.cards.CardPostVideo
import com.samsung.sree.cards.CardSubscribePremium
import com.samsung.sree.cards.CardSubscribePremiumGoal
import com.samsung.sree.cards.CardSubscribePremiumWide
import com.samsung.sree.db.AssetInfo
import com.samsung.sree.db.ContentMetadata
import com.samsung.sree.db.DbActionDispatcher
import com.samsung.sree.db.DbConverters
import com.samsung.sree.donations.data.remote.Price
import com.samsung.sree.post.domain.model.PostType
import com.samsung.sree.reactions.domain.model.CardType
import com.samsung.sree.server.DownloadCache
import com.samsung.sree.server.ResponsePage
import com.samsung.sree.ui.SettingsDetailedFragment
import com.samsung.sree.widget.ToggleButton
import app.settings.RemoteConfig
import reactions.data.CardData
import app.format.FilterPredicate
import app.donations.ui2.Goal
import app.generation.DefaultLambda
import java.io.Serializable
import app.model.Reward
import app.donations.navigation.OrderedEntryMap
import post.entity.Post
import reactions.ReactionConverters
import reactions.ui.ReactionTypes
import app.permission.ToggleDisplayMode
import app.core4.AppUtils
import app.core4.CurrencyFormats
import app.core4.DebouncedClickListener
import app.core4.CountryResolver
import app.video.VideoItem

/**
 * A single [Function1] that runs one of several callbacks, chosen by [kind],
 * with up to three captured values.
 */
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Function1<Any?, Any?> {

    /**
     * The secondary constructor reorders its arguments: s goes to third and serializable goes to
     * second. For example, SwitchLambda("monthly", goal, 500L, 0) gives kind 0, first = goal,
     * second = 500L and third = "monthly". That is the layout kind 0 reads: the amount from second
     * and the donation type from third.
     */
    constructor(s: String?, first: Any?, serializable: Serializable?, kind: Int) : this(kind, first, serializable, s)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Bodies that act only by side effect return this Unit, so invoke always has a value to
        // hand back to the caller.
        val done = Unit
        // Each kind expects its own types in first, second, third and p1, and the casts below
        // throw ClassCastException on a mismatch. Any kind not listed, including negative ones,
        // does nothing.
        return when (kind) {
            // The goal number is always written. The amount key is added only when second holds a
            // non-null Long. donation_type is always put, even when third is null, so a null value
            // can reach the map.
            0 -> {
                val orderedEntryMap = p1 as OrderedEntryMap
                val goalNo = (first as Goal).goalNo
                val entries = orderedEntryMap.entries
                entries.put("goal", goalNo)
                val l = second as Long?
                if (l != null) {
                    entries.put("amount", l)
                }
                entries.put("donation_type", third as String?)
                done
            }
            // This body only constructs an EffectDisposer of kind 0 from the captured reward,
            // state and context and returns it; the invocation argument is ignored.
            1 -> {
                val state = second as State<*>?
                val context = third as Context?
                val reward = first as Reward?
                EffectDisposer(0, reward, state, context)
            }
            2 -> {
                // Here third holds the SQL text, first binds placeholder 1 and the list in second
                // binds placeholder 2 onward. For example, the list [5, null, 7] binds 5 at index
                // 2, NULL at 3 and 7 at 4, so the SQL must have one placeholder per list element
                // after the first.
                val sQLiteConnection = p1 as SQLiteConnection
                val prepare = sQLiteConnection.prepare(third as String)
                // The finally block closes the statement even when a bind, a column lookup or a
                // row conversion throws, so the prepared statement is never left open.
                try {
                    val str = first as String?
                    if (str == null) {
                        prepare.bindNull(1)
                    } else {
                        prepare.bindText(1, str)
                    }
                    val arrayList = second as ArrayList<*>?
                    if (arrayList == null) {
                        prepare.bindNull(2)
                    } else {
                        // The ids are bound right after the first argument.
                        var i = 2
                        for (item in arrayList) {
                            val num = item as Int?
                            if (num == null) {
                                prepare.bindNull(i)
                            } else {
                                prepare.bindLong(i, num.toLong())
                            }
                            i++
                        }
                    }
                    // Column indexes are resolved by name once, before stepping.
                    // getColumnIndexOrThrow throws if the result set lacks any of these 22
                    // columns, so the query must select all of them.
                    val columnIndexOrThrow = getColumnIndexOrThrow(prepare, "id")
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(prepare, "order")
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(prepare, "order2")
                    val columnIndexOrThrow4 = getColumnIndexOrThrow(prepare, "batch")
                    val columnIndexOrThrow5 = getColumnIndexOrThrow(prepare, "screens")
                    val columnIndexOrThrow6 = getColumnIndexOrThrow(prepare, "type")
                    val columnIndexOrThrow7 = getColumnIndexOrThrow(prepare, "title")
                    val columnIndexOrThrow8 = getColumnIndexOrThrow(prepare, "message")
                    val columnIndexOrThrow9 = getColumnIndexOrThrow(prepare, "action")
                    val columnIndexOrThrow10 = getColumnIndexOrThrow(prepare, "actionUrl")
                    val columnIndexOrThrow11 = getColumnIndexOrThrow(prepare, "action2")
                    val columnIndexOrThrow12 = getColumnIndexOrThrow(prepare, "actionUrl2")
                    val columnIndexOrThrow13 = getColumnIndexOrThrow(prepare, "assetUrl")
                    val columnIndexOrThrow14 = getColumnIndexOrThrow(prepare, "assetPath")
                    val columnIndexOrThrow15 = getColumnIndexOrThrow(prepare, "header")
                    val columnIndexOrThrow16 = getColumnIndexOrThrow(prepare, "headerColor")
                    val columnIndexOrThrow17 = getColumnIndexOrThrow(prepare, "goalNo")
                    val columnIndexOrThrow18 = getColumnIndexOrThrow(prepare, "goalTags")
                    val columnIndexOrThrow19 = getColumnIndexOrThrow(prepare, "showGoalTags")
                    val columnIndexOrThrow20 = getColumnIndexOrThrow(prepare, "cached")
                    val columnIndexOrThrow21 = getColumnIndexOrThrow(prepare, "deleted")
                    val columnIndexOrThrow22 = getColumnIndexOrThrow(prepare, "shown")
                    val arrayList2 = ArrayList<Any?>()
                    // Each successful step yields one row, and the loop stops when step returns
                    // false. A query with no matching rows returns an empty list, not null.
                    while (prepare.step()) {
                        val text = prepare.getText(columnIndexOrThrow)
                        val i2 = prepare.getLong(columnIndexOrThrow2).toInt()
                        val i3 = prepare.getLong(columnIndexOrThrow3).toInt()
                        // Nullable columns are checked with isNull before reading, while id,
                        // order, order2 and screens are read directly as non-null values.
                        val text2 = if (prepare.isNull(columnIndexOrThrow4)) null else prepare.getText(columnIndexOrThrow4)
                        val text3 = prepare.getText(columnIndexOrThrow5)
                        // The stored type text goes through DbConverters.parsePostType, and a NULL
                        // column is passed on as null for the converter to handle.
                        val parsePostType = DbConverters.parsePostType(if (prepare.isNull(columnIndexOrThrow6)) null else prepare.getText(columnIndexOrThrow6))
                        val text4 = if (prepare.isNull(columnIndexOrThrow7)) null else prepare.getText(columnIndexOrThrow7)
                        val text5 = if (prepare.isNull(columnIndexOrThrow8)) null else prepare.getText(columnIndexOrThrow8)
                        val text6 = if (prepare.isNull(columnIndexOrThrow9)) null else prepare.getText(columnIndexOrThrow9)
                        val text7 = if (prepare.isNull(columnIndexOrThrow10)) null else prepare.getText(columnIndexOrThrow10)
                        val text8 = if (prepare.isNull(columnIndexOrThrow11)) null else prepare.getText(columnIndexOrThrow11)
                        val text9 = if (prepare.isNull(columnIndexOrThrow12)) null else prepare.getText(columnIndexOrThrow12)
                        val text10 = if (prepare.isNull(columnIndexOrThrow13)) null else prepare.getText(columnIndexOrThrow13)
                        val text11 = if (prepare.isNull(columnIndexOrThrow14)) null else prepare.getText(columnIndexOrThrow14)
                        val text12 = if (prepare.isNull(columnIndexOrThrow15)) null else prepare.getText(columnIndexOrThrow15)
                        // headerColor is kept as the full Long, while goalNo is narrowed to Int;
                        // goalTags arrives as text and is parsed into an Int list.
                        val j = prepare.getLong(columnIndexOrThrow16)
                        val i4 = prepare.getLong(columnIndexOrThrow17).toInt()
                        val fromJsonIntList = DbConverters.parseIntList(if (prepare.isNull(columnIndexOrThrow18)) null else prepare.getText(columnIndexOrThrow18))
                        // Flags are stored as integers, and any nonzero value reads as true.
                        val z = prepare.getLong(columnIndexOrThrow19).toInt() != 0
                        val post = Post(text, i2, i3, text2, text3, parsePostType, text4, text5, text6, text7, text8, text9, text10, text11, text12, j, i4, fromJsonIntList, z)
                        // These three fields are not constructor parameters, so they are set after
                        // construction: column cached fills pendingCount, deleted fills isDirty
                        // (nonzero means true) and shown fills revision.
                        post.pendingCount = prepare.getLong(columnIndexOrThrow20).toInt()
                        post.isDirty = prepare.getLong(columnIndexOrThrow21).toInt() != 0
                        post.revision = prepare.getLong(columnIndexOrThrow22).toInt()
                        arrayList2.add(post)
                    }
                    // The list is returned from inside try, and the finally block still closes the
                    // statement before the value reaches the caller.
                    arrayList2
                } finally {
                    prepare.close()
                }
            }
            // The result is false only when the page's headerUrls already contains the key p1.
            // Otherwise it is true, and the key may trigger a cache eviction as a side effect.
            14 -> {
                val str3 = p1 as String?
                var result = true
                if (!(first as ResponsePage).headerUrls.containsKey(str3)) {
                    val contentMetadata = second as ContentMetadata
                    // Eviction is considered only when the metadata extras map the key to a
                    // non-null value, and only if no extras key satisfies the predicate built from
                    // DonationLambda kind 20 with this key and metadata.
                    if (contentMetadata.extras[str3] != null) {
                        val stream = contentMetadata.extras.keys.stream()
                        val donationLambda = DonationLambda(20, str3, contentMetadata)
                        if (stream.noneMatch(FilterPredicate(donationLambda, 2))) {
                            // The extras value must be an AssetInfo or this cast throws. A missing
                            // asset or a null assetUrl skips eviction but still yields true.
                            val assetInfo = contentMetadata.extras[str3] as AssetInfo?
                            if (assetInfo != null) {
                                val str4 = assetInfo.assetUrl
                                if (str4 != null) {
                                    (third as DownloadCache).evict(str4)
                                }
                            }
                        }
                    }
                } else {
                    result = false
                }
                result
            }
            // The content id comes from third and the card type from second, and the type is
            // converted to its stored string before binding. Both parameters are bound as text.
            16 -> {
                val str6 = third as String
                val cardType = second as CardType?
                val sQLiteConnection = p1 as SQLiteConnection
                val prepare2 = sQLiteConnection.prepare("SELECT * FROM reactions WHERE contentId = ? AND contentType = ?")
                val cardData: CardData?
                try {
                    prepare2.bindText(1, str6)
                    prepare2.bindText(2, ReactionConverters.typeToString(cardType))
                    val columnIndexOrThrow23 = getColumnIndexOrThrow(prepare2, "contentId")
                    val columnIndexOrThrow24 = getColumnIndexOrThrow(prepare2, "contentType")
                    val columnIndexOrThrow25 = getColumnIndexOrThrow(prepare2, "contentSubtype")
                    val columnIndexOrThrow26 = getColumnIndexOrThrow(prepare2, "reactions")
                    // Only the first matching row is read. When no row matches, the result is null
                    // rather than an empty CardData.
                    if (prepare2.step()) {
                        val text13 = prepare2.getText(columnIndexOrThrow23)
                        // contentType is converted back to a CardType; contentSubtype and
                        // reactions go through DbConverters and accept null when their columns are
                        // NULL.
                        val stringToCardType = ReactionConverters.stringToCardType(prepare2.getText(columnIndexOrThrow24))
                        val parsePostType2 = DbConverters.parsePostType(if (prepare2.isNull(columnIndexOrThrow25)) null else prepare2.getText(columnIndexOrThrow25))
                        val reactions = DbConverters.fromJsonReactions(if (prepare2.isNull(columnIndexOrThrow26)) null else prepare2.getText(columnIndexOrThrow26))
                        cardData = CardData(text13, stringToCardType, parsePostType2, reactions)
                    } else {
                        cardData = null
                    }
                } finally {
                    prepare2.close()
                }
                cardData
            }
            // p1 is the reactions data loaded for this card and may be null; it is passed straight
            // to setReactions with the post id. Two dispatchers capture the binder, the data, the
            // header and the post for the layout's callbacks.
            17 -> {
                val cardData = p1 as CardData?
                val cardPostHeader = first as CardPostHeader
                val reactionsLayout = cardPostHeader.reactionsLayout
                val post = second as Post
                val id = post.id
                val cardPostBinder = third as CardPostBinder?
                reactionsLayout.setReactions(id, cardData, androidx.navigation.fragment.PostActionDispatcher(3, cardPostBinder, cardData, cardPostHeader, post),
                        DbActionDispatcher(10, cardPostBinder, post))
                done
            }
            // Which dispatcher and click handler the layout gets is fixed here from the binder,
            // the data and the post.
            18 -> {
                val cardData2 = p1 as CardData?
                val reactionsLayout = (first as CardPostImpact).reactionsLayout
                val cardPostBinder = second as CardPostBinder?
                val reactionClickHandler = ReactionClickHandler(12, cardPostBinder, cardData2)
                val post = third as Post?
                val dbActionDispatcher = DbActionDispatcher(11, cardPostBinder, post)
                val reactionTypes = ReactionTypes.reactionTypes
                // The remote flag is read on every invocation, so a config change takes effect the
                // next time reactions are bound: shown when enabled, hidden otherwise.
                if (RemoteConfig.REACTIONS_ENABLED.getBoolean()) {
                    reactionsLayout.showReactions(cardData2, dbActionDispatcher, reactionClickHandler)
                } else {
                    reactionsLayout.hideReactions()
                }
                done
            }
            // The reaction content id is derived from the post rather than taken from its id. Only
            // VIDEO posts with an actionUrl qualify; an actionUrl whose query contains
            // startingVideo=abc gives "abc".
            19 -> {
                val cardData3 = p1 as CardData?
                val cardPostBinder = first as CardPostBinder
                val post = second as Post
                val str8 = post.actionUrl
                // Any other post type, a missing actionUrl or a missing startingVideo parameter
                // yields null, and that null is passed on as the content id.
                val str7: String? = if (post.type == PostType.VIDEO && str8 != null) {
                    Uri.parse(str8)?.getQueryParameter("startingVideo")
                } else {
                    null
                }
                val cardPostVideo = third as CardPostVideo
                cardPostVideo.reactionLayout
                        .setReactions(str7, cardData3, androidx.navigation.fragment.PostActionDispatcher(6, cardPostBinder, cardData3, cardPostVideo, post),
                                DbActionDispatcher(13, cardPostBinder, str7))
                done
            }
            // A player observer is built from the player and the mutable state. It is registered
            // on the LifecycleOwner held in third's state at the moment of the call, and the
            // returned ListenerDisposer holds both the observer and that state.
            20 -> {
                val player = first as ExoPlayer?
                val state = second as MutableState<*>?
                val playerObserver = androidx.lifecycle.compose.VideoCardPlayerObserver(2, player, state)
                val ownerState = third as State<*>
                (ownerState.value as LifecycleOwner).lifecycle.addObserver(playerObserver)
                ListenerDisposer(1, playerObserver, ownerState)
            }
            // p1 must be a non-null list or the !! throws NullPointerException. An empty list, a
            // null card or a null post leaves the card untouched, and only the first Price in the
            // list is used.
            21 -> {
                val list = (p1 as List<*>?)!!
                if (!list.isEmpty()) {
                    val amount = (list[0] as Price).amount
                    val currency = (list[0] as Price).currency
                    val cardSubscribePremium = first as CardSubscribePremium?
                    if (cardSubscribePremium != null) {
                        val post2 = second as Post?
                        if (post2 != null) {
                            cardSubscribePremium.cardText.setText(post2.title)
                            val cardMessage = cardSubscribePremium.cardMessage
                            val message = post2.message
                            // The post message is used as a format pattern with the formatted
                            // amount as its single argument, so a message containing %s shows the
                            // amount in its place. A null message clears the text.
                            cardMessage.setText(if (message != null) String.format(message, CurrencyFormats.formatMajorAmount(amount.toDouble(), currency)) else null)
                            val glide = Glide.with(cardSubscribePremium.context)
                            val cardImage = cardSubscribePremium.cardImage
                            // A null assetUrl becomes an empty string, and the placeholder
                            // drawable stands in while the image loads or fails.
                            CountryResolver.loadImage(glide, post2.assetUrl ?: "", R.drawable.store_image_placeholder, null, false, false, cardImage,
                                    DefaultLambda<Unit>(13), DefaultLambda<Unit>(22))
                            val cardActionBtn = cardSubscribePremium.cardActionBtn
                            val action = post2.action
                            cardActionBtn.setText(if (action != null) String.format(action, CurrencyFormats.formatMajorAmount(amount.toDouble(), currency)) else null)
                            // Each invocation replaces the click listener, so the listener always
                            // carries the amount and currency from the latest price list.
                            // DebouncedClickListener wraps it, so rapid repeat taps are filtered
                            // before they reach the subscription listener.
                            val subscribePremiumBinder = third as SubscribePremiumBinder?
                            cardSubscribePremium.cardActionBtn.setOnClickListener(DebouncedClickListener(
                                    PremiumSubscriptionClickListener(subscribePremiumBinder, amount, currency, cardSubscribePremium, 0)))
                        }
                    }
                }
                done
            }
            // Kind 22 is the same flow as kind 21 for the goal variant of the card. Its click
            // listener is a ShowAmountClickListener, which also receives the post.
            22 -> {
                val list = (p1 as List<*>?)!!
                if (!list.isEmpty()) {
                    val amount = (list[0] as Price).amount
                    val currency = (list[0] as Price).currency
                    val cardSubscribePremiumGoal = first as CardSubscribePremiumGoal?
                    if (cardSubscribePremiumGoal != null) {
                        val post3 = second as Post?
                        if (post3 != null) {
                            cardSubscribePremiumGoal.cardText.setText(post3.title)
                            val cardMessage = cardSubscribePremiumGoal.cardMessage
                            val message = post3.message
                            cardMessage.setText(if (message != null) String.format(message, CurrencyFormats.formatMajorAmount(amount.toDouble(), currency)) else null)
                            val glide = Glide.with(cardSubscribePremiumGoal.context)
                            val cardImage = cardSubscribePremiumGoal.cardImage
                            CountryResolver.loadImage(glide, post3.assetUrl ?: "", R.drawable.store_image_placeholder, null, false, false, cardImage,
                                    DefaultLambda<Unit>(13), DefaultLambda<Unit>(23))
                            val cardActionBtn = cardSubscribePremiumGoal.cardActionBtn
                            val action = post3.action
                            cardActionBtn.setText(if (action != null) String.format(action, CurrencyFormats.formatMajorAmount(amount.toDouble(), currency)) else null)
                            val subscribePremiumBinder = third as SubscribePremiumBinder?
                            cardSubscribePremiumGoal.cardActionBtn.setOnClickListener(DebouncedClickListener(
                                    ShowAmountClickListener(subscribePremiumBinder, post3, amount, currency, cardSubscribePremiumGoal, 2)))
                        }
                    }
                }
                done
            }
            // Kind 23 is the same flow as kind 21 for the wide card; its button text is finally
            // the action pattern formatted with the amount.
            23 -> {
                val list = (p1 as List<*>?)!!
                if (!list.isEmpty()) {
                    val amount = (list[0] as Price).amount
                    val currency = (list[0] as Price).currency
                    val cardSubscribePremiumWide = first as CardSubscribePremiumWide?
                    if (cardSubscribePremiumWide != null) {
                        val post4 = second as Post?
                        if (post4 != null) {
                            cardSubscribePremiumWide.cardText.setText(post4.title)
                            val cardMessage = cardSubscribePremiumWide.cardMessage
                            val message = post4.message
                            cardMessage.setText(if (message != null) String.format(message, CurrencyFormats.formatMajorAmount(amount.toDouble(), currency)) else null)
                            val glide = Glide.with(cardSubscribePremiumWide.context)
                            val cardImage = cardSubscribePremiumWide.cardImage
                            CountryResolver.loadImage(glide, post4.assetUrl ?: "", R.drawable.store_image_placeholder, null, false, false, cardImage,
                                    DefaultLambda<Unit>(13), DefaultLambda<Unit>(24))
                            val cardActionBtn = cardSubscribePremiumWide.cardActionBtn
                            val action = post4.action
                            cardActionBtn.setText(action)
                            cardSubscribePremiumWide.cardActionBtn
                                    .setText(if (action != null) String.format(action, CurrencyFormats.formatMajorAmount(amount.toDouble(), currency)) else null)
                            // The same PremiumSubscriptionClickListener as kind 21 is used, but
                            // with the last argument 1 instead of 0 and the wide card as its view.
                            val subscribePremiumBinder = third as SubscribePremiumBinder?
                            cardSubscribePremiumWide.cardActionBtn.setOnClickListener(DebouncedClickListener(
                                    PremiumSubscriptionClickListener(subscribePremiumBinder, amount, currency, cardSubscribePremiumWide, 1)))
                        }
                    }
                }
                done
            }
            // A new PlayerView is built on each call with its controller hidden and the captured
            // player attached, which may be null. Subtitle styling is applied only when the video
            // has subtitles, those subtitles have a style and the view exposes a subtitle view.
            24 -> {
                val context = first as Context
                val playerView = PlayerView(context)
                playerView.setUseController(false)
                playerView.setPlayer(second as ExoPlayer?)
                playerView.setResizeMode(0)
                val subtitlesData = (third as VideoItem).subtitles
                if (subtitlesData != null) {
                    val style = subtitlesData.style
                    if (style != null) {
                        val subtitleView = playerView.subtitleView
                        if (subtitleView != null) {
                            // The horizontal margin is converted from dp to pixels and applied as
                            // equal left and right padding on the subtitle view.
                            val dpToPx = AppUtils.dpToPx(context, style.horizontalMargin)
                            // Color.parseColor throws IllegalArgumentException for strings it
                            // cannot parse, so malformed style colors fail the whole view
                            // creation.
                            val parseColor = Color.parseColor(style.font.color)
                            val parseColor2 = Color.parseColor(style.backgroundColor)
                            val parseColor3 = Color.parseColor(style.windowColor)
                            val font = ResourcesCompat.getFont(context, R.font.roboto_regular)
                            subtitleView.setStyle(CaptionStyleCompat(parseColor, parseColor2, parseColor3, 0, -1, font))
                            subtitleView.setPadding(dpToPx, 0, dpToPx, 0)
                            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the style's font size is
                            // read as density-independent pixels.
                            subtitleView.setFixedTextSize(1, style.font.size.toFloat())
                            // Bottom padding is a fraction of the subtitle view's height, not a
                            // pixel count.
                            subtitleView.setBottomPaddingFraction(style.bottomPadding)
                        }
                    }
                }
                playerView
            }
            // A tap position is mapped to a character offset through the latest text layout kept
            // in the state. Until a layout exists the value is null and taps are ignored.
            25 -> {
                val offset = p1 as Offset
                val textLayoutResult = (first as MutableState<*>).value as TextLayoutResult?
                if (textLayoutResult != null) {
                    val offsetForPosition = textLayoutResult.getOffsetForPosition(offset)
                    // Only the first annotation covering the tapped character is checked. It opens
                    // only when its tag is exactly "URL", and its item string is handed to the
                    // UriHandler as the URI.
                    val range = ((second as AnnotatedString)
                            .getStringAnnotations(offsetForPosition, offsetForPosition)).firstOrNull() as AnnotatedString.Range<*>?
                    if (range != null && range.tag == "URL") {
                        val item = range.item as String
                        (third as UriHandler).openUri(item)
                    }
                }
                done
            }
            27 -> {
                // p1 must be a non-null Boolean; the !! throws NullPointerException before any
                // view is changed.
                val checked = p1 as Boolean?
                val booleanValue = checked!!
                val toggleBinding = first as SettingsRowViews
                (toggleBinding.e as ToggleButton).setCheckedDirect(booleanValue)
                toggleBinding.f(booleanValue)
                // The title is resolved through the fragment from the mode's titleResId, so the
                // fragment must still be attached when this runs, or getString throws.
                val titleResId = (third as SettingsDetailedFragment.Mode).titleResId
                toggleBinding.e((second as SettingsDetailedFragment).getString(titleResId), checked, null, ToggleDisplayMode.MODE_ON_OFF)
                done
            }
            else -> done
        }
    }
}

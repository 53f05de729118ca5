/*
 * Packs many unrelated callbacks into one Function1 class. The constructor fixes a branch number
 * and two captured values, and each call of invoke supplies the input for that call. Database
 * branches get a SQLite connection, as when LandingDao hands branch 0 to performSuspending. UI
 * branches get a reaction, flag, semantics receiver, layout coordinates or list instead. Effect
 * branches register a listener or observer and return a disposer object built from what they
 * registered. The class keeps no mutable state of its own, so one instance can be invoked any
 * number of times.
 */
package com.samsung.sree.db

import android.content.Context
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.view.View

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import com.google.android.gms.internal.ads.NetworkCallbacks
import com.samsung.sree.cards.CardSubscriptionBenefits
import com.samsung.sree.reactions.domain.model.CardType
import com.samsung.sree.reactions.domain.model.Reaction
import com.samsung.sree.ui.GoalDetailsActivity
import com.samsung.sree.ui.WatchTutorialActivity

import ads.AdsRepositoryImpl
import analytics.PlayerAction
import app.ui.binding2.StripeAuthWebViewBinding
import app.cards.CardBinder
import app.cards.CardPostBinder
import app.cards.PlayerErrorListener
import app.cards.PlayerPrepareListener
import app.cards.PostCardBinder
import app.cards.ReactionPostCoroutine
import app.cards.ReactionSendCoroutine
import app.cards.SubmitReactionCoroutine
import app.compose.ListenerDisposer
import app.donations.ui.EffectDisposer
import impact.video.ImpactVideosViewModel
import impact.video.ReactionSender
import impact.video.lifecycleObserver
import kotlinx.coroutines.launch
import post.entity.Post
import app.di.PrefKey
import reactions.ReactionConverters
import reactions.data.CardData
import story.items.StoryItemsLiveData
import app.base.StoryModel
import app.ui2.DonationStatsDialog
import app.util.LogUtils
import app.video.VideoItem
import kotlin.jvm.internal.Ref

// One callback shared by many call sites: [branch] selects the action, run with [target] and [argument].
class DbActionDispatcher(
    val branch: Int,
    val target: Any?,
    val argument: Any?,
) : Function1<Any?, Any?> {
    /**
     * Casts to generic types such as List<FileInfo> or MutableState<Boolean> check only the raw
     * class at runtime. A wrong element type therefore fails later, where an element is first
     * used, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: Any?): Any? {
        // Each branch casts its own inputs, so a branch number paired with the wrong target or
        // argument throws ClassCastException. Most branches return Unit; branches 8, 14, 22, 25
        // and the default return a value.
        return when (branch) {
            // Deletes or updates a list of entities through the landing dao
            0 -> {
                (target as LandingDao).deleteOrUpdateAdapter.handleMultiple(connection as SQLiteConnection, argument as List<FileInfo>)
                kotlin.Unit
            }
            // Inserts one entity through the landing dao
            1 -> {
                (target as LandingDao).insertAdapter.insert(connection as SQLiteConnection, argument as FileInfo)
                kotlin.Unit
            }
            // Updates the assets of a screen header
            2 -> {
                // Both values come from the constructor; invoke's own argument is used here only
                // as the connection.
                val assets = target as Map<String, Nothing>
                val screenId = argument as String?
                val st = (connection as SQLiteConnection).prepare("UPDATE screens_headers SET assets = ? WHERE id = ?")
                // The try/finally closes the prepared statement even when binding or step throws,
                // so a failed update does not leave it open.
                try {
                    val json = DbConverters.toJson(assets)
                    // Placeholders are 1-based: index 1 is the assets column and index 2 the id. A
                    // null JSON or null id is bound as SQL NULL. With a null id, "WHERE id = NULL"
                    // matches no row, so nothing is updated.
                    if (json == null) st.bindNull(1) else st.bindText(1, json)
                    if (screenId == null) st.bindNull(2) else st.bindText(2, screenId)
                    // step() runs the UPDATE once; its boolean result is ignored because an UPDATE
                    // returns no rows.
                    st.step()
                } finally { st.close() }
                kotlin.Unit
            }
            // Updates the header assets of a topic landing page
            3 -> {
                val assets = target as LinkedHashMap<String, Nothing>
                // Unlike branch 2, the page id is non-nullable and is always bound as text; a null
                // argument makes this cast throw before any SQL runs.
                val pageId = argument as String
                val st = (connection as SQLiteConnection).prepare("UPDATE topic_landing_page SET headerAssets = ? WHERE pageId = ?")
                try {
                    val json = DbConverters.toJson(assets)
                    if (json == null) st.bindNull(1) else st.bindText(1, json)
                    st.bindText(2, pageId)
                    st.step()
                } finally { st.close() }
                kotlin.Unit
            }
            // Hands a single wallpaper category to the donation dao's handle adapter on the
            // supplied connection.
            4 -> {
                (target as DonationDao).handleAdapter.handle(connection as SQLiteConnection, argument as WallpaperCategory)
                kotlin.Unit
            }
            // Passes the whole iterable to the watch face pack dao's item deleter in one call on
            // the supplied connection.
            5 -> {
                (target as WatchFacePackDao).itemDeleter.handleMultiple(connection as SQLiteConnection, argument as Iterable<Nothing>)
                kotlin.Unit
            }
            // Reads all reactions stored for one content type
            8 -> {
                // The type is turned into text by ReactionConverters for the query. Each row's
                // contentType is turned back by the matching converter, so the returned CardData
                // hold types, not strings.
                val uri = argument as CardType
                val stmt = (connection as SQLiteConnection).prepare("SELECT * FROM reactions WHERE contentType = ?")
                val result = ArrayList<CardData>()
                try {
                    val uriStr = ReactionConverters.typeToString(uri)
                    stmt.bindText(1, uriStr)
                    // Column indexes are looked up by name once, before stepping.
                    // getColumnIndexOrThrow throws if a column is absent from the result, so a
                    // renamed column fails here instead of reading the wrong data.
                    val ccontentId = getColumnIndexOrThrow(stmt, "contentId")
                    val ccontentType = getColumnIndexOrThrow(stmt, "contentType")
                    val ccontentSubtype = getColumnIndexOrThrow(stmt, "contentSubtype")
                    val creactions = getColumnIndexOrThrow(stmt, "reactions")
                    while (stmt.step()) {
                        // contentId and contentType are read without null checks. contentSubtype
                        // and reactions may be NULL, and in that case null is passed into their
                        // converters.
                        val contentId = stmt.getText(ccontentId)
                        val contentType = stmt.getText(ccontentType)
                        val parsedType = ReactionConverters.stringToCardType(contentType)
                        val typeStr = if (stmt.isNull(ccontentSubtype)) null else stmt.getText(ccontentSubtype)
                        val subtype = DbConverters.parsePostType(typeStr)
                        val jsonStr = if (stmt.isNull(creactions)) null else stmt.getText(creactions)
                        val reactions = DbConverters.fromJsonReactions(jsonStr)
                        result.add(CardData(contentId, parsedType, subtype, reactions))
                    }
                } finally {
                    stmt.close()
                }
                // No matching rows leave the list empty, never null.
                result
            }
            // Branches 10 to 13 take the reaction as invoke's argument and launch the work on the
            // binder's scope. In 10, 11 and 13 a null scope drops the reaction without any error.
            // Branch 12 launches with no null check.
            10 -> {
                val reaction = connection as Reaction
                val cardPostBinder = target as CardPostBinder
                val coroutineScope = cardPostBinder.scope
                if (coroutineScope != null) {
                    val view = argument as Post
                    coroutineScope.launch(block = ReactionPostCoroutine(cardPostBinder, view, reaction))
                }
                kotlin.Unit
            }
            11 -> {
                val reaction = connection as Reaction
                val cardPostBinder = target as CardPostBinder
                val coroutineScope = cardPostBinder.scope
                if (coroutineScope != null) {
                    val view = argument as Post
                    coroutineScope.launch { SubmitReactionCoroutine.submitReaction(cardPostBinder, view, reaction) }
                }
                kotlin.Unit
            }
            12 -> {
                val reaction = connection as Reaction
                val cardBinder = target as PostCardBinder
                val coroutineScope = cardBinder.scope
                val cardData = argument as Post
                coroutineScope.launch(block = ReactionSendCoroutine(cardBinder, cardData, reaction))
                kotlin.Unit
            }
            13 -> {
                val reaction = connection as Reaction
                val cardPostBinder = target as CardPostBinder
                val coroutineScope = cardPostBinder.scope
                if (coroutineScope != null) {
                    // Here the argument is a card id string, not a Post.
                    val cardId = argument as String
                    coroutineScope.launch { app.cards.ReactionSender(cardId, cardPostBinder, reaction).send() }
                }
                kotlin.Unit
            }
            // Registers a player listener for the lifetime of the effect
            14 -> {
                // The error listener wraps the prepare listener. The returned EffectDisposer gets
                // the prepare listener, the player and the error listener, so the registration can
                // be undone when the effect ends.
                val prepareListener = argument as PlayerPrepareListener
                val errorListener = PlayerErrorListener(prepareListener)
                (target as ExoPlayer).addListener(errorListener)
                EffectDisposer(1, prepareListener, target, errorListener)
            }
            // Switches the ads-free state and tells the ads repository
            15 -> {
                // Example: adsFree true stores ADS_ENABLED false, sets the card's state to true
                // and prefetches ads. adsFree false stores true and loads ads. A null card skips
                // only the state update, not the preference write or the ads call.
                val adsFree = connection as Boolean
                PrefKey.ADS_ENABLED.setBoolean(!adsFree)
                val cardSubscriptionBenefits = target as CardSubscriptionBenefits?
                cardSubscriptionBenefits?.adsFreeEnabledState?.value = adsFree
                val cardBinder = argument as CardBinder
                if (!adsFree) {
                    (cardBinder.data as AdsRepositoryImpl).loadAds()
                } else {
                    (cardBinder.data as AdsRepositoryImpl).prefetchAds()
                }
                kotlin.Unit
            }
            // Semantics of a reaction button
            16 -> {
                // With label "Like" and globalCount 12, the description reads "Like, 12". Without
                // a label no content description is set, while role and selected are always set.
                val semantics = connection as SemanticsPropertyReceiver
                semantics.role = Role.Button
                val reaction = target as Reaction
                semantics.selected = reaction.user
                if (argument != null) {
                    val label = (argument as String) + ", " + reaction.globalCount
                    semantics.contentDescription = label
                }
                kotlin.Unit
            }
            // Reports whether the element lies fully inside the visible part of the view
            17 -> {
                // The element counts as fully visible only when three conditions hold. It must be
                // attached, the view must report a visible rectangle, and every edge of the
                // element's window bounds must lie inside that rectangle. For example, bounds top
                // 100 against visible top 120 gives false. The result goes to the callback passed
                // as target.
                val prevCoordinates = connection as LayoutCoordinates
                val androidView = argument as View
                val overlay = if (!prevCoordinates.isAttached) false else {
                    val outRect = Rect()
                    if (!androidView.getGlobalVisibleRect(outRect)) false else {
                        val rect = prevCoordinates.boundsInWindow()
                        rect.top >= outRect.top && rect.left >= outRect.left && rect.right <= outRect.right && rect.bottom <= outRect.bottom
                    }
                }
                (target as Function1<Any?, Any?>).invoke(overlay)
                kotlin.Unit
            }
            // Rebuilds the story items from the model and the list given to invoke, then publishes
            // them through postValue.
            18 -> {
                val list = connection as List<Nothing>
                val storyModel = argument as StoryModel
                val storyItemsLiveData = target as StoryItemsLiveData
                val items = storyItemsLiveData.buildItems(storyModel, list)
                storyItemsLiveData.postValue(items)
                kotlin.Unit
            }
            // Hides the progress bar once loading ends
            20 -> {
                // target is a Ref.ObjectRef, so the binding is read when this runs. A binding
                // assigned after the callback was created is still seen.
                val isLoading = argument as MutableState<Boolean>
                if (!isLoading.value) {
                    val forceReloadRequested = (target as Ref.ObjectRef<StripeAuthWebViewBinding?>).element
                    // The bar is hidden only once isLoading is false, and a null binding is skipped.
                    forceReloadRequested?.progressBar?.visibility = View.GONE
                }
                kotlin.Unit
            }
            // Listens for internet connectivity for the lifetime of the effect
            22 -> {
                // Builds a request with one capability and registers a callback that writes into
                // the given state. It returns a ListenerDisposer built from the manager and the
                // callback, for use when the effect ends.
                val builder = NetworkRequest.Builder()
                builder.addCapability(12)
                val networkRequest = builder.build()
                val mutableState = argument as MutableState<Boolean>
                val networkCallback = NetworkCallbacks(mutableState, 6)
                val connectivityManager = target as ConnectivityManager
                connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
                ListenerDisposer(3, connectivityManager, networkCallback)
            }
            // Logs expanding or collapsing a video description
            24 -> {
                val expanded = connection as Boolean
                // The log records the video id, which way the description was toggled, and the
                // player's position in milliseconds at the moment of the tap.
                LogUtils.logVideoInteraction((target as VideoItem).id, if (expanded) PlayerAction.EXPAND_DESCRIPTION else PlayerAction.COLLAPSE_DESCRIPTION, (argument as ExoPlayer).currentPosition)
                kotlin.Unit
            }
            // Ties the player to the owner's lifecycle for the lifetime of the effect
            25 -> {
                // The observer comes from the player's lifecycleObserver extension. The returned
                // disposer carries the owner and the observer so the pairing can be removed.
                val exoPlayer = argument as ExoPlayer
                val observer = exoPlayer.lifecycleObserver()
                val lifecycleOwner = target as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(observer)
                ListenerDisposer(6, lifecycleOwner, observer)
            }
            // Sends a reaction to a video
            26 -> {
                val reaction = connection as Reaction
                // The video id's string form serves as the card id. The send runs in
                // viewModelScope, so it is cancelled if the view model is cleared first.
                val cardId = java.lang.String.valueOf((argument as VideoItem).id)
                val impactVideosViewModel = target as ImpactVideosViewModel
                impactVideosViewModel.viewModelScope.launch { ReactionSender(impactVideosViewModel, cardId, reaction).send() }
                kotlin.Unit
            }
            // Opens the goal details and closes the dialog
            27 -> {
                // The activity is started with the target context before the dialog is dismissed.
                val id = connection as Int
                GoalDetailsActivity.open(target as Context, id, false)
                (argument as DonationStatsDialog).dismiss()
                kotlin.Unit
            }
            // Toggles playback on tap
            28 -> {
                // The state receives the playing status from before the toggle, and playWhenReady
                // is then set to its opposite. A tap while playing stores true and pauses; a tap
                // while paused stores false and resumes.
                val watchTutorialActivity = target as WatchTutorialActivity
                val isPlaying = watchTutorialActivity.viewModel.player.isPlaying
                (argument as MutableState<Boolean>).value = isPlaying
                val watchTutorialViewModel = watchTutorialActivity.viewModel
                watchTutorialViewModel.player.playWhenReady = !watchTutorialViewModel.player.isPlaying
                kotlin.Unit
            }
            // Registers a player listener for the lifetime of the effect
            else -> {
                // Any branch number without its own case, such as 6, 9 or 19, ends up here. It
                // registers the listener like branch 14 but passes 2 instead of 1 to
                // EffectDisposer.
                val prepareListener = argument as PlayerPrepareListener
                val errorListener = PlayerErrorListener(prepareListener)
                (target as ExoPlayer).addListener(errorListener)
                EffectDisposer(2, prepareListener, target, errorListener)
            }
        }
    }
}

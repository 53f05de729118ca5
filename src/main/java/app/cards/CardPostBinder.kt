/*
 * Binds a Post to one of three card views, chosen by the constructor's mode: 0 is a header card, 1
 * is an impact card and any other value is a video card. bind first detaches any reactions
 * observer left on the view. It then fills in the text, images and click handlers, and, when the
 * host has a lifecycle owner, observes the post's reactions as LiveData and records that observer
 * in observers. The next bind, unbind or release of the same view can then remove it. release
 * cancels scope in every mode, but unbind cancels it only in mode 1.
 */
package app.cards

import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import app.core4.AppUtils
import app.core4.BitmapLoader
import app.core4.DebouncedClickListener
import com.applovin.impl.CardClickListeners
import com.samsung.sree.R
import com.samsung.sree.cards.CardPostHeader
import com.samsung.sree.cards.CardPostImpact
import com.samsung.sree.cards.CardPostVideo
import com.samsung.sree.reactions.domain.model.CardType
import app.generation.DefaultLambda
import app.donations.ui.SwitchLambda
import app.cards.support.CardClickListener
import logging.AppLogger
import post.entity.Post
import reactions.data.ReactionsRepository
import kotlinx.coroutines.cancel

class CardPostBinder(private val mode: Int) : CardBinding<View, Any?> {

    /**
     * Coroutine scope on the IO dispatcher with a supervisor job, so one failing child does not
     * cancel the others; it is null until a bind creates it and is reset to null whenever it is
     * cancelled.
     */
    @JvmField
    var scope: kotlinx.coroutines.CoroutineScope? = null
    /**
     * The reactions repository, whatever the mode. Every bind path casts the value to
     * ReactionsRepository.
     */
    val repository  = when (mode) {
        1 -> lazy(DefaultLambda<Any?>(17))
        2 -> lazy(DefaultLambda<Any?>(17))
        else -> lazy(DefaultLambda<Any?>(17))
    }

    /** Each card view's reactions observer, so a reused view drops the one of its last post. */
    val observers = HashMap<View, Pair<LiveData<*>, Observer<*>>>()

    /** Does nothing when the view has no stored observer. */
    fun unobserve(view: View?) {
        // remove returns null for an unknown or null view, which ends the call; a stored pair
        // leaves the map before its observer is detached.
        val observed = observers.remove(view) ?: return
        // The unchecked cast is needed because the pair keeps star-projected types; each LiveData
        // was stored together with its own Observer, so the types match.
        observed.first.removeObserver(observed.second as Observer<Any?>)
    }

    /**
     * The casts of view and data assume the host pairs each mode with its matching view class and
     * a Post; a mismatch throws ClassCastException.
     */
    override fun bind(env: CardHost, view: View, data: Any?) {
        // Runs before any binding, so a recycled view stops getting reaction updates for the post
        // it showed before.
        unobserve(view)
        when (mode) {
            0 -> {
                val headerView = view as CardPostHeader
                val post = data as Post
                // Created once and kept across binds; in this mode only release cancels it.
                if (scope == null) scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO.plus(kotlinx.coroutines.SupervisorJob()))
                // The reactions flow becomes LiveData that collects only while it has an active
                // observer, so nothing is read until the observe call below.
                val reactionsLiveData = (repository.value as ReactionsRepository).observeReactions(post.id, CardType.POST).asLiveData()
                headerView.headerBackground.setBackgroundColor(post.headerColor.toInt())
                val header = post.header
                // TextUtils.isEmpty is true for both null and an empty header, so either case
                // shows the logo instead of header text.
                if (TextUtils.isEmpty(header)) {
                    headerView.header.visibility = View.GONE
                    headerView.logo.visibility = View.VISIBLE
                    val assetPath = post.assetPath
                    val context = headerView.context
                    if (!TextUtils.isEmpty(assetPath)) {
                        // A non-empty asset path wins over the URL; the bitmap is returned
                        // directly by the loader.
                        headerView.logo.setImageBitmap(BitmapLoader.loadBitmap(assetPath!!))
                    } else {
                        val assetUrl = post.assetUrl
                        if (assetUrl != null && assetUrl.startsWith("res://")) {
                            val resName = assetUrl.substring(6)
                            val res = context.resources.getIdentifier(resName, "drawable", context.packageName)
                            // getIdentifier returns 0 when no drawable has that name; the logo is
                            // then cleared rather than left showing a recycled view's image.
                            if (res != 0) {
                                headerView.logo.setImageResource(res)
                            } else {
                                headerView.logo.setImageDrawable(null)
                            }
                        } else {
                            headerView.logo.setImageDrawable(null)
                        }
                    }
                    headerView.headerBackground.contentDescription = headerView.context.resources.getString(R.string.icon_description)
                } else if (header == "SAMSUNG" || header == "GALAXY") {
                    headerView.header.visibility = View.GONE
                    headerView.logo.visibility = View.VISIBLE
                    headerView.logo.setImageResource(R.drawable.ic_sammy_logo)
                    headerView.headerBackground.contentDescription = header
                } else {
                    headerView.logo.visibility = View.GONE
                    headerView.header.visibility = View.VISIBLE
                    headerView.header.text = header
                    headerView.headerBackground.contentDescription = header
                }
                headerView.title.text = post.title
                headerView.message.text = post.message
                val action = post.action
                // When the action is empty the button is only hidden; a click listener set by an
                // earlier bind stays attached to it.
                if (!TextUtils.isEmpty(action)) {
                    headerView.action.visibility = View.VISIBLE
                    headerView.action.text = action
                    headerView.action.setOnClickListener(CardClickListeners(5, this, headerView, env, post))
                }
                else headerView.action.visibility = View.GONE

                val lifecycleOwner = env.lifecycleOwner
                // Without a lifecycle owner nothing is observed and no entry goes into observers,
                // so later unobserve calls for this view do nothing.
                if (lifecycleOwner != null) reactionsLiveData.observe(
                    lifecycleOwner,
                    ObserverAdapter(SwitchLambda(17, headerView, post, this),  4).also { observers[headerView] = reactionsLiveData to it }
                )
            }

            1 -> {
                val impactViewHolder = view as CardPostImpact
                val post = data as Post
                // This mode builds a new scope on every bind, replacing any earlier one; the other
                // modes create it only when it is null.
                scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO.plus(kotlinx.coroutines.SupervisorJob()))
                val videoId = post.id
                val reactionsLivedData = (repository.value as ReactionsRepository).observeReactions(videoId, CardType.VIDEO).asLiveData()
                // The goal is the first tag that passes the validity check; for tags [0, 5, 9]
                // where only 5 and 9 are valid, 5 is chosen.
                var goalNo = post.goalTags?.find { AppUtils.isValidGoalNumber(it) }
                if (goalNo == null) {
                    AppLogger.log("Impact", "No goalTags for card $videoId")
                    // Falls back to the post's own goal number, then to a random one, so the color
                    // and default image can differ between binds of the same post.
                    goalNo = post.goalNo
                    if (!AppUtils.isValidGoalNumber(goalNo)) goalNo = AppUtils.randomGoalNumber()
                }
                val bgResource = AppUtils.goalColorRes(goalNo)
                impactViewHolder.layout.setBackgroundColor(impactViewHolder.context.getColor(bgResource))
                impactViewHolder.title.text = post.title
                impactViewHolder.message.text = post.message

                val context = impactViewHolder.context
                if (!TextUtils.isEmpty(post.assetPath)) {
                    impactViewHolder.image.setImageBitmap(BitmapLoader.loadBitmap(post.assetPath!!))
                } else {
                    val assetUrl = post.assetUrl
                    if (assetUrl != null && assetUrl.startsWith("res://")) {
                        val resName = assetUrl.substring(6)
                        val resId: Int = context.resources.getIdentifier(resName, "drawable", context.packageName)
                        // An unknown name gives 0, and then the image is left unchanged, so a
                        // recycled view keeps its previous picture.
                        if (0 < resId) {
                            val drawable = AppCompatResources.getDrawable(context, resId)
                            impactViewHolder.image.setImageDrawable(drawable)
                        }
                    } else {
                        // A missing URL, or one that is not a resource URL, falls back to the
                        // goal's default drawable.
                        val defaultImage = AppUtils.goalDrawable(goalNo)
                        impactViewHolder.image.setImageDrawable(
                            AppCompatResources.getDrawable(
                                context, defaultImage
                            )
                        )
                    }
                }
                val lifecycleOwner = env.lifecycleOwner
                if (lifecycleOwner != null) reactionsLivedData.observe(
                    lifecycleOwner,
                    ObserverAdapter(SwitchLambda(18, impactViewHolder, this, post), 5).also { observers[impactViewHolder] = reactionsLivedData to it }
                )
                // The click action receives the goal number resolved above, including a random
                // fallback.
                impactViewHolder.layout.setOnClickListener(
                    DebouncedClickListener(
                        ImpactClickAction(goalNo, 0,
                            this, post, impactViewHolder
                        )
                    )
                )
                impactViewHolder.share.setOnClickListener(
                    DebouncedClickListener(
                        androidx.picker.widget.CardClickDispatcher(12,
                            this, post, impactViewHolder
                        )
                    )
                )

            }
            else -> {
                val videoHolder = view as CardPostVideo
                val post = data as Post
                val actionUrl2 = post.actionUrl2
                // With no secondary action URL the whole video binding is skipped, leaving the
                // view as its previous bind left it.
                if (actionUrl2 != null && !actionUrl2.isEmpty()) {
                    if (scope == null) scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO.plus(kotlinx.coroutines.SupervisorJob()))
                    val startingId = post.actionUrl?.let { Uri.parse(it) }?.getQueryParameter("startingVideo")
                    var reactionsLiveData: LiveData<*>? = null
                    if (startingId != null) {
                        reactionsLiveData = (repository.value as ReactionsRepository).observeReactions(startingId, CardType.VIDEO).asLiveData()
                    }
                    videoHolder.videoUrl.value = actionUrl2
                    videoHolder.title.text = post.title
                    videoHolder.onCardPostVideoClicked =
                        androidx.navigation.fragment.PostActionDispatcher(5, this, post, env, videoHolder)
                    videoHolder.setOnClickListener(
                        DebouncedClickListener(
                            CardClickListener(videoHolder, 1)
                        )
                    )
                    val iconHolder = videoHolder.action
                    val layoutDirection = iconHolder.context.resources.configuration.layoutDirection
                    // Left-to-right layouts get a forward arrow and right-to-left ones a back
                    // arrow, each with a dark-theme variant; any other direction value falls back
                    // to the light forward arrow.
                    val drawable = when (layoutDirection) {
                        View.LAYOUT_DIRECTION_LTR ->  if (AppUtils.isDarkTheme(iconHolder.context)) iconHolder.context.getDrawable(
                            R.drawable.ic_forward_dark
                        ) else iconHolder.context.getDrawable(R.drawable.ic_forward)
                        View.LAYOUT_DIRECTION_RTL -> if (AppUtils.isDarkTheme(iconHolder.context)) iconHolder.context.getDrawable(
                            R.drawable.ic_back_dark
                        ) else iconHolder.context.getDrawable(R.drawable.ic_back_icon)
                        else -> iconHolder.context.getDrawable(R.drawable.ic_forward)
                    }
                    iconHolder.setImageDrawable(drawable);

                    val lifecycleOwner = env.lifecycleOwner
                    // A video with no startingVideo id gets no reactions observer, even when a
                    // lifecycle owner is present.
                    if (lifecycleOwner != null && reactionsLiveData != null) reactionsLiveData.observe(
                        lifecycleOwner,
                        ObserverAdapter(SwitchLambda(19, this, post, videoHolder), 6).also { observers[videoHolder] = reactionsLiveData to it }
                    )
                    val assetPath = post.assetPath
                    // isBlank also rejects whitespace-only paths, which the isEmpty checks of the
                    // other modes would accept.
                    if (assetPath != null && !assetPath.isBlank()) {
                        videoHolder.imageBitmap.value = BitmapLoader.loadBitmap(post.assetPath!!)
                    }
                    else {
                        val assetUrl = post.assetUrl
                        if (assetUrl != null && assetUrl.startsWith("res://")) {
                            val resName = assetUrl.substring(6)
                            // The id can be 0 when no drawable matches and is stored as is; a URL
                            // that is not a resource URL sets nothing, so earlier values remain.
                            videoHolder.imageId.value =
                                videoHolder.context.resources.getIdentifier(
                                    resName, "drawable", videoHolder.context.packageName
                                )
                        }
                    }
                }
            }
        }
    }

    /**
     * In every mode this drops the view's observer, clears reactions and drops the scope; the view
     * may be null.
     */
    override fun release(env: CardHost, view: View?) {
        unobserve(view)
        when (mode) {
            0 -> {
                val headerView = view as CardPostHeader?
                if (headerView != null) headerView.reactionsLayout.disposeReactions()
                // The scope is cancelled and cleared even when the view is null, so a later bind
                // that creates scopes only when null builds a fresh one.
                val activeScope = scope
                if (activeScope != null) activeScope.cancel(null)
                scope = null

                return
            }
            1 -> {
                val impactViewHolder = view as CardPostImpact?
                if (impactViewHolder != null) impactViewHolder.reactionsLayout.disposeReactions()
                val activeScope = scope
                if (null != activeScope) activeScope.cancel(null)
                scope = null
                return
            }
            else -> {
                val videoHolder = view as CardPostVideo?
                if (videoHolder != null) videoHolder.reactionLayout.disposeReactions()
                val activeScope = scope
                if (activeScope != null) activeScope.cancel(null)
                scope = null
                return
            }
        }

    }

    override fun unbind(env: CardHost, view: View?) {
        unobserve(view)
        // Reactions are disposed in every mode, but only mode 1 cancels and clears scope; the
        // other modes keep it for their next bind.
        when (mode) {
            0 -> {
                val headerView = view as CardPostHeader?
                if (headerView != null) headerView.reactionsLayout.disposeReactions()
            }
            1 -> {
                val impactHolder = view as CardPostImpact?
                if (impactHolder != null) impactHolder.reactionsLayout.disposeReactions()
                val activeScope = scope
                if (null != activeScope) activeScope.cancel(null)
                scope = null
            }
            else -> {
                val videoHolder = view as CardPostVideo?
                if (videoHolder != null) videoHolder.reactionLayout.disposeReactions()
            }
        }
    }

}

/*
 * Binds a post to a normal post card: text, image, up to two actions, optional goal pins and a
 * live feed of the post's reactions. Each card keeps at most one reaction observer in the
 * observers map, and binding again or unbinding removes the old one first. handleClick reports the
 * click, records the open on the IO scope and opens the link. The scope is shared by every card
 * this binder serves and is cancelled only by release.
 */
package app.cards

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import app.generation.DefaultLambda
import app.core4.BitmapLoader
import app.core4.DebouncedClickListener
import app.core4.UriUtils
import app.feed.GoalDetailsViewModel
import app.feed.ViewModelMarker
import post.entity.Post
import reactions.data.ReactionsRepository
import app.link.Navigation
import com.samsung.sree.cards.CardPostNormal
import com.samsung.sree.reactions.domain.model.CardType
import com.samsung.sree.server.ErrorHandler
import com.samsung.sree.widget.CardContainer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class PostCardBinder : CardBinding<View, Any?> {
    /**
     * The repository is created on first read; a bind with a null post never reads it.
     */
    val clientLazy: Lazy<Any?> = lazy(DefaultLambda(17))
    /**
     * SupervisorJob keeps one failed tracking job from cancelling the scope and its other jobs.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + ErrorHandler(CoroutineExceptionHandler.Key, 1))

    /**
     * Keyed by card, so each card has at most one live observer; the pair keeps the LiveData
     * needed to remove it.
     */
    val observers = LinkedHashMap<CardPostNormal, Pair<LiveData<*>, Observer<*>>>()

    fun unobserve(card: CardPostNormal) {
        // remove returns the entry and drops it, so a second call for the same card does nothing.
        val observer = observers.remove(card)
        if (observer != null) {
            val (data, observer) = observer
            data.removeObserver(observer as Observer<Any?>)
        }
    }

    open fun bindPost(
        container: CardHost,
        card: CardPostNormal,
        post: Post?,
    ) {
        // Runs before the null check, so a card rebound with a null post loses its old observer
        // while its text, image and listeners stay as they were.
        unobserve(card)

        if (post == null) return

        val client = clientLazy.value as ReactionsRepository
        val reactionsData = client.observeReactions(post.id, CardType.POST)
            .asLiveData()

        card.title.text = post.title
        card.message.text = post.message
        val assetPath = post.assetPath
        val context = card.context
        if (!assetPath.isNullOrEmpty()) {
            card.image.setImageBitmap(BitmapLoader.loadBitmap(assetPath))
        } else {
            val assetUrl = post.assetUrl
            if (assetUrl != null && assetUrl.startsWith("res://")) {
                val resourceName = assetUrl.substring(6)
                val resId = context.resources.getIdentifier(
                    resourceName,
                    "drawable",
                    context.packageName
                )
                // getIdentifier gives 0 for an unknown name, which clears the image.
                if (resId != 0) {
                    card.image.setImageDrawable(context.getDrawable(resId))
                } else {
                    card.image.setImageDrawable(null)
                }
            } else {
                card.image.setImageDrawable(null)
            }
        }
        val action = post.action
        // A non-empty action wires the label (kind 0) and the image (kind 1), each wrapped in a
        // debounce.
        if (!action.isNullOrEmpty()) {
            card.action.visibility = View.VISIBLE
            card.action.text = action
            card.setActionOnClickListener(
                DebouncedClickListener(
                    PostCardClickListener(
                        this,
                        card,
                        container,
                        post,
                        0
                    )
                )
            )
            card.setOnImageClickListener(
                DebouncedClickListener(
                    PostCardClickListener(
                        this,
                        card,
                        container,
                        post,
                        1
                    )
                )
            )
        } else {
            card.action.visibility = View.GONE
            card.clearClickListeners()
        }
        val action2 = post.action2
        // Kind 2 goes to the secondary action without a debounce wrapper; an empty action2 only
        // hides the button.
        if (!action2.isNullOrEmpty()) {
            card.secondaryAction.visibility = View.VISIBLE
            card.secondaryAction.text = action2
            card.setSecondaryActionOnClickListener(
                PostCardClickListener(
                    this,
                    card,
                    container,
                    post,
                    2
                )
            )
        } else {
            card.secondaryAction.visibility = View.GONE
        }
        if (post.showGoalTags) {
            // The selected goal comes from the container's model when one is present, else 0; a
            // model found here must be a GoalDetailsViewModel. Null goalTags leave the pins
            // unchanged.
            val marker = (container as CardContainer).getModelIfInstance(ViewModelMarker::class.java) as ViewModelMarker?
            val selected = if (marker == null) 0 else (marker as GoalDetailsViewModel).selectedGoalId
            post.goalTags?.let { card.goalPins.setShuffledGoals(selected, it) }
        }
        val owner = container.lifecycleOwner
        // Without a lifecycle owner nothing observes and nothing is stored, so unobserve later
        // finds nothing to remove.
        if (owner != null) {
            val observer = ChangeHandler(0, card, post, this)
            reactionsData.observe(owner, observer)
            observers[card] = reactionsData to observer
        }
    }

    override fun bind(
        container: CardHost,
        view: View,
        data: Any?,
    ) {
        // The view must be a CardPostNormal and the data a Post or null, or the cast throws.
        bindPost(container, view as CardPostNormal, data as Post?)
    }

    fun handleClick(
        context: Context,
        navigation: Navigation,
        link: String?,
        postId: String,
    ) {
        // Null or empty links return before analytics and tracking, so only real links are
        // counted.
        if (TextUtils.isEmpty(link)) return
        sendClickAnalytics(postId, link)
        scope.launch {
            trackClick(this@PostCardBinder, postId)
        }
        // A Global Goals link gets ref=post only when it has no ref yet. If ref is already set,
        // the link opens as it is.
        if (UriUtils.isGlobalGoalsUrl(link)) {
            if (link != null) {
                val uri = Uri.parse(link)
                if (uri != null && TextUtils.isEmpty(uri.getQueryParameter("ref"))) {
                    navigation.openUrl(context, UriUtils.replaceQueryParameter(uri, "ref", "post").toString())
                } else {
                    navigation.openUrl(context, link)
                }
            }
            // Returns so a Global Goals link is not opened a second time by the branch below.
            return
        }
        if (link != null) {
            navigation.openUrl(context, link)
        }
    }

    final override fun unbind(
        container: CardHost,
        view: View,
    ) {
        val card = view as CardPostNormal
        // unobserve comes first so no stored observer for this card outlives its reaction views.
        unobserve(card)
        card.reactionsLayout.disposeReactions()
    }

    final override fun release(
        container: CardHost,
        view: View,
    ) {
        unbind(container, view)
        // Cancelling the shared scope stops tracking for every card of this binder, and a
        // cancelled scope runs no later launches, so release must come last.
        scope.cancel()
    }
}

/*
 * Turns feed cards into RecyclerView items: each card class becomes a view type, its view is built
 * reflectively, and binding goes to the card's factory or else to the view itself. viewClasses is
 * filled by getItemViewType and read back by index in onCreateViewHolder, so a type must be
 * requested before its holder is created. Unbinding on recycle and releasing on detach follow the
 * same factory-then-view choice.
 */
package app.cards.support

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager2
import app.cards.CardBinding
import app.feed.FeedCardInfo
import com.samsung.sree.R
import app.cards.Resettable
import com.samsung.sree.widget.CardContainer
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

class CardAdapter2(
    val cardContainer: CardContainer
) : ListAdapter<FeedCardInfo, CardViewHolder>(CardContainer.ITEM_CALLBACK) {

    /**
     * This list only grows and is never trimmed, so type numbers stay stable for the adapter's
     * life.
     */
    val viewClasses = mutableListOf<Class<out View>>()

    // The view type is the index of the card's view class in viewClasses.
    override fun getItemViewType(position: Int): Int {
        val cls = getItem(position).cardClass
        var index = viewClasses.indexOf(cls)
        // For example, items of classes A, B, A get types 0, 1, 0, because B is appended at index
        // 1 the first time it is seen.
        if (index == -1) {
            index = viewClasses.size
            viewClasses.add(cls as Class<out View>)
        }
        return index
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val view = holder.itemView
        (view as? Resettable)?.reset()
        val info = getItem(position)
        holder.itemView.setTag(R.id.card_id_tag, info.id)
        if (cardContainer.columns > 1) {
            val lp =
                holder.itemView.layoutParams as StaggeredGridLayoutManager2.LayoutParams
            // Multi-column mode needs slideAnimator to be set. Cards with no entry in cardTypes
            // span one column.
            val span = cardContainer.slideAnimator!!.cardTypes.getOrDefault(info.id, 1) as Int
            lp.setMultipleSpan(span)
        }
        // The view binds itself as a fallback whenever the factory call yields null, which
        // includes a card with no factory.
        val cardFactory = info.factory
        (cardFactory as CardBinding<View, Any?>?)?.bind(cardContainer, holder.itemView, info.data)
            ?: ((holder.itemView as? CardBinding<View, Any?>)?.bind(
                cardContainer,
                holder.itemView,
                info.data
            ))
    }

    // Card views are created reflectively through their (Context) constructor.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CardViewHolder {
        val cls = viewClasses[viewType]
        val ret: View
        ret = try {
            (cls.getDeclaredConstructor(Context::class.java) as Constructor<View>)
                .newInstance(cardContainer.context)
        } catch (ex: InvocationTargetException) {
            val msg = ex.cause!!.message
            throw RuntimeException(
                "Can not create UI for: " + cls.name + " reason:" + msg,
                ex
            )
        } catch (ex: Exception) {
            val msg = ex.message
            throw RuntimeException(
                "Can not create UI for: " + cls.name + " reason:" + msg,
                ex
            )
        }
        // The params must match the layout mode, because onBindViewHolder casts to the staggered
        // type whenever columns > 1.
        ret.layoutParams = if (cardContainer.columns > 1) {
            StaggeredGridLayoutManager2.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return CardViewHolder(ret)
    }

    override fun onCurrentListChanged(
        previousList: List<FeedCardInfo>,
        currentList: List<FeedCardInfo>
    ) {
        var scroll = false
        // The first cards are compared by reference, so an equal but new instance counts as
        // changed. An empty old or new list never scrolls.
        if (previousList.isNotEmpty() && currentList.isNotEmpty()) scroll =
            previousList[0] !== currentList[0]

        // The listener runs only while the list cannot scroll up, which means it already shows its
        // top.
        if (scroll && !cardContainer.canScrollVertically(-1)) cardContainer.scrollListener!!.run()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        for (i in 0 until itemCount) {
            val holder = recyclerView.findViewHolderForAdapterPosition(i)
            val info = getItem(i)
            if (holder != null) {
                val cardFactory = info?.factory as CardBinding<View, Any?>?
                if (cardFactory != null) {
                    // The factory releases the view only when the holder's view class matches the
                    // card's class, so a holder showing another card type is skipped.
                    if (info.cardClass.name == holder.itemView.javaClass.name) cardFactory.release(
                        cardContainer, holder.itemView
                    )
                } else
                    (holder.itemView as? CardBinding<View, Any?>)?.let {
                        it.release(cardContainer, holder.itemView)
                    }
            }
        }
    }

    /**
     * Returning true makes RecyclerView recycle the holder even while it still has transient
     * state, such as a running animation.
     */
    override fun onFailedToRecycleView(holder: CardViewHolder): Boolean {
        return true
    }

    override fun onViewRecycled(holder: CardViewHolder) {
        val view = holder.itemView
        if (view is Reloadable) (view as Reloadable).reload()

        val pos = holder.bindingAdapterPosition
        // A removed item reports a negative position, and without this check getItem would throw.
        if (pos < 0 || pos >= itemCount) return
        val info = getItem(pos)
        val cardFactory = info?.factory as CardBinding<View, Any?>?
        if (cardFactory != null) {
            if (info.cardClass.name == holder.itemView.javaClass.name)
                cardFactory.unbind(cardContainer, holder.itemView)
        } else
            (holder.itemView as? CardBinding<View, Any?>)?.let {
                it.unbind(cardContainer, holder.itemView)
            }
    }
}

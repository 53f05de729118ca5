/*
 * Binds a list of posts into a horizontal carousel. On a first bind it shows the posts in a
 * shuffled order and smooth-scrolls to the first one. When the host holds a saved recycler state,
 * it shows the posts in the given order and restores that state instead. unbind writes the layout
 * manager's state under the same key, so a bind that follows an unbind restores the position
 * rather than reshuffling. After filling the adapter, the binder picks a looping or plain
 * horizontal layout manager by item count and attaches a fresh scroll listener.
 */
package app.cards

import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LoopingLayoutManager
import app.core4.AppUtils
import app.link.Navigation
import android.view.View
import com.samsung.sree.cards.CardGenerationCarousel
import java.util.WeakHashMap

class CarouselBinder : CardBinding<View, Any?> {
    var restored: Boolean = false

    override fun bind(host: CardHost?, view: View, data: Any?) {
        val carousel = view as CardGenerationCarousel
        val car = data as List<post.entity.Post>?
        if (car == null) {
            return
        }
        // The same key is written in unbind, so a non-null value here means this card was unbound
        // before.
        val last = host?.savedState?.get<Parcelable?>("gen17_recycler_state")
        if (last == null) {
            // shuffled returns a new random order, so each bind without saved state can show the
            // posts differently.
            carousel.carouselAdapter.items = car.shuffled()
            carousel.carouselAdapter.notifyDataSetChanged()
            // The scroller targets position 0, which is the first post of the shuffled list.
            carousel.recycler.layoutManager!!.startSmoothScroll(
                CenteringScroller(
                    AppUtils.get(),
                    1
                ).apply {
                    targetPosition =
                        0
                })
        } else {
            carousel.carouselAdapter.items = car
            carousel.carouselAdapter.notifyDataSetChanged()
            // The state is restored before the layout manager may be replaced below.
            carousel.recycler.layoutManager!!.onRestoreInstanceState(last)
        }

        val recyclerView = carousel.recycler
        // A null list counts as 0; for example, one post gives a plain LinearLayoutManager, while
        // two or more give a looping one.
        if ((carousel.carouselAdapter.items?.size ?: 0) > 1) {
            // The type check keeps an existing manager of the right kind rather than replacing it
            // on every bind.
            if (recyclerView.layoutManager !is LoopingLayoutManager) {
                recyclerView.setLayoutManager(
                    LoopingLayoutManager(carousel.context, LinearLayoutManager.HORIZONTAL, false)
                )
            }
        } else {
            if (recyclerView.layoutManager !is LinearLayoutManager) {
                recyclerView.setLayoutManager(
                    LinearLayoutManager(carousel.context, LinearLayoutManager.HORIZONTAL, false)
                )
            }
        }
        // With no host the adapter listener becomes null, so earlier navigation is cleared.
        var navi: Navigation? = null
        if (host != null) {
            navi = host.navigation
        }
        carousel.carouselAdapter.listener = navi
        // Dropping the listener registered by any earlier binder for this recycler keeps just one
        // listener from this class attached.
        scrollListeners.remove(carousel.recycler)?.let { carousel.recycler.removeOnScrollListener(it) }
        val scrollListener = CarouselScrollListener(this)
        scrollListeners[carousel.recycler] = scrollListener
        carousel.recycler.addOnScrollListener(scrollListener)
    }

    override fun unbind(host: CardHost?, view: View) {
        // State is saved only when both the host and its savedState exist; the layout manager is
        // then required and throws if absent.
        val carousel = view as CardGenerationCarousel?
        if (host != null) {
            val last = host.savedState
            if (last != null) {
                val layoutManager = carousel?.recycler?.layoutManager
                last.set(
                    "gen17_recycler_state",
                    layoutManager!!.onSaveInstanceState()
                )
            }
        }
    }

    companion object {
        // Each data update brings a new binder to the same view, so the listener a view holds is
        // kept here, beyond any one binder.
        private val scrollListeners = WeakHashMap<View, CarouselScrollListener>()
    }
}

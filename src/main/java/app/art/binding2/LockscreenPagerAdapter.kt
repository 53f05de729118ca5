/*
 * Supplies ViewPager pages, one per ArtModel, and keys each page with a PageData holding its
 * inflated root and art. instantiateItem inflates the overlay layout and checks its four required
 * child views. It then fills in the goal tile and message, adds the root to the container and
 * hands further loading to a DeferredCallRunnable on the app executor. setPrimaryItem moves
 * activation between cards as the user pages. getItemPosition reports failed pages as
 * POSITION_NONE, so the pager drops them on the next data change.
 */
package app.art.binding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.media3.exoplayer.source.preload.DeferredCallRunnable
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.PagerAdapter
import app.ui.binding.CardLayoutBinding
import app.art.ArtRepository
import app.art2.ArtModel
import app.art2.ArtKind
import app.core4.AppContainer
import app.core4.AppUtils
import app.settings2.UriIntentHelper
import com.samsung.sree.R
import com.samsung.sree.widget.TileView
import java.util.concurrent.ExecutorService

class LockscreenPagerAdapter(
    private val arts: List<ArtModel>,
    private val host: ((Any?) -> Any?)?,
    private val spacing: Int,
    private val offset: Int,
    private val artRepository: ArtRepository,
    private val utilHelper: UriIntentHelper
) : PagerAdapter() {
    /**
     * Page whose card is currently active; it stays null until the first setPrimaryItem call.
     */
    private var currentPage: PageData? = null

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView((`object` as PageData).root)
    }

    override fun getCount(): Int {
        return arts.size
    }

    /**
     * POSITION_NONE makes the pager destroy a failed page on the next notifyDataSetChanged and ask
     * for it again.
     */
    override fun getItemPosition(`object`: Any): Int {
        val data = `object` as PageData?
        return if (data!!.isFailed) POSITION_NONE else arts.indexOf(data.art)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated with no parent, so the root is added to the container by hand below.
        val view =
            LayoutInflater.from(container.context).inflate(R.layout.lockscreen_overlay_page, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.full_container
        // Each required child is looked up in turn, with missingId updated before the lookup, so
        // the exception names the first view that is absent.
        val fullContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.full_container)
        if (fullContainer != null) {
            missingId = R.id.goal_msg
            val goalMsg = ViewBindings.findChildViewById<TextView>(view, R.id.goal_msg)
            if (goalMsg != null) {
                missingId = R.id.goal_tile
                val goalTile = ViewBindings.findChildViewById<TileView>(view, R.id.goal_tile)
                if (goalTile != null) {
                    missingId = R.id.shell_container
                    val shellContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.shell_container)
                    if (shellContainer != null) {
                        val root = view as FrameLayout
                        val binding = CardLayoutBinding(root, fullContainer, goalMsg, goalTile, shellContainer)

                        container.addView(root)
                        val data = PageData(root, arts.get(position))
                        val art = data.art

                        // House ads have no goal, so their tile is hidden but keeps its space;
                        // every other art must have a non-null goalNo.
                        if (art.type === ArtKind.HOUSE_AD) {
                            goalTile.setVisibility(View.INVISIBLE)
                        } else {
                            goalTile.setGoalNo(art.goalNo!!)
                            goalMsg.setText(AppUtils.goalMessageRes(art.goalNo!!))
                        }

                        // The page content is loaded on the background executor
                        val task = DeferredCallRunnable(21, data, this, container, binding)
                        // The app executor is cast to ExecutorService, so it must be one or the
                        // cast throws.
                        val taskExec = AppContainer.getInstance().executor
                        (taskExec as ExecutorService).execute(task)
                        // The PageData, not the view, is the pager's key object; isViewFromObject
                        // matches it back to its root.
                        return data
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return (`object` as PageData).root == view
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        // The pager can call this again for a page that is already primary, and such repeats are
        // ignored so its card is not activated twice.
        if (currentPage == `object`) {
            return
        }
        val data = `object` as PageData
        // The card of the page being left is deactivated before the new page's card is activated.
        currentPage?.artUi?.deactivate()
        currentPage = data
        // artUi may still be null if the page content has not loaded yet, and in that case nothing
        // is activated.
        currentPage!!.artUi?.activate()
    }
}

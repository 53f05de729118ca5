/*
 * Shows a horizontally scrolling row in which banner ads alternate with text-art wallpaper cards.
 * Banners arrive through addBanner. Each new banner, each change to the art table and each
 * setGoalNo call runs fillWallpapers, which puts a card for the next unused goal between 1 and 17
 * into every even slot of the row. usedArtIds records the goals already placed, and clearBanners
 * and setGoalNo reset it. The scroll position is pinned so that the first banner sits in the
 * middle of the view.
 */
package com.samsung.sree.widget

import ads.ClickListenerWrapper
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.samsung.sree.R
import com.samsung.sree.db.Art
import com.samsung.sree.db.ArtType
import com.samsung.sree.db.ArtsQuery
import com.samsung.sree.db.Repository
import com.samsung.sree.ui.SreeCompatActivity
import util.dpToPx
import util.requireActivity
import views.BannerAdView
import views.WallpaperCarouselItem

@StabilityInferred(parameters = 0)
class ChargescreenBannerCarousel(context: Context?, attributeSet: AttributeSet?) : HorizontalScrollView(context, attributeSet, 0, 0) {

    private val container: LinearLayout = LinearLayout(context)
    private val bannerViews = mutableListOf<BannerAdView>()
    /**
     * Room's invalidation tracker reruns the query whenever the art table changes, and the
     * observer set up in init then refills the row.
     */
    private val artsLiveData: LiveData<List<Art>> = run {
        val artDao = Repository.getInstance().database.artDao()
        // Cached, not deleted text arts without a show time window
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM art WHERE cached = 1 and deleted = 0 and showTimeEnd = 0 and showTimeStart = 0 and type = ?",
            1
        )
        // The single placeholder is bound to the enum constant's name, so only rows of that type
        // match.
        query.bindString(1, ArtType.TEXT.name)
        (artDao.db as RoomDatabase).invalidationTracker
            .createLiveData(arrayOf("art"), false, ArtsQuery(artDao, query, 1))
    }
    private val margin: Int = this.context.dpToPx(5)
    private  var goalNo : Int = 0
    /**
     * Goal numbers already shown as cards. Arts are looked up by id equal to goalNo, so an art id
     * and its goal number are the same value here.
     */
    private val usedArtIds = mutableListOf<Int>()
    private var animating = false

    init {
        isFillViewport = false

        container.orientation = LinearLayout.HORIZONTAL

        addView(container, generateDefaultLayoutParams().apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        })

        (getContext().requireActivity() as SreeCompatActivity).let {
            // The context must resolve to a SreeCompatActivity or the cast throws. That activity
            // is the lifecycle owner, so updates arrive only while it is active.
            artsLiveData.observe(it) { fillWallpapers() }
        }
    }

    private fun getBannerParams() = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
        setMargins(margin, margin, margin, margin)
    }

    private fun getWallpaperParams() = LinearLayout.LayoutParams(
        context.dpToPx(320),
        ViewGroup.LayoutParams.MATCH_PARENT
    ).apply {
        setMargins(margin, margin, margin, margin)
    }

    fun addBanner(ad: ClickListenerWrapper) {
        val bannerView = BannerAdView(context).apply {
            setAd(ad)
            layoutParams = getBannerParams()
        }
        container.addView(bannerView)
        bannerViews.add(bannerView)
        if (animating)
            bannerView.startAnimating()
        // Each new banner is appended last, so this places a card after it, as traced in
        // fillWallpapers.
        fillWallpapers()
    }

    fun clearBanners() {
        // Wallpaper cards are removed as well, so usedArtIds is cleared below to let their goals
        // be picked again. goalNo is kept, so the cycle resumes where it stopped.
        container.removeAllViews()
        bannerViews.apply {
            forEach {
                it.controller?.destroy()
                it.controller = null
            }
            clear()
        }
        usedArtIds.clear()
    }

    fun fillWallpapers() {
        // Nothing happens until the query has delivered at least once and a banner exists.
        val arts = artsLiveData.value?.toList() ?: return
        if (arts.isEmpty() || bannerViews.isEmpty())
            return

        // The bound is read again on every pass, as wallpapers are inserted while looping
        var i = 0
        // The +1 lets index childCount, one past the last child, also take a card. With one banner
        // [B], i=0 inserts a card before it and i=2 finds no child and appends one, giving card,
        // banner, card. A second banner appended after that gets one more card at index 4.
        while (i < container.childCount + 1) {
            if (container.getChildAt(i) !is WallpaperCarouselItem && i % 2 == 0) {
                var art: Art? = null
                var idx = 0
                // Cycle through goals 1..17, skipping those already shown
                while (art == null && idx < 18) {
                    // idx caps the search at 18 steps, one more than a full turn, so the loop also
                    // ends when every goal is used or lacks art.
                    idx++
                    goalNo = if (goalNo >= 17) 1 else goalNo + 1
                    if (usedArtIds.contains(goalNo)) {
                        continue
                    }
                    art = arts.find { it.id == goalNo }
                }
                if (art == null)
                    // No unused goal has art, so no further cards are added.
                    break
                val layout = WallpaperCarouselItem(context, null, 0)
                inflate(layout.context, R.layout.wallpaper_carousel_layout, layout)
                layout.setArt(art)
                layout.layoutParams = getWallpaperParams()
                usedArtIds.add(art.id)
                container.addView(layout, i)
            }
            i++
        }

        requestLayout()
    }

    /**
     * Any requested offset is ignored while banners exist. With width 1000 and a 600-wide banner
     * at left 340, center is 400 and the scroll is 140, which puts the banner at 200..800.
     */
    override fun scrollTo(x: Int, y: Int) {
        if (bannerViews.isNotEmpty()) {
            val bannerView = bannerViews[0]
            val bannerWidth = bannerView.right - bannerView.left
            val center = this@ChargescreenBannerCarousel.getWidth() - bannerWidth
            super.scrollTo(bannerView.left - center/2, 0)
            return
        }
        super.scrollTo(x, y)
    }

    fun setGoalNo(n: Int) {
        // Goal n itself is marked used, so the refill starts at n+1 and never shows n. All cards
        // are removed first so they are rebuilt in that order.
        goalNo = n
        usedArtIds.apply {
            clear()
            add(n)
        }
        container.children?.forEach {
            if (it is WallpaperCarouselItem)
                container.removeView(it)
        }
        fillWallpapers()
    }
}

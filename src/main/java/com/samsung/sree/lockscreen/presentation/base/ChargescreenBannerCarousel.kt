/*
 * Shows ad banners and wallpaper art cards in one horizontal LinearLayout inside a scroll view.
 * addAd wraps each ad in a BannerContainer, appends it and then reinserts wallpaper cards from the
 * last stored list. insertWallpaperCards fills even child positions with cards chosen by cycling
 * goal numbers 1 to 17 and skipping those in shownIds. setGoalNo restarts that cycle and rebuilds
 * the cards, while clearAds removes every child and releases all banners. scrollTo is overridden
 * to centre the first banner whenever one exists.
 */
package com.samsung.sree.lockscreen.presentation.base

import ads.model.ViewableAdSlot
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.viewbinding.ViewBindings
import app.art.binding.WallpaperArtData
import app.ui.binding.ActionButtonsBinding
import com.samsung.sree.R
import app.zen.ui.WallpaperArtCard
import app.core4.AppUtils

class ChargescreenBannerCarousel(
    context: Context,
    attrs: AttributeSet?
) : HorizontalScrollView(context, attrs, 0, 0) {
    /**
     * The scroll view's single direct child; banners and wallpaper cards all live here.
     */
    private val container = LinearLayout(context)
    val bannerContainers = arrayListOf<BannerContainer>()
    var visible = false
    private var goalNo = 0
    /**
     * Goal numbers already given a card, so each goal appears at most once until cleared.
     */
    private var shownIds = arrayListOf<Int>()
    private val spacing: Int = AppUtils.dpToPx(context, 5)
    /**
     * Copy of the last non-empty wallpaper list, reused by addAd and setGoalNo.
     */
    private val ads = arrayListOf<WallpaperArtData>()

    init {
        // Keeps the inner layout at its content width rather than stretching it to the viewport.
        this@ChargescreenBannerCarousel.isFillViewport = false

        container.orientation = LinearLayout.HORIZONTAL
        val params: ViewGroup.LayoutParams = generateDefaultLayoutParams()
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this@ChargescreenBannerCarousel.addView(container, params)
    }

    private fun getBannerParams(): LinearLayout.LayoutParams {
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val margin = spacing
        params.setMargins(margin, margin, margin, margin)

        return params
    }

    private fun getWallpaperParams(): LinearLayout.LayoutParams {
        // Wallpaper cards have a fixed 320dp width and fill the height.
        val width = AppUtils.dpToPx(context, 320)

        val params = LinearLayout.LayoutParams(
            width,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val margin = spacing
        params.setMargins(margin, margin, margin, margin)

        return params
    }

    fun addAd(ad: ViewableAdSlot) {
        val banner = BannerContainer(context)
        banner.setAd(ad)

        banner.layoutParams = getBannerParams()

        container.addView(banner)
        bannerContainers.add(banner)

        // Track impression if currently visible
        if (this.visible) {
            // The visible flag is set from outside this class.
            banner.trackImpression()
        }

        // Passing the class's own list works because insertWallpaperCards copies it before
        // clearing ads; an empty list makes that call return at once.
        insertWallpaperCards(ads)
    }

    fun clearAds() {
        // ads and goalNo are kept, so the next addAd rebuilds cards from the same list, continuing
        // the goal cycle.
        container.removeAllViews()

        bannerContainers.forEach { it.releaseAd() }
        bannerContainers.clear()
        shownIds.clear()
    }

    fun insertWallpaperCards(wallpapers: List<WallpaperArtData>?) {
        val list = if (wallpapers != null) wallpapers.toList() else null
        // Wallpaper cards are only placed when there is at least one banner and a non-empty list.
        if (list.isNullOrEmpty() ||
            bannerContainers.isEmpty()
        ) {
            return
        }

        ads.clear()
        ads.addAll(list)

        var i = 0
        // The bound is re-read each pass and grows as cards are inserted; the +1 lets a card be
        // appended after the last child. With one banner: i=0 inserts a card before it, i=1 is
        // odd, i=2 appends a card, giving card, banner, card.
        while (i < container.childCount + 1) {
            // Wallpaper cards go at even positions, between the banners
            if (container.getChildAt(i) !is WallpaperArtCard && i % 2 == 0) {
                var wp: WallpaperArtData? = null
                var x = 0
                // Each try advances goalNo, wrapping 17 to 1. With 18 tries, all 17 goal numbers
                // are reached even when skipped ones count as tries.
                while (wp == null && x < 18) {
                    x++
                    goalNo = if (this.goalNo >= 17) 1 else goalNo + 1
                    if (shownIds.contains(goalNo)) continue

                    // Copied to a val so the lambda captures a fixed value.
                    val goal = this.goalNo

                    // The first wallpaper with the current goal; if none, the loop moves to the
                    // next number.
                    wp = list.firstOrNull { it.artModel.goalNo == goal }
                }

                // When no unshown goal matches, all further insertion stops, not just this slot.
                val wallpaper = wp ?: break

                val card = WallpaperArtCard(context, null, 0)
                LayoutInflater.from(context).inflate(R.layout.wallpaper_carousel_layout, card)
                card.binding = bindWallpaperCard(card)
                card.setArt(wallpaper)
                card.layoutParams = getWallpaperParams()

                // Non-null here because the match above compared it with an Int.
                shownIds.add(wallpaper.artModel.goalNo!!)
                // Inserting shifts the child formerly at i, typically a banner, to i+1.
                container.addView(card, i)
            }
            i++
        }

        requestLayout()
    }

    // Checks that the inflated wallpaper card has all required child views
    private fun bindWallpaperCard(card: WallpaperArtCard): ActionButtonsBinding {
        // Same pattern as BannerContainer, in the order art_image, art_text, hashtag, learn_more.
        var missingId = R.id.art_image
        if (ViewBindings.findChildViewById<ImageView>(card, R.id.art_image) != null) {
            missingId = R.id.art_text
            val artText = ViewBindings.findChildViewById<TextView>(card, R.id.art_text)
            if (artText != null) {
                missingId = R.id.hashtag
                val hashtag = ViewBindings.findChildViewById<TextView>(card, R.id.hashtag)
                if (hashtag != null) {
                    missingId = R.id.learn_more
                    if (ViewBindings.findChildViewById<TextView>(card, R.id.learn_more) != null) {
                        return ActionButtonsBinding(card, artText, hashtag, 1)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + card.resources.getResourceName(missingId))
    }

    override fun scrollTo(x: Int, y: Int) {
        if (bannerContainers.isNotEmpty()) {
            val view = bannerContainers[0]
            // Centres the first banner: a 1080px view with a 900px banner gives offset 90, so it
            // scrolls to banner.left minus 90. The requested x and y are ignored whenever banners
            // exist.
            val offset = (this.width - (view.right - view.left)) / 2
            super.scrollTo(view.left - offset, 0)
        } else {
            super.scrollTo(x, y)
        }
    }

    fun setGoalNo(goalNo: Int) {
        // The given goal is marked shown, so the cycle starts at the next number: setGoalNo(5)
        // makes the first card goal 6.
        this.goalNo = goalNo
        shownIds.clear()
        shownIds.add(goalNo)

        for (view in container.children) {
            if (view is WallpaperArtCard) {
                container.removeView(view)
            }
        }
        insertWallpaperCards(ads)
    }
}

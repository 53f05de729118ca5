/*
 * Wraps one ad slot in a card view. The constructor inflates a layout with a content frame. setAd
 * releases any previous ad, prepares the new one and makes its view the frame's only child.
 * releaseAd lets the owning carousel drop banners without keeping ad references. trackImpression
 * only flips a flag once.
 */
package com.samsung.sree.lockscreen.presentation.base

import ads.loader.AdLoaderTask
import ads.model.ViewableAdSlot
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ContentLayoutBinding
import com.samsung.sree.R
import com.samsung.sree.cards.CardView

class BannerContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : CardView(context, attrs, 0) {
    /**
     * Inflated while properties are initialised; inflateBinding reads none of the fields declared
     * below it.
     */
    private val binding: ContentLayoutBinding = inflateBinding()
    var currentAd: ViewableAdSlot? = null
    private var impressionTracked = false

    // Inflates the banner layout and fails if a required child view is missing
    private fun inflateBinding(): ContentLayoutBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.banner_carousel_layout, this, false)
        addView(view)
        // missingId is advanced before each check so the exception names the first view not found,
        // checked in the order container, sponsored, support.
        var missingId = R.id.banner_view_container
        val bannerViewContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.banner_view_container)
        if (bannerViewContainer != null) {
            missingId = R.id.sponsored
            if (ViewBindings.findChildViewById<TextView>(view, R.id.sponsored) != null) {
                missingId = R.id.support
                if (ViewBindings.findChildViewById<TextView>(view, R.id.support) != null) {
                    // Only the content frame is kept in the binding; the two text views are
                    // checked for presence but not stored.
                    return ContentLayoutBinding(view as ConstraintLayout, bannerViewContainer, 0)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Does nothing when no ad is held; the held slot is cast to AdLoaderTask to release it.
     */
    fun releaseAd() {
        (currentAd as AdLoaderTask?)?.release()
        currentAd = null
    }

    fun trackImpression() {
        if (impressionTracked) {
            return
        }
        // Set once and never reset, so every later call returns early.
        impressionTracked = true
    }

    fun setAd(ad: ViewableAdSlot) {
        // The previous ad, if any, is released before its reference is overwritten by the new one.
        releaseAd()
        (ad as AdLoaderTask).prepare()
        this.currentAd = ad
        (binding.content as FrameLayout).removeAllViews()
        (binding.content as FrameLayout).addView(ad.view)
    }
}

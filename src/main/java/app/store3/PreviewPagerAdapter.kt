/*
 * Binds preview images into a recycler: positions cycle through items repeatCount times, and each
 * view loads its entry center-cropped via CountryResolver.loadImage and shows an "n/size" label.
 * The mobile flag selects the layout and pins pageCount to one, while setItemWidth rebinds every
 * item at a forced width.
 */
package app.store3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core4.CountryResolver
import app.generation.DefaultLambda
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.samsung.sree.R
import kotlin.math.ceil

class PreviewPagerAdapter(val mobile: Boolean) : RecyclerView.Adapter<PreviewViewHolder>() {

    private val layoutRes =
        if (mobile) R.layout.store_preview_img_mobile else R.layout.store_preview_img

    var items: List<String> = emptyList()
    var totalCount = 0
    var repeatCount = 1

    /** The width of each preview in px in the multi-column layout: the recycler's (0 keeps the layout's). */
    private var itemWidth = 0

    fun setItemWidth(width: Int) {
        // Skips the full rebind when the width is unchanged.
        if (width == itemWidth) return
        itemWidth = width
        notifyDataSetChanged()
    }

    fun pageCount(): Int {
        if (mobile) return 1
        if (items.isEmpty() || totalCount <= items.size) return 1
        // Counts the pages of items.size needed to cover totalCount, rounded up: 10 over 4 items
        // gives ceil(2.5) = 3.
        return ceil(totalCount.toFloat() / items.size).toInt()
    }

    override fun getItemCount() =
        items.size * repeatCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(layoutRes, parent, false)
        return PreviewViewHolder(view)
    }

    override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
        // Wraps repeated positions back onto items: with 3 items and repeatCount 2, position 4
        // gives i = 1 and the label "2/3". An empty list yields an item count of zero, so no
        // position is ever bound.
        val i = position % items.size
        if (itemWidth > 0) holder.itemView.layoutParams.width = itemWidth
        val requestManager = Glide.with(holder.itemView.context)
        CountryResolver.loadImage(
            requestManager,
            items[i],
            transformation = CenterCrop(),
            imageView = holder.image,
            onImageLoad = DefaultLambda<Unit>(13),
            onImageLoaderError = DefaultLambda<Unit>(13),
        )
        val s = "${i + 1}/${items.size}"
        val pag = holder.pagination
        pag?.text = s
        pag?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }
}

/*
 * Shows a list of posts as card tiles in a RecyclerView. onCreateViewHolder wraps the inflated
 * tile layout in a transparent rounded card, and onBindViewHolder fills in the title, message and
 * Glide-loaded image and sizes the tile by how many items there are. A tap on a tile hands the
 * post's action URL to the navigation listener. Both items and listener must be assigned before
 * the RecyclerView asks for the count or binds, because both are read with non-null assertions.
 */
package app.generation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.samsung.sree.R
import app.link.Navigation
import post.entity.Post

class GenerationCarouselAdapter : RecyclerView.Adapter<ViewHolder>() {
    /**
     * The holder keeps the adapter as binding, and the card built in onCreateViewHolder as its
     * itemView.
     */
    class ItemViewHolder(val binding: GenerationCarouselAdapter, itemView: View) : ViewHolder(itemView)

    /**
     * Assigning a new list does not by itself notify the RecyclerView, and getItemCount throws
     * while it is null.
     */
    var items: List<Post>? = null

    /**
     * Receives tile taps and must be set before the first bind.
     */
    var listener: Navigation? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder as ItemViewHolder) {
            // The cast holds because onCreateViewHolder always creates a RoundedCardView as the
            // item view.
            with(itemView as RoundedCardView) {
                with(binding) {
                    val item = items!![position]
                    val listener = listener!!
                    // A lone item gets the large width and height, so one item uses the large
                    // dimens while three items use the medium ones.
                    val singleItem = itemCount == 1
                    findViewById<TextView>(R.id.name).text = item.title
                    findViewById<TextView>(R.id.country).text = item.message
                    val generationImage =
                        findViewById<AppCompatImageView>(R.id.leader_image)
                    generationImage.contentDescription = context.getString(R.string.image_description)
                    val mainView = findViewById<ConstraintLayout>(R.id.main)
                    if (singleItem) {
                        // Layout params are set on every bind in both branches, because a recycled
                        // holder may carry the size from a different item count.
                        mainView.layoutParams = FrameLayout.LayoutParams(
                            resources.getDimensionPixelSize(R.dimen.generation_carousel_image_width_large),
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        generationImage.layoutParams = FrameLayout.LayoutParams(
                            resources.getDimensionPixelSize(R.dimen.generation_carousel_image_width_large),
                            resources.getDimensionPixelSize(R.dimen.generation_carousel_image_height_large)
                        )
                    } else {
                        mainView.layoutParams = FrameLayout.LayoutParams(
                            resources.getDimensionPixelSize(R.dimen.generation_carousel_image_width_medium),
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        generationImage.layoutParams = FrameLayout.LayoutParams(
                            resources.getDimensionPixelSize(R.dimen.generation_carousel_image_width_medium),
                            resources.getDimensionPixelSize(R.dimen.generation_carousel_image_height_medium)
                        )
                    }
                    // Glide loads assetPath into the image asynchronously and ties the request to
                    // the card's context.
                    Glide.with(context).load(item.assetPath).into(generationImage)
                    // Posts without an actionUrl get a listener that does nothing, and the
                    // listener captured at bind time is the one used.
                    setOnClickListener { item.actionUrl?.let { url -> listener.openUrl(context, url) } }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The corner radius comes from a dimen, and zero elevation with a transparent background
        // leaves only the tile layout visible inside the rounded clip.
        val cardView = RoundedCardView(parent.context, null, 0).apply {
            preventCornerOverlap = false
            radius = resources.getDimensionPixelSize(R.dimen.rounded_corner_radius).toFloat()
            cardElevation = 0f
            setCardBackgroundColor(Color.TRANSPARENT)
        }
        // With a non-null root, the layout is attached to the card as its child, so the returned
        // view is not needed.
        LayoutInflater.from(parent.context).inflate(
            R.layout.generation_tile, cardView
        )
        return ItemViewHolder(this, cardView)
    }

    override fun getItemCount() = items!!.size
}

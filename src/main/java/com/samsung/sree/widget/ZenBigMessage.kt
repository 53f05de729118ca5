/*
 * Shows a zen card built from the zen_big_message layout inflated into this frame, with its image,
 * title, message, action button and pagination label exposed so callers can fill them.
 */
package com.samsung.sree.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.samsung.sree.R
import views.ZenView

@Keep
@StabilityInferred(parameters = 0)
class ZenBigMessage(context: Context) : FrameLayout(context), ZenView {

    val image: ImageView
    val title: TextView
    val message: TextView
    val action: Button
    val pagination: TextView

    init {
        LayoutInflater.from(context).inflate(
            R.layout.zen_big_message, this
        )
        // All five ids must exist in zen_big_message, since the fields are non-null views.
        image = findViewById(R.id.image)
        title = findViewById(R.id.title)
        message = findViewById(R.id.message)
        action = findViewById(R.id.action)
        pagination = findViewById(R.id.pagination)
    }

    override fun setPaginationVisibility(visibility: Int) {
        pagination.visibility = visibility
    }

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        // The image is flipped horizontally for right-to-left direction and unflipped for
        // left-to-right.
        image.scaleX =
            if (layoutDirection == View.LAYOUT_DIRECTION_LTR) 1f else -1f
    }
}

/*
 * Builds a video post card from inflated Android views plus a Compose player. The constructor
 * styles the card flat and transparent with rounded corners, inflates its layout and binds the
 * title, action and reaction views. It then hands the card itself to CardPostVideoContent, so the
 * composable can read the three state holders and the click callback.
 */
package com.samsung.sree.cards

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.Keep
import androidx.annotation.OptIn
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.media3.common.util.UnstableApi
import app.cards.CardPostVideoContent
import com.samsung.sree.widget.ReactionLayout

@StabilityInferred(parameters = 0)
class CardPostVideo @JvmOverloads @Keep @OptIn(UnstableApi::class) constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {
    /**
     * These are Compose state holders. Assigning .value after construction is seen by any
     * composition that reads them, so callers update these values instead of rebuilding the
     * content.
     */
    var videoUrl: MutableState<String> = mutableStateOf("")
    var imageId: MutableState<Int?> = mutableStateOf(null)
    var imageBitmap: MutableState<Bitmap?> = mutableStateOf(null)
    val title: TextView
    val action: AppCompatImageView
    val reactionLayout: ReactionLayout
    /**
     * This is a plain nullable callback, not state. Null means no handler is set.
     */
    var onCardPostVideoClicked: (() -> Unit)? = null

    init {
        preventCornerOverlap = false
        radius = resources.getDimensionPixelSize(com.samsung.sree.R.dimen.rounded_corner_radius).toFloat()
        cardElevation = 0f
        setCardBackgroundColor(Color.Transparent.toArgb())
        LayoutInflater.from(context).inflate(com.samsung.sree.R.layout.card_post_video, this, true)
        val compose = findViewById<ComposeView>(com.samsung.sree.R.id.compose_player)
        title = findViewById(com.samsung.sree.R.id.card_title)
        action = findViewById(com.samsung.sree.R.id.card_action)
        reactionLayout = findViewById(com.samsung.sree.R.id.reactions_layout)
        // setContent comes last so every val is assigned before the card is handed out as this.
        // CardPostVideoContent(this) returns a composable that is then invoked as the content.
        compose.setContent(content = { CardPostVideoContent(this)() })
    }
}

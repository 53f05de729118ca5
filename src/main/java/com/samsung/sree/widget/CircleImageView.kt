/*
 * Image view whose content is clipped to the outline of one shared ShapeOutlineProvider;
 * clipToOutline makes the clip apply, otherwise the outline would only shape shadows.
 */
package com.samsung.sree.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import app.cards.ShapeOutlineProvider

class CircleImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    init {
        setOutlineProvider(CircleImageView.outlineProvider)
        setClipToOutline(true)
    }

    companion object {
        val outlineProvider: ViewOutlineProvider = ShapeOutlineProvider(1)
    }
}

/*
 * A FrameLayout that inflates the single-stat card layout in its init block and exposes its
 * children through a CardLayoutBinding, failing fast if any of the four required views is absent.
 * Each constructor chains down to the three-argument one, so the init block runs once whether the
 * view is built in code or from XML. The statsAdapter field starts null for outside code to set.
 */
package com.samsung.sree.stats.presentation.cards.global

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.ui.binding.CardLayoutBinding
import app.stats.click.StatsCardBinder
import com.samsung.sree.R
import com.samsung.sree.widget.StatValueView
import app.formatting.StatNumberFormats

class CardStatSingle : FrameLayout {

    val pool = StatNumberFormats(19)

    val binding: CardLayoutBinding

    // Inflates the card layout, attaches it and binds its required child views
    init {
        // Passing false returns the inflated root itself rather than this layout, which the
        // CardView cast below relies on; addView then attaches it.
        val root = LayoutInflater.from(context).inflate(R.layout.card_stat_single, this, false)
        addView(root)
        val title = ViewBindings.findChildViewById<TextView>(root, R.id.card_title)
            ?: throw missingView(root, R.id.card_title)
        val value = ViewBindings.findChildViewById<StatValueView>(root, R.id.card_value)
            ?: throw missingView(root, R.id.card_value)
        val cta = ViewBindings.findChildViewById<Button>(root, R.id.cta)
            ?: throw missingView(root, R.id.cta)
        val info = ViewBindings.findChildViewById<ImageView>(root, R.id.stat_info)
            ?: throw missingView(root, R.id.stat_info)
        // Throws ClassCastException if the layout's root element is not a CardView.
        binding = CardLayoutBinding(root as CardView, title, value, cta, info, 0)
    }

    @Keep
    constructor(context: Context) : this(context, null)

    @Keep
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @Keep
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    companion object {
        var counter = 0

        // Builds the exception without throwing it so each lookup can throw it after the elvis
        // operator; the message carries the full resource name, such as package:id/card_title.
        private fun missingView(root: View, id: Int): NullPointerException {
            val resourceName = root.resources.getResourceName(id)
            return NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    @JvmField var statsAdapter: StatsCardBinder? = null
}

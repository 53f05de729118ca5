/*
 * Card view for a single store product, built by inflating its layout into itself and then looking
 * up goal pins, image, info icon, name, limit row, description and two action buttons for callers
 * to bind. Of these, only the info icon gets content here.
 */
package com.samsung.sree.store.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Keep

import com.samsung.sree.R
import com.samsung.sree.cards.CardView
import com.samsung.sree.widget.GoalPins

import app.core4.AppUtils

class CardStoreProduct @Keep @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CardView(context, attrs, defStyleAttr) {

    /**
     * Runs before the view lookups below because property initializers execute top to bottom;
     * moving it down would make findViewById return null.
     */
    init {
        inflate(context, R.layout.card_store_product, this)
    }

    val goalPins: GoalPins = findViewById(R.id.goal_pins)
    val imageView: ImageView = findViewById(R.id.image)
    /**
     * The info icon comes from AppUtils.getInfoIconRes() and is set once, at construction.
     */
    val infoImage: ImageView = findViewById<ImageView>(R.id.info_image).apply {
        setImageResource(AppUtils.getInfoIconRes())
    }
    val nameView: TextView = findViewById(R.id.name)
    val limitLayout: LinearLayout = findViewById(R.id.limit_layout)
    val limitText: TextView = findViewById(R.id.limit)
    val descriptionView: TextView = findViewById(R.id.description)
    val actionView: Button = findViewById(R.id.action_1)
    val action2View: Button = findViewById(R.id.action_2)
}

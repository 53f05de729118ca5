/*
 * Compound view for a donation statistic: it inflates a layout holding a value and a label
 * TextView into itself and gives both texts the tag's gravity. setTitle writes the label; setText
 * and setAmount both write the value, setAmount keeping any spans of the formatted amount.
 */
package com.samsung.sree.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.samsung.sree.R

class DonateStatView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val valueView: TextView
    private val labelView: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.donate_stat_layout, this)
        valueView = view.findViewById(R.id.value)
        labelView = view.findViewById(R.id.label)
        // Gravity is read from the tag's android:gravity. Without it, both texts are centered.
        val gravity = attrs?.getAttributeIntValue("http://schemas.android.com/apk/res/android", "gravity", Gravity.CENTER) ?: Gravity.CENTER
        valueView.gravity = gravity
        labelView.gravity = gravity
    }

    fun setTitle(title: String) {
        labelView.text = title
    }

    fun setText(value: String) {
        valueView.text = value
    }

    fun setAmount(value: SpannableStringBuilder) {
        valueView.text = value
    }
}

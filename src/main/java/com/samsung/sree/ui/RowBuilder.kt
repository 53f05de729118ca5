package com.samsung.sree.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.samsung.sree.R

/**
 * Adds the on/off rows of a settings detail screen (SettingsDetailedFragment) to [container]. A tap on a row hands its
 * switch, still in its old state, to the row's listener; the switch itself follows the setting through [Row.isChecked].
 */
class RowBuilder(private val inflater: LayoutInflater, private val container: LinearLayout) {

    /** MODE_ON_OFF rows show "On" or "Off" under the title as the switch does; MODE_NOTHING rows show their subtitle. */
    enum class Kind { MODE_NOTHING, MODE_ON_OFF }

    class Row(val view: View, private val kind: Kind) {
        private val titleView: TextView = view.findViewById(R.id.row_title)
        private val subtitleView: TextView = view.findViewById(R.id.row_subtitle)
        val switch: SwitchCompat = view.findViewById(R.id.row_switch)

        var title: String?
            get() = titleView.text?.toString()
            set(value) {
                titleView.text = value
            }

        var isChecked: Boolean
            get() = switch.isChecked
            set(value) {
                switch.isChecked = value
                if (kind == Kind.MODE_ON_OFF) setSubtitle(view.context.getString(if (value) R.string.on else R.string.off))
            }

        fun setSubtitle(subtitle: String?) {
            subtitleView.text = subtitle
            subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun addRow(
        title: String?,
        subtitle: String?,
        checked: Boolean,
        listener: (SwitchCompat) -> Unit,
        kind: Kind,
        tag: String
    ): Row {
        val row = Row(inflater.inflate(R.layout.settings_detailed_row, container, false), kind)
        row.title = title
        row.setSubtitle(subtitle)
        row.isChecked = checked
        row.view.tag = tag
        row.view.setOnClickListener { listener(row.switch) }
        container.addView(row.view)
        return row
    }
}

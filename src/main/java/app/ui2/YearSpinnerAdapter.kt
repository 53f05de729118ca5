/*
 * Spinner adapter for the export dialog's year list, where each row is inflated from
 * year_spinner_item and filled by bindView. getView and getDropDownView share bindView and differ
 * only in the flag, which hides the check icon in the collapsed view. The highlight is decided by
 * reading the dialog's spinner selection at bind time.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.core4.LocaleCurrencySettings
import com.samsung.sree.R

/**
 * Styled year-only spinner.
 * Each item shows the year text inside R.layout.year_spinner_item;
 * the item matching the spinner's selection is highlighted blue and shows a check icon.
 */
class YearSpinnerAdapter(val dialog: ExportDonationsDialog, context: Context, years: List<String>) :
    ArrayAdapter<String>(context, 0, years) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        bindView(position, convertView, parent, isSelectedView = true)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        bindView(position, convertView, parent, isSelectedView = false)

    /**
     * Layout resource 0 is passed to ArrayAdapter because rows are inflated here instead, reusing
     * convertView when one is given.
     */
    fun bindView(position: Int, convertView: View?, parent: ViewGroup, isSelectedView: Boolean): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(
            R.layout.year_spinner_item, parent, false
        )

        val year = getItem(position)
        val yearText = view.findViewById<TextView>(R.id.year)
        val checkIcon = view.findViewById<ImageView>(R.id.check)

        // Only strings that parse as an Int are rewritten, formatted with %d in the primary locale
        // so the digits follow that locale.
        year?.toIntOrNull()?.let { y ->
            yearText.text = String.format(LocaleCurrencySettings.getPrimaryLocale(), "%d", y.toInt())
        }

        // A row is highlighted when its string equals the spinner's selected item; with no
        // selection or a non-String item, no row is highlighted.
        val isSelected = year == dialog.spinner.selectedItem as? String
        if (isSelected) {
            yearText.setTextColor(context.getColor(R.color.blue_master))
            checkIcon.visibility = View.VISIBLE
        } else {
            yearText.setTextColor(context.getColor(R.color.card_title_text))
            checkIcon.visibility = View.GONE
        }

        // Hide check in the collapsed (main display) view
        if (isSelectedView) {
            checkIcon.visibility = View.GONE
        }

        return view
    }
}

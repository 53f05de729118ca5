/*
 * Dialog for choosing a tax year and starting a donations export. onCreateView inflates the layout
 * and fills the spinner with years read from RemoteConfig.TAX_BREAK_YEARS. It wires selection and
 * download clicks to listeners that receive this dialog, and onStart then sizes the window.
 */
package app.ui2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.cards.ActionClickListener
import app.format.ValueMapper
import app.settings.RemoteConfig
import com.samsung.sree.R

class ExportDonationsDialog : DialogFragment() {

    lateinit var title: TextView
    lateinit var spinner: Spinner
    lateinit var downloadButton: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.export_donations_dialog, container)

        // Initialize views from inflated layout
        title = view.findViewById(R.id.title)
        // spinner must be assigned before the adapter is attached, because YearSpinnerAdapter
        // reads dialog.spinner each time it binds a row.
        spinner = view.findViewById(R.id.year_spinner)
        downloadButton = view.findViewById(R.id.download_button)

        // Years offered for the export
        val availableYears = RemoteConfig.TAX_BREAK_YEARS.getList(ValueMapper(12))

        title.setText(getString(R.string.export_donations_title))

        // Year spinner: styled year-only items with selected-state highlight
        val yearAdapter = YearSpinnerAdapter(this, requireContext(), availableYears!! as List<String>)
        spinner.adapter = yearAdapter
        spinner.onItemSelectedListener = YearSelectionListener(this)

        // Download button click
        downloadButton.setOnClickListener(ActionClickListener(this, 5))
        return view
    }

    /**
     * Width comes from a dimension resource and height wraps the content. The transparent
     * background leaves only the layout's own drawing visible. The safe calls skip sizing when
     * there is no dialog or window.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val width = resources.getDimension(R.dimen.payment_dialog_width).toInt()
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}

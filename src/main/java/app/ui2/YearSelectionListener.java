/*
 * Recolors the year label of an ExportDonationsDialog's spinner with blue_master whenever an item
 * is selected, taking the color from the owner's context.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.sree.R;

public final class YearSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ExportDonationsDialog owner;

    public YearSelectionListener(ExportDonationsDialog exportDonationsDialog) {
        this.owner = exportDonationsDialog;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Only the adapter view's first child is touched, and only when it is a LinearLayout. A
        // null adapter view or any other child does nothing, and the selected position is ignored.
        View childAt = adapterView != null ? adapterView.getChildAt(0) : null;
        LinearLayout linearLayout = childAt instanceof LinearLayout ? (LinearLayout) childAt : null;
        if (linearLayout != null) {
            ((TextView) linearLayout.findViewById(R.id.year)).setTextColor(this.owner.requireContext().getColor(R.color.blue_master));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

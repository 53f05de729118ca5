/*
 * A holder of view references for the first-run screens. Every field is public and assigned from
 * outside, and the getters return some of those fields under other names.
 */
package app.fre;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.sree.widget.ClickableTextView;

public final class FreViews {
    public TextView detailText;
    public TextView footerText;
    public DatePicker birthDatePicker;
    public ConstraintLayout root;
    public View spacer;
    public ViewGroup container;
    public TextView titleText;
    public TextView subtitleText;
    public LinearLayout firstSection;
    public TextView messageText;
    public LinearLayout secondSection;
    public CheckBox agreeCheckBox;
    public ClickableTextView linkText;
    public LinearLayout thirdSection;
    public Button skipButton;
    public Button backButton;
    public Button nextButton;

    /**
     * Assigns nothing, so every field is null until the caller sets it.
     */
    public FreViews() {
    }

    // The names FreClickListener and BirthDateListener read the same views under.
    public TextView getAgeNotice() {
        // The age notice is footerText, while detailText is read as the lockscreen note.
        return footerText;
    }

    public TextView getBirthDateText() {
        // The birth date value is messageText and its label is subtitleText, two separate views.
        return messageText;
    }

    public TextView getBirthDateLabel() {
        return subtitleText;
    }

    public CheckBox getLockscreenCheckBox() {
        // The lockscreen checkbox is the same view as agreeCheckBox.
        return agreeCheckBox;
    }

    public ClickableTextView getLockscreenDescription() {
        return linkText;
    }

    public TextView getLockscreenNote() {
        return detailText;
    }

    public TextView getHeaderView() {
        return titleText;
    }

    public LinearLayout getButtonContainer() {
        // The button container is firstSection, not secondSection or thirdSection.
        return firstSection;
    }
}

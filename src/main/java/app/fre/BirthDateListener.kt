/*
 * Shows the picked birth date in long localized form, stores the whole-year age to today in
 * activity.age, and enables the next button only when that age reaches the country limit from
 * AppUtils.
 */
package app.fre

import android.widget.DatePicker
import app.core4.AppUtils
import com.samsung.sree.fre.FreActivity
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class BirthDateListener(private val activity: FreActivity) : DatePicker.OnDateChangedListener {

    override fun onDateChanged(v: DatePicker, year: Int, month: Int, day: Int) {
        // DatePicker months start at 0 while LocalDate expects 1 to 12, so picker month 0 becomes
        // January.
        val month2 = month + 1
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
        val ld1 = LocalDate.of(year, month2, day)
        val date = ld1.format(formatter)
        activity.binding.birthDateText.setText(date)
        val currentDate = LocalDate.of(
            AppUtils.currentDateAsInt("yyyy"), AppUtils.currentDateAsInt("M"),
            AppUtils.currentDateAsInt("dd")
        )
        val birthDate = LocalDate.of(year, month2, day)
        // Period counts only full years, so a birthday falling tomorrow still gives one year less.
        val period: Period = Period.between(birthDate, currentDate)
        activity.age = period.getYears()
        val allow = activity.age >= AppUtils.countryGoalLimit()
        val disable = if (allow) {
            true
        } else {
            false
        }
        activity.binding.nextButton.setEnabled(disable)
    }
}

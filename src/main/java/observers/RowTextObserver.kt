package observers

import android.widget.TextView
import androidx.lifecycle.Observer
import ads.model.AdConfig
import com.google.android.gms.internal.ads.SettingsRowViews

/** Keeps the debug screen's ad config row titled with the AB group of the ad config in use. */
class RowTextObserver(private val row: SettingsRowViews, kind: Int) : Observer<AdConfig> {
    override fun onChanged(value: AdConfig) {
        (row.b as TextView).text = "Current group: " + value.abGroup
    }
}

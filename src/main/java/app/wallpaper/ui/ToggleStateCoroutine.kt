package app.wallpaper.ui

import android.widget.LinearLayout

import com.google.android.gms.internal.ads.SettingsRowViews
import com.samsung.sree.widget.ToggleButton

import app.ui2.LockscreenThanksDialog

import androidx.lifecycle.withStarted

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ToggleStateCoroutine(
    val fragment: WallpaperManagerFragment,
    val layout: LinearLayout,
    val binding: SettingsRowViews,
    val isChecked: String,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Cancelled with the view during the 500 ms wait, in which case nothing is applied. Only "1"
     * counts as checked.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        val checked = isChecked == "1"
        (binding.e as ToggleButton).setChecked(checked)
        fragment.setStatusText(layout, checked)
        if (isChecked == "1") {
            // The thanks dialog appears only when switching to checked, once the view is started
            // again if it was stopped meanwhile (a fragment commit after onSaveInstanceState throws).
            fragment.viewLifecycleOwner.withStarted {
                LockscreenThanksDialog().show(fragment.parentFragmentManager, null)
            }
        }
    }
}

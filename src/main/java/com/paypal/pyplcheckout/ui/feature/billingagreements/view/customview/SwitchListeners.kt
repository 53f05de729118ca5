package com.paypal.pyplcheckout.ui.feature.billingagreements.view.customview

import android.widget.CompoundButton
import app.di.PrefKey
import app.sync4.SyncManager
import com.samsung.sree.sync.SyncEndpoint

/**
 * The app's switch listeners merged into one class (not PayPal code); kind picks the case: 1 hands the new state to
 * the function in [target] (ToggleFunction), 2 is the debug screen's store availability switch, which resyncs the
 * store products and watch face packs as a change of the user country does.
 */
class SwitchListeners(private val target: Any?, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    @Suppress("UNCHECKED_CAST")
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            1 -> (target as (Boolean) -> Unit)(isChecked)
            else -> {
                PrefKey.IS_STORE_AVAILABLE.setBoolean(isChecked)
                SyncManager.syncEndpoints(SyncEndpoint.STORE_PRODUCTS, SyncEndpoint.WATCH_FACES_PACKS)
            }
        }
    }
}

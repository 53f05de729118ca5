package com.samsung.sree.ui

import android.app.Activity
import android.view.View

/** Click action of a legacy screen's button; [kind] 0 (the server maintenance notice) closes the screen. */
class ActivityClickListener(val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}

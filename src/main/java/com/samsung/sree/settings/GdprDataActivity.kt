/*
 * Shows the collected-data screen: onCreate builds a HeaderView titled with the collected-data
 * string and restores its state, onSaveInstanceState writes that state back, and the home button
 * finishes the activity.
 */
package com.samsung.sree.settings

import android.os.Bundle
import android.view.MenuItem
import com.samsung.sree.R
import com.samsung.sree.ui.AppBaseActivity
import app.features.HeaderView

class GdprDataActivity : AppBaseActivity() {
    private var dataView: HeaderView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gdpr_data)
        val headerTitle = getString(R.string.grpr_collected_data)
        dataView = HeaderView(this, headerTitle, 4)
        // On first launch savedInstanceState is null and is passed on as is.
        dataView?.restoreState(savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes this activity rather than navigating up; every other item goes to the base
        // class.
        if (item?.getItemId() == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        dataView?.saveState(outState)
    }
}

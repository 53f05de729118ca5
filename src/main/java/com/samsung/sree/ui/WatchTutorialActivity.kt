/*
 * Shows the watch face tutorial as a Compose screen on top of the shared base activity, with an
 * activity-scoped view model.
 */
package com.samsung.sree.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.feed.WatchFaceTutorialViewModel
import app.ui2.TutorialScreenContent

@AndroidEntryPoint
class WatchTutorialActivity : AppBaseActivity() {

    /**
     * Created lazily on first access and kept across configuration changes.
     */
    val viewModel by viewModels<WatchFaceTutorialViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TutorialScreenContent(this)
        }
    }
}

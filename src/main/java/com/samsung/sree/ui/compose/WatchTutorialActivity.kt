/*
 * Shows the watch tutorial by passing a WatchTutorialViewModel, obtained through viewModels() so
 * it outlives configuration changes, to VideoPlayer inside SreeTheme.
 */
package com.samsung.sree.ui.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.samsung.sree.ui.BaseActivity
import viewmodel.WatchTutorialViewModel

class WatchTutorialActivity : BaseActivity() {

    private val viewModel: WatchTutorialViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            SreeTheme {
                VideoPlayer(viewModel)
            }
        }
    }
}

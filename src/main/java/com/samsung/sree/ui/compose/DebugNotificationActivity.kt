/*
 * Shows the debug notification screen by setting Compose content that renders NavHost inside the
 * app's SreeTheme after base activity setup.
 */
package com.samsung.sree.ui.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import com.samsung.sree.ui.BaseActivity

class DebugNotificationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            SreeTheme {
                NavHost()
            }
        }
    }
}

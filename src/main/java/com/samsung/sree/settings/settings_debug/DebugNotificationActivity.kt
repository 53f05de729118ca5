package com.samsung.sree.settings.settings_debug

import android.os.Bundle
import androidx.activity.compose.setContent
import app.debug.DebugNotificationContent
import com.samsung.sree.server.ServerApi
import com.samsung.sree.ui.AppBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DebugNotificationActivity : AppBaseActivity() {
    @JvmField
    @Inject
    var service: ServerApi? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first, because Hilt injects server inside super.onCreate.
        super.onCreate(savedInstanceState)
        setContent {
            DebugNotificationContent(this)()
        }
    }
}

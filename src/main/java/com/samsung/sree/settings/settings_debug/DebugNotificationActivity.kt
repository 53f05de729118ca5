package com.samsung.sree.settings.settings_debug

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.debug.DebugNotificationContent
import app.debug.SendNotificationCoroutine
import app.di.FeatureFlagsComponent
import com.samsung.sree.server.ServerApi
import com.samsung.sree.ui.AppBaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DebugNotificationActivity : AppBaseActivity() {
    @JvmField
    @Inject
    var service: ServerApi? = null

    /** Hilt's member injection (the base's context listener): the ads, as every screen gets them, and the server. */
    override fun injectMembers() {
        super.injectMembers()
        service = service ?: (generatedComponent() as FeatureFlagsComponent).appComponent.serverApiProvider.get() as ServerApi
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first, because Hilt injects server inside super.onCreate.
        super.onCreate(savedInstanceState)
        setContent {
            DebugNotificationContent(this)()
        }
    }

    /**
     * The form's Send button: SendNotificationCoroutine checks the required fields and sends the
     * notification to the UIDs' topics (its parameters carry the form's fields in this order).
     */
    fun sendNotification(
        context: Context, uids: SnapshotStateList<String>, title: String, type: String, message: String, body: String,
        link: String, goal: Int, showWelcome: Boolean, welcomeTitle: String, welcomeBody: String, action: String,
        actionUrl: String, action2: String, action2Url: String, ttl: Int, isDismissible: Boolean, channelId: String,
    ) = SendNotificationCoroutine(
        uids, this, context, mutableStateOf(title), mutableStateOf(type), mutableStateOf(message), mutableStateOf(body),
        mutableStateOf(link), mutableIntStateOf(goal), mutableStateOf(showWelcome), mutableStateOf(welcomeTitle),
        mutableStateOf(welcomeBody), mutableStateOf(action), mutableStateOf(actionUrl), mutableStateOf(action2),
        mutableStateOf(action2Url), mutableIntStateOf(ttl), mutableStateOf(isDismissible), mutableStateOf(channelId),
    ).run()
}

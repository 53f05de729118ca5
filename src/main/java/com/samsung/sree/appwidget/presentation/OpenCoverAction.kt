package com.samsung.sree.appwidget.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import app.glance.OpenPhonePromptToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The tap on a cover-screen widget: opens the link under [paramKey] in the app, which shows once the phone is
 * opened, and asks the user to open the phone.
 */
class OpenCoverAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        val link = parameters[paramKey] ?: return
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        withContext(Dispatchers.Main, OpenPhonePromptToast(context, null) as suspend CoroutineScope.() -> Unit)
    }

    companion object {
        @JvmField
        val paramKey = ActionParameters.Key<String>("link")
    }
}

/*
 * Shows a welcome notification's title and body on a full screen, logging that it was opened. The
 * text comes from intent extras, first from the welcome_ keys and then from the plain title and
 * body keys. Without a message the activity finishes at once, and without a title the title view
 * is hidden.
 */
package com.samsung.sree.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import app.settings.DeviceHelper
import app.cards.ActionClickListener
import analytics.AnalyticsManager
import app.core4.AppUtils

class WelcomeNotificationActivity : AppBaseActivity() {

    lateinit var titleView: TextView
    lateinit var messageView: TextView
    private lateinit var imageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_welcome_notification)
        AnalyticsManager.logEvent(Event.WELCOME_NOTIFICATION_OPENED, null)

        titleView = findViewById(R.id.title)
        messageView = findViewById(R.id.message)
        imageView = findViewById(R.id.image)

        val guideLineStartView = findViewById<Guideline>(R.id.vertical_line_start)
        val isTablet = DeviceHelper.isTablet()
        val isFoldDevice: Boolean = DeviceHelper.isFoldDevice()

        // Tablets and unfolded foldables anchor the guideline 360 dp from the end, while other
        // devices anchor it 10 dp from the start.
        if (isFoldDevice && !DeviceHelper.isFoldCoverDisplay(applicationContext) || isTablet) {
            guideLineStartView.setGuidelineEnd(AppUtils.dpToPx(applicationContext, 360))
        } else {
            guideLineStartView.setGuidelineBegin(AppUtils.dpToPx(applicationContext, 10))
        }

        var title: String? = null
        var message: String? = null
        // Extras are read only on a fresh start. After recreation from saved state, the message
        // stays null and the check below finishes the activity.
        if (savedInstanceState == null) {
            intent.extras?.let { intentExtras ->
                title = intentExtras.getString("welcome_title", null)
                if (title.isNullOrEmpty()) {
                    title = intentExtras.getString("title", null)
                }
                message = intentExtras.getString("welcome_body", null)
                if (message.isNullOrEmpty()) {
                    message = intentExtras.getString("body", null)
                }
            }
        }
        // Both null and empty messages count as missing.
        if (message.isNullOrEmpty()) {
            finish()
            return
        }

        if (title.isNullOrEmpty()) {
            titleView.visibility = View.GONE
        } else {
            titleView.text = title
        }
        messageView.text = message
        findViewById<View>(R.id.root).setOnClickListener(ActionClickListener(this, 8))
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}

package com.samsung.sree.shared.goals

import android.content.Intent
import android.net.Uri

/** The phone app's screens that the watch opens on the phone: its main screen and a goal's details (deep links). */
class PhoneIntents {
    companion object {
        private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.portal.example/$path"))
            .addCategory(Intent.CATEGORY_BROWSABLE)

        fun openApp(): Intent = link("main")

        fun openGoal(goalNumber: Int): Intent = link("goal_details?goal=$goalNumber")
    }
}

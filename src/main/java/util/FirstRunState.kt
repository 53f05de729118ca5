package util

import android.content.Context
import q5.AppContextHolder

/** Whether the watch app's onboarding (FirstRunTimeExperienceActivity) was shown once, kept in the app's preferences. */
object FirstRunState {
    private val prefs get() = AppContextHolder.INSTANCE.context.getSharedPreferences("first_run", Context.MODE_PRIVATE)

    fun wasFirstRunShown(): Boolean = prefs.getBoolean("shown", false)

    fun setFirstRunShown(shown: Boolean) {
        prefs.edit().putBoolean("shown", shown).apply()
    }
}

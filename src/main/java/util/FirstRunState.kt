package util

import q5.AppContextHolder

/** Whether the watch app's onboarding (FirstRunTimeExperienceActivity) was shown once, kept in the app's preferences. */
object FirstRunState {
    private val prefs get() = AppContextHolder.INSTANCE.context.getSharedPreferences("first_run", 0)

    fun wasFirstRunShown(): Boolean = prefs.getBoolean("shown", false)

    fun setFirstRunShown(shown: Boolean) {
        prefs.edit().putBoolean("shown", shown).apply()
    }
}

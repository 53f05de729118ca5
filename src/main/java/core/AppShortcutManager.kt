package core

import q5.AppData

/** The watch app's shortcut setting (AppShortcutActivity): whether the app offers its shortcut. */
class AppShortcutManager {
    companion object {
        fun setEnabled(enabled: Boolean) = AppData.setAppShortcutEnabled(enabled)
    }
}

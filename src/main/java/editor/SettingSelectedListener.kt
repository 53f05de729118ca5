package editor

import style.Setting

/** Told when the user chooses a settings page (a tap on it). */
interface SettingSelectedListener {
    fun onSettingSelected(setting: Setting)
}

/*
 * Stand-in for androidx.wear.watchface.style (watchface-style, not served; see androidx.wear.watchface.WatchFaceService):
 * a face's style settings (each a list of options), the option chosen for each, and the face's current style.
 */
package androidx.wear.watchface.style

import kotlinx.coroutines.flow.MutableStateFlow

open class UserStyleSetting(val id: String, val options: List<Option>, val defaultOptionIndex: Int) {
    class Option(val id: String)
}

class UserStyleSchema(val userStyleSettings: List<UserStyleSetting>)

/** The options chosen, by their setting's id; a setting not in it has its default. */
class UserStyle(val selectedOptions: Map<String, UserStyleSetting.Option>) {
    operator fun get(setting: UserStyleSetting): UserStyleSetting.Option =
        selectedOptions[setting.id] ?: setting.options[setting.defaultOptionIndex]
}

class CurrentUserStyleRepository(val schema: UserStyleSchema) {
    val userStyle = MutableStateFlow(UserStyle(emptyMap()))
}

enum class WatchFaceLayer { BASE }

package components

import kotlinx.coroutines.MainScope

/**
 * A holder of one value for the debug screen, picked by kind: 19 starts with the scope that the screen's sync-info
 * row is loaded in; 18 is handed the notification permission launcher before the welcome-notification row is added.
 */
class DebugComponent(kind: Int, flag: Boolean = false) {
    var target: Any? = if (kind == 19) MainScope() else null
}

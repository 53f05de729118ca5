package goalslist

/** What a tap on the home list asks for: a goal (its number as data), the owned faces or the settings. */
interface ItemActionListener {
    enum class ItemType { GOAL_ITEM, BUTTON_MANAGE_FACES, BUTTON_SETTINGS }

    fun onItemAction(screenItem: ItemType, data: Any?, withAnimations: Boolean)
}

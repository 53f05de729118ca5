/*
 * A nav bar event naming the chosen tab, which may be null, and printing as SelectedItem.
 */
package navigation.bottombar

data class SelectedTab(val tab: String?): NavBarEvent {
    override fun toString(): String = "SelectedItem(tab=$tab)"
}

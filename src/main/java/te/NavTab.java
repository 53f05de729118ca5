package te;

/**
 * What the bottom navigation bar shows; BottomNavigationView starts with the tab bar.
 */
public enum NavTab {
    NAV_BAR
}

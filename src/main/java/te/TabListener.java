package te;

/**
 * Told by BottomNavigationView which tab (or the call-to-action button) was clicked, by view id.
 */
public interface TabListener {
    void onTabSelected(int viewId);
}

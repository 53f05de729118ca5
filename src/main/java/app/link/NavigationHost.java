package app.link;

/** A screen or card host that tells how links opened from it are followed. */
public interface NavigationHost {
    Navigation getNavigation();
}

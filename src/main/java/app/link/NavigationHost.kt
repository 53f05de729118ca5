package app.link

/** A screen or card host that tells how links opened from it are followed. */
interface NavigationHost {
    val navigation: Navigation
}

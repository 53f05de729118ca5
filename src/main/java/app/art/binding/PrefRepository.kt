package app.art.binding

/**
 * The lock screen's preference store, one per app (binding 0 of the app component): the application, the lock-screen
 * module, service and boot receiver and the lock-screen view model are handed it; none of them reads a member of it.
 */
class PrefRepository

/*
 * Pairs a sync starter with flags that select full and periodic syncing.
 */
package app.sync4

data class Entry(
    @JvmField val syncable: SyncStarter,
    val fullSync: Boolean,
    val periodicSync: Boolean
)

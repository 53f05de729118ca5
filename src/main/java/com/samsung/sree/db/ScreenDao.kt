/*
 * Holds the Room database together with an insert adapter and a multi-entity update adapter, which
 * ArrayListWriteFunction uses. It also maps each Screen value to a fixed name string.
 */
package com.samsung.sree.db

import app.post.RoomEntityInserter
import androidx.room.RoomDatabase
import app.db.update.MultiEntityUpdateAdapter

class ScreenDao(@JvmField val database: RoomDatabase) {
    // The generated statements read the database as __db, the repositories as db.
    val __db: RoomDatabase get() = database
    val db: RoomDatabase get() = database

    val insertAdapter = RoomEntityInserter(14)
    val handleAdapter = MultiEntityUpdateAdapter(6)

    companion object {
        // @JvmStatic lets Java call ScreenDao.screenName directly instead of through Companion.
        @JvmStatic
        fun screenName(screen: Screen): String {
            // With no else branch, a new Screen constant without a branch here stops compiling;
            // each branch returns the constant's own name, e.g. GOAL_DETAILS gives "GOAL_DETAILS".
            return when (screen) {
                Screen.UPDATES -> "UPDATES"
                Screen.DONATE -> "DONATE"
                Screen.DONATION_FEED -> "DONATION_FEED"
                Screen.GOAL_DETAILS -> "GOAL_DETAILS"
                Screen.ADWALL -> "ADWALL"
                Screen.SUBSCRIPTIONS -> "SUBSCRIPTIONS"
                Screen.INDIA -> "INDIA"
                Screen.IMPACT -> "IMPACT"
                Screen.UPDATES_ZEN -> "UPDATES_ZEN"
                Screen.UPDATES_CAROUSEL -> "UPDATES_CAROUSEL"
                Screen.LIGHTBOX -> "LIGHTBOX"
                Screen.WHATS_NEW -> "WHATS_NEW"
                Screen.TRASH -> "TRASH"
                Screen.ALIAFASHION -> "ALIAFASHION"
                Screen.HIDDEN -> "HIDDEN"
                Screen.ALL -> "ALL"
                Screen.OTHER -> "OTHER"
            }
        }
    }
}

/*
 * Keeps one stored leaderboard snapshot in Room and ranks a user into an in-memory list of
 * leaderboard users. Reads come back as LiveData tied to the "leaderboard" table. Writes run two
 * steps inside one transaction. The companion functions keep list entries numbered with 1-based
 * positions. placeUser either refreshes the user's existing entry and renumbers the list, or
 * inserts a copy before the first entry with a lower donation total. insertAt writes the new rank
 * back onto the user, in the global or the country field chosen by the leaderboard type.
 */
package app.leaderboard

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.core3.SwitchFunction
import app.post.RoomEntityInserter
import app.sync.SortComparator
import com.samsung.sree.leaderboard.domain.model.LeaderboardType
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser
import leaderboard.LeaderboardData

class LeaderboardDao(val db: RoomDatabase) {

    /**
     * Shared by every replace call to write the row on that call's connection.
     */
    val insertionAdapter = RoomEntityInserter(21)

    /** The stored leaderboard row, read again on each change of the table; null while none is stored. */
    fun observeLeaderboard(): LiveData<LeaderboardData?> =
        db.invalidationTracker.createLiveData(arrayOf("leaderboard"), false) { connection ->
            SwitchFunction(kind = 14)(connection) as LeaderboardData?
        }

    /** Replaces the stored row with [data]: the delete and the insert commit together. */
    suspend fun replace(data: LeaderboardData) {
        performInTransactionSuspending(db) {
            // Room's helper is called with isReadOnly false and inTransaction true, so both steps
            // use a writable connection inside the surrounding transaction.
            performSuspending(db, false, true) { connection ->
                SwitchFunction(kind = 15)(connection)
                insertionAdapter.insert(connection, data)
            }
        }
    }

    companion object {
        /**
         * The list gets a copy carrying position idx + 1, so the list entry and the caller's user
         * are separate objects. Only the user's global or country field is updated. Later entries
         * are not renumbered here; callers shift them first when needed. Example: idx 0 gives
         * position 1.
         */
        fun insertAt(user: LeaderboardUser, list: MutableList<LeaderboardUser>, idx: Int, leaderboardType: LeaderboardType) {
            list.add(idx, user.copy(position = idx + 1))
            if (leaderboardType === LeaderboardType.GLOBAL) {
                user.positionGlobal = idx + 1
            } else {
                user.positionCountry = idx + 1
            }
        }

        // Places the user in the ranked list and stores the resulting position on the user.
        fun placeUser(user: LeaderboardUser, listPrevious: MutableList<LeaderboardUser>, leaderboardType: LeaderboardType) {
            // A null field means the user has no rank in this list yet, so the code takes the
            // insertion path below.
            val prevPositionInList = if (leaderboardType === LeaderboardType.GLOBAL) user.positionGlobal else user.positionCountry
            val sum = user.donations.total.sum()
            // A zero donation total leaves both the list and the user unchanged.
            if (sum == 0L) return

            if ((prevPositionInList != null)) {
                // If no entry holds that position, nothing changes, and the function still returns
                // without inserting.
                listPrevious.firstOrNull { it.position == prevPositionInList }?.let { prevUser ->
                    prevUser.isActiveUser = true
                    // The entry takes the user's new donations, so the sort below can move it.
                    prevUser.donations = user.donations
                    prevUser.supportedGoals = user.supportedGoals
                    if (listPrevious.size > 1) {
                        listPrevious.sortWith(SortComparator(4))
                    }
                    // Renumbering after the sort makes each position match its list order again.
                    listPrevious.forEachIndexed { idx, prevUserPos -> prevUserPos.position = idx + 1 }
                    if (leaderboardType === LeaderboardType.GLOBAL) {
                        // The position is read after renumbering, so the user gets the entry's new
                        // rank. Example: an entry at 5 that sorts to third gives the user 3.
                        user.positionGlobal = prevUser.position
                    } else {
                        user.positionCountry = prevUser.position
                    }
                }
                return
            }
            if (!listPrevious.isNotEmpty()) {
                insertAt(user, listPrevious, 0, leaderboardType)
            } else {
                // The comparison is strictly lower, so the user lands after entries with equal
                // totals. Example: totals 50, 30, 30, 10 and sum 30 give index 3, which is
                // position 4.
                val index = listPrevious.indexOfFirst { it.donations.total.sum() < sum }
                if (index == -1) {
                    // Append at the end only while the list is below its size limit
                    val startIdx = listPrevious.size
                    // At 99 entries a last-ranked user is dropped, and its position field stays
                    // unset.
                    if (startIdx < 99) {
                        insertAt(user, listPrevious, startIdx, leaderboardType)
                    }
                } else {
                    // Entries from index onward move down one place. The !! requires each of them
                    // to have a position. Example: the entry totalling 10 goes from 4 to 5.
                    for (u in listPrevious.subList(index, listPrevious.size)) {
                        u.position = u.position!! + 1
                    }
                    insertAt(user, listPrevious, index, leaderboardType)
                }
            }
        }
    }
}

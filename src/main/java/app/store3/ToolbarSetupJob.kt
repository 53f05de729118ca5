/*
 * Reads the current collection from the local database and uses its name both as the analytics
 * screen name and as the title of the activity's toolbar.
 */
package app.store3

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.room.util.performSuspending
import analytics.AnalyticsManager
import app.store.model.StoreCollection
import app.store2.StoreRepository
import com.samsung.sree.R
import com.samsung.sree.db.DbActionFunction
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the collection and uses its name as screen name and toolbar title.
 */
class ToolbarSetupJob(val fragment: StoreCollectionsFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var str: String? = null
        val storeRepository = fragment.collectionsViewModel.storeRepository
        val collectionId = fragment.collectionId
        // This is the same database action that DepartmentsCollector uses; when no collection is
        // found, the name stays null.
        val collection = performSuspending(
            (storeRepository as StoreRepository).localSource.db,
            true,
            false,
            DbActionFunction(collectionId, 19)
        ) as StoreCollection?
        if (collection != null) {
            str = collection.name
        }
        AnalyticsManager.setCurrentScreen(fragment.activity, str)
        // requireActivity throws when the fragment is detached, and the cast requires an
        // AppCompatActivity host.
        val appCompatActivity = fragment.requireActivity() as AppCompatActivity
        // The toolbar is installed as the action bar first, so the up button and title below apply
        // to it.
        appCompatActivity.setSupportActionBar(appCompatActivity.findViewById<Toolbar>(R.id.toolbar))
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        appCompatActivity.supportActionBar?.title = str
    }
}

package util

import androidx.room.util.performSuspending
import app.dispatch2.ValueMapper
import com.samsung.sree.db.SreeDatabase
import donation.model.SubscriptionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** Whether the user has an active subscription, read from the subscriptions table. */
object Subscriptions {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun isSubscribed(): Boolean = runBlocking(Dispatchers.IO) {
        val dao = SreeDatabase.getInstance().getAssetDao()
        (performSuspending(dao.__db, true, false, ValueMapper(23)) as List<SubscriptionEntity>).any { it.active }
    }
}

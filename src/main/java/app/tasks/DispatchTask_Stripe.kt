/*
 * Left out of the build (README): the modes of app.tasks.DispatchTask that R8 merged in from Stripe's address element and payment launcher (internal classes and renamed lambdas that no served package exposes). No caller in the tree passes them.
 */
package app.tasks

import ads.AdsRepositoryImpl
import androidx.activity.result.ActivityResultLauncher
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey as stringSetKey
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.card.helper.StoreProductCardBinder
import app.datastore.PreferenceStore
import app.datastore.getOrDefault
import app.di.PrefKey
import app.store.ZenEarningsLiveData
import app.store.model.StoreProduct
import app.store.model.StoreProductData
import app.store.model.WallpaperFilter
import app.store2.StoreDao
import com.samsung.sree.R
import com.samsung.sree.db.DonationRecord
import com.samsung.sree.db.DbConverters as ProductConverters
import com.samsung.sree.store.presentation.cards.CardStoreProduct
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function1
import app.payment.flow.i0_2
import app.payment.flow.j0_2
import rq.r
import app.payment2.f
import app.payment2.w_2
import dagger.internal.Provider
import vr.a_2
import wn.h0_2

/**
 * Mode 2 launches a coroutine on first and returns Unit, and every other mode returns a new
 * qo.h0_2 value. Each argument is cast to the type its mode expects, so an argument of the wrong
 * type throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
internal fun invokeLibraryMode(mode: Int, first: Any?, second: Any?, third: Any?, dbUsageResult: Any?): Any? {
        when (mode) {
            2 -> {
                // In mode 2, dbUsageResult must be a w_2. It is passed to f together with second
                // cast to r and third cast to AddressElementActivity.
                val result = dbUsageResult as w_2
                // The value f returns is cast to a suspend block and launched on first, which must
                // be a CoroutineScope.
                val block = f(
                    second as r,
                    third as AddressElementActivity,
                    result,
                    null
                )
                (first as CoroutineScope).launch(block = block as suspend CoroutineScope.() -> Unit)
                // Unit is returned without waiting for the launched block to finish.
                return Unit
            }
            else -> {
                // This branch handles every mode other than 0 to 4.
                val launcher = dbUsageResult as ActivityResultLauncher<*>
                val uiState = third as a_2
                // Both h0_2 values wrap the same uiState and differ only in their second argument,
                // 0 or 1.
                val predicate1 = h0_2(uiState, 0)
                val predicate2 = h0_2(uiState, 1)
                // first must be both an i0_2 and a j0_2, and its field a supplies the two
                // providers read below.
                val repository = ((first as i0_2) as j0_2).a
                val v1Enabled = (repository.b as Provider<*>).get() as Boolean
                // This cast checks only that the value is a Set, not the type of its elements,
                // which is why the function suppresses unchecked casts.
                val blockedCountries = (repository.c_3 as Provider<*>).get() as Set<String>
                // second is passed as a nullable Int, and the fifth argument is always true.
                return qo.h0_2(
                    predicate1,
                    predicate2,
                    launcher,
                    second as Int?,
                    true,
                    v1Enabled,
                    blockedCountries
                )
            }
        }
}

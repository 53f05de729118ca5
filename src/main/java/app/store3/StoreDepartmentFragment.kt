/*
 * Shows one store department as a list of cards. onCreateView wires the card container to a view
 * model scoped to this fragment. Only the first time that view model sees a department id, it
 * picks a Room-backed card source from the department id, optional collection id and matching
 * reward type, then adds intro and account cards. The view model keeps productId and its source
 * across view recreation, so later calls only re-observe the cards.
 */
package app.store3

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.room.coroutines.createFlow
import app.cards.CardBinder
import app.cards.FeedCardBinder
import app.cards.CardsMediator
import app.cards.ObserverAdapter
import app.cards.PurchaseMode
import app.cards.support.RoundedCornerUtils
import app.di.PrefKey
import app.form2.DispatchFunction
import app.form2.DispatchLambda
import app.tasks.DispatchTask
import app.ui2.ActivityResultHandler
import app.ui2.FragmentHolder
import account.sync.SamsungAccountManager
import actions.CheckoutSuccess as StoreQueryFunction
import com.samsung.sree.R
import com.samsung.sree.cards.CardBaseWide
import com.samsung.sree.cards.CardBlueBox
import com.samsung.sree.db.DbActionFunction
import com.samsung.sree.widget.CardContainer
import kotlinx.coroutines.flow.Flow
import store.CardVisibilityMapper
import store.ProductDetailViewModel

class StoreDepartmentFragment : InjectedFragment() {

    // Lazy owner that will be set to this fragment
    private val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * Created on first access; because the fragment owns the store, the same instance comes back
     * after the view is rebuilt, which the productId check in onCreateView depends on.
     */
    internal val viewModel: ProductDetailViewModel by createViewModelLazy(
        ProductDetailViewModel::class,
        { ownerLazy.value.viewModelStore },
        ViewModelExtrasLambda(ownerLazy),
        DepartmentViewModelFactoryLambda(this, ownerLazy)
    )

    internal var emptyTabLayout: LinearLayout? = null

    internal var cardContainer: CardContainer? = null

/**
 * Registered as a field initializer because result launchers must be registered before the
 * fragment reaches the created state.
 */
private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult(),
    ActivityResultHandler(3) as ActivityResultCallback<ActivityResult>
)



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.store_department_fragment, container, false)
        emptyTabLayout = view.findViewById(R.id.empty_tab_layout)

        // The layout must contain card_container; if not, the non-null assertion throws.
        cardContainer = view.findViewById<CardContainer>(R.id.card_container)!!.apply {
            RoundedCornerUtils.applyRoundedCorners(this, 15)
            putModel(FragmentHolder(this@StoreDepartmentFragment, 1))
            enableHorizontalSwipe = true

            setModel(viewModel)

        }

        // Throws if the fragment has no arguments or lacks the department id.
        val departmentId = requireArguments().getString(
            ARG_STORE_DEPARTMENT_ID
        )!!

        // An absent collection id becomes an empty string, which the branches below treat as no
        // collection.
        val collectionId: String =
            requireArguments().getString(ARG_STORE_COLLECTION_ID, "")


        // On a rebuilt view the ids already match and setup is skipped; a view model already bound
        // to another department rejects the new id, so each view model serves one department.
        if (viewModel.productId != departmentId) {
            if (viewModel.productId != null) throw IllegalArgumentException("Can be set only once!")
            viewModel.productId = departmentId

            when {
                departmentId == COLLECTIONS_DEPARTMENT_ID -> {
                    val flowCollectionCards = createFlow(
                        viewModel.storeRepository.localSource.db,
                        false,
                        arrayOf("StoreCollections"),
                        StoreQueryFunction(9)
                    ).asLiveData()

                    // Re-runs its query whenever the StoreProduct table changes, so the mediator
                    // receives fresh products alongside the collections.
                    val items = viewModel.storeRepository.localSource.db.invalidationTracker
                        .createLiveData(
                            arrayOf("StoreProduct"),
                            false,
                            StoreQueryFunction(6)
                        )
                    viewModel.setCardSource(CardsMediator(flowCollectionCards, items))
                }

                else  -> {
                    val rewardType = viewModel.storeRepository.rewardTypeByName[departmentId]

                    // Branches are checked in order: an id starting with lowercase my, such as
                    // myitems, wins regardless of reward type or collection; an id with a reward
                    // type and collection c1 uses DispatchTask; an unknown id without a collection
                    // falls to the last branch.
                    val allFlow: Flow<*> = when {
                        departmentId.startsWith("my", ignoreCase = false) -> createFlow(
                            viewModel.storeRepository.localSource.db,
                            false,
                            arrayOf("StoreProduct"),
                            StoreQueryFunction(7)
                        )

                        rewardType == null && collectionId.isNotEmpty() -> {
                            createFlow(
                                viewModel.storeRepository.localSource.db,
                                false,
                                arrayOf("StoreProduct"),
                                DbActionFunction(collectionId, 23)
                            )
                        }

                        rewardType != null && collectionId.isEmpty() -> {
                            createFlow(
                                viewModel.storeRepository.localSource.db,
                                false,
                                arrayOf("StoreProduct"),
                                DispatchFunction(15, viewModel.storeRepository.localSource, rewardType)
                            )
                        }

                        rewardType != null && collectionId.isNotEmpty() -> {
                            createFlow<Any?>(
                                viewModel.storeRepository.localSource.db,
                                false,
                                arrayOf("StoreProduct"),
                                DispatchTask(viewModel.storeRepository.localSource, rewardType, collectionId)
                            )
                        }
                        else -> {
                            viewModel.storeRepository.localSource.observeStoreProducts()
                        }
                    }


                    // The flow is collected only while the resulting LiveData has active
                    // observers.
                    val flowStoreAccountCards = allFlow.asLiveData()
                    viewModel.setCardSource(
                        CardsMediator(
                            flowStoreAccountCards,
                            viewModel.storeRepository,
                            viewModel.adsRepository
                        )
                    )
                }
            }

            // Added only while the intro preference is false; its visibility LiveData follows that
            // preference, so the card can react to later changes without rebuilding the list.
            if (!PrefKey.CARD_STORE_INTRO_SHOWN.getBoolean()) {
                viewModel.addCard(
                    5, 5,
                    PrefKey.CARD_STORE_INTRO_SHOWN.getLiveData().map(CardVisibilityMapper(0)),
                    FeedCardBinder(26), CardBaseWide::class.java, "store_intro"
                )
            }
            // Matches the exact id my only, while the source branch above accepts any id starting
            // with my.
            if (departmentId == "my") {
                viewModel.addCard(
                    1, 1, SamsungAccountManager.accountPrefs.map(CardVisibilityMapper(1)),
                    CardBinder(PurchaseMode.STORE, 3), CardBlueBox::class.java,
                    "login_to_samsung_account"
                )
            }
        }


        val liveDatax = viewModel.cards

        // Observed with the view lifecycle, outside the once-only block, so each rebuilt view
        // re-subscribes and the old observer is dropped when its view is destroyed.
        liveDatax.observe(viewLifecycleOwner, ObserverAdapter(DispatchLambda(this, 18), 26))

        return view
    }



    companion object {

        private const val ARG_STORE_DEPARTMENT_ID = "store_department_id"
        const val ARG_STORE_COLLECTION_ID = "store_collection_id"

        const val COLLECTIONS_DEPARTMENT_ID = "collections"

    }
}

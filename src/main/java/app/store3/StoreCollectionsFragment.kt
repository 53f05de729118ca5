/*
 * Builds the store's collections screen for the collection named in the arguments: a
 * swipe-to-refresh layout around a ViewPager2 of departments, with its tabs, an error layout, a
 * toolbar menu and a back handler. Every listener, observer and coroutine is bound to the view's
 * lifecycle, so each view re-creation registers them afresh and they are dropped with the old
 * view. The refresh indicator starts from productViewModel's refresh state.
 */
package app.store3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.cards.ObserverAdapter
import app.core4.AppUtils
import app.dispatch3.RefreshListener
import app.di.PrefKey
import app.fre.BackPressHandler
import app.form2.DispatchFunction
import app.link.NavigationHost
import app.link.Navigation
import app.link.LinkOpener
import app.store2.UnlockRepository
import app.wallpaper.ui.ToolbarMenuProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.s
import com.samsung.sree.R
import com.samsung.sree.ui.MainActivity
import kotlinx.coroutines.launch
import store.StoreRefreshViewModel
import store.StoreViewModel

class StoreCollectionsFragment : InjectedFragment(), NavigationHost {

    override val navigation: Navigation
        get() = LinkOpener

    val collectionsViewModel by viewModels<StoreViewModel>()

    val productViewModel by viewModels<StoreRefreshViewModel>()

    var contentState: UnlockRepository? = null

    lateinit var adapter: DepartmentsPagerAdapter
    lateinit var viewPager: ViewPager2
    lateinit var tabLayout: TabLayout
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var errorLayout: LinearLayout
    lateinit var collectionId: String
    var tab: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Counts a store entry only on a fresh creation, not when the fragment is restored from
        // saved state.
        if (savedInstanceState == null) {
            incrementCount(PrefKey.STORE_ENTRY_COUNT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_store_collections, container, false)

        // Required: a missing arguments bundle or a missing collectionId throws here.
        collectionId = requireArguments().getString("collectionId")!!
        tab = arguments?.getString("tab") ?: "collections"

        refreshLayout = root.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(RefreshListener(this, 24))
        // Seeds the indicator from the flow's current value, so it is right before any collector
        // runs.
        refreshLayout.isRefreshing = productViewModel.refreshStateFlow.value;

        errorLayout = root.findViewById(R.id.error_layout);

        viewPager = root.findViewById(R.id.view_pager)
        // Converts 16 dp to pixels for the gap the transformer leaves between pages.
        val pageMargin = AppUtils.dpToPx(viewPager.context, 16)
        viewPager.setPageTransformer(MarginPageTransformer(pageMargin))

        val mainActivity = activity as MainActivity
        // Throws if another activity hosts this fragment. The banner's live data pads the pager;
        // the observer is removed with the view.
        mainActivity.isLoading.observe(viewLifecycleOwner, ObserverAdapter(DispatchFunction(19, this, root), 25))

        adapter = DepartmentsPagerAdapter(this);
        viewPager.adapter = adapter;

        tabLayout = root.findViewById(R.id.tabs)
        tabLayout.s();
        // Attached only after the pager has its adapter, because the mediator needs one at attach
        // time; the adapter also supplies the tab configuration.
        TabLayoutMediator(tabLayout, viewPager, adapter).attach()

        // Uses the view's scope, so it is cancelled on view destruction.
        viewLifecycleOwner.lifecycleScope.launch(block = StartedLifecycleCollector(this));

        val activity = requireActivity() as AppCompatActivity
        // The menu is shown only while the view is at least resumed and is removed when the view
        // is destroyed.
        activity.addMenuProvider(ToolbarMenuProvider(this, 1), viewLifecycleOwner, Lifecycle.State.RESUMED)

        val backPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Back presses reach the handler only while the view is at least started, and the callback
        // is removed with the view.
        backPressedDispatcher.addCallback(viewLifecycleOwner, BackPressHandler(this, 6))

        return root
    }
}

/*
 * Builds the store's main tabbed screen: a ViewPager2 over the tabs from storefrontViewModel,
 * linked to a TabLayout inside a swipe-to-refresh layout, with the layout's own toolbar as the
 * action bar. The same tabs object is shared by the pager adapter and a coroutine launched on the
 * fragment's lifecycle. Analytics screen naming and the store entry count happen in onCreate, and
 * the view wiring in onCreateView.
 */
package app.store3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.ui2.BaseIndiaFragment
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
import app.form2.DispatchFunction
import app.link.LinkOpener
import app.link.Navigation
import app.link.NavigationHost
import analytics.AnalyticsManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.s
import com.samsung.sree.R
import com.samsung.sree.ui.MainActivity
import kotlinx.coroutines.launch
import store.StoreRefreshViewModel
import store.StoreTabsViewModel

class StorefrontFragment : BaseIndiaFragment(), NavigationHost {

    override val navigation: Navigation
        get() = LinkOpener

    val storefrontViewModel by viewModels<StoreTabsViewModel>()
    val productViewModel by viewModels<StoreRefreshViewModel>()

    lateinit var adapter: DepartmentPagerAdapter
    lateinit var viewPager: ViewPager2
    lateinit var tabLayout: TabLayout
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var errorLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including restores, unlike the entry count below.
        AnalyticsManager.setCurrentScreen(requireActivity(), "Store")
        if (savedInstanceState == null) {
            incrementCount(PrefKey.STORE_ENTRY_COUNT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_storefront, container, false)

        refreshLayout = root.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(RefreshListener(this, 25))
        // Starts the indicator at the refresh flow's current value rather than off.
        refreshLayout.isRefreshing = productViewModel.refreshStateFlow.value;

        errorLayout = root.findViewById(R.id.error_layout);

        viewPager = root.findViewById(R.id.view_pager)
        val pageMargin = AppUtils.dpToPx(viewPager.context, 16)
        viewPager.setPageTransformer(MarginPageTransformer(pageMargin))

        // Throws if another activity hosts this fragment. The banner's live data pads the pager;
        // the observer is dropped together with the view.
        val mainActivity = activity as MainActivity
        mainActivity.isLoading.observe(viewLifecycleOwner, ObserverAdapter(DispatchFunction(20, this, root), 27))

        val tabs = storefrontViewModel.tabs
        adapter = DepartmentPagerAdapter(tabs, this);
        viewPager.adapter = adapter;

        tabLayout = root.findViewById(R.id.tabs)
        tabLayout.s();
        // Must follow setting the adapter, since the mediator reads it when attaching.
        TabLayoutMediator(tabLayout, viewPager, adapter).attach()

        // Launched in the fragment's own scope, not the view's, so it lives until the fragment is
        // destroyed and is not cancelled when only the view goes.
        lifecycleScope.launch(block = StartedDepartmentsLoop(tabs, this))

        val activity = requireActivity() as AppCompatActivity
        val toolbar = root.findViewById<Toolbar>(R.id.toolbar)
        // Makes this layout's toolbar the activity's action bar, so the menu provider below
        // inflates into it.
        activity.setSupportActionBar(toolbar)
        // Menu items exist only while the view is at least resumed and are removed with the view.
        activity.addMenuProvider(
            StoreMenuProvider(),
            viewLifecycleOwner, Lifecycle.State.RESUMED
        )

        return root
    }


}

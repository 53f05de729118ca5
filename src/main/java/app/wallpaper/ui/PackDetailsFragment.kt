/*
 * Shows the details screen for one wallpaper pack in a Compose view hosted by a fragment. onCreate
 * logs an analytics event for the pack id. onCreateView reads the category and pack ids from the
 * arguments, observes category data from the database for the view's lifetime, inflates the
 * layout, sets the binding and registers the toolbar menu. The menu either hides the store entry
 * or opens a store page. The column helper sizes a grid from the screen width, and the view model
 * is created on first access.
 */
package app.wallpaper.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuProvider
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.map
import androidx.viewbinding.ViewBindings
import app.ui.binding.ContentLayoutBinding
import app.link.Navigation
import app.link.NavigationHost
import app.link.LinkOpener
import app.core4.UriUtils
import app.di.PrefKey
import app.form2.DispatchFunction
import app.dispatch2.ValueMapper
import app.store4.ArtViewModelState
import analytics.AnalyticsManager
import com.safedk.android.utils.Logger
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.db.DatabaseQuery
import com.samsung.sree.db.DbActionFunction
import com.samsung.sree.ui.MainActivity

class PackDetailsFragment : HiltPackDetailsFragment(), NavigationHost, MenuProvider {
    // The view model is resolved lazily against the fragment as its store owner
    val viewModel: ArtViewModelState by run {
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        // One lazy owner is shared by the store, extras and factory lambdas, so all three resolve
        // the same fragment; LazyThreadSafetyMode.NONE does no locking, so first access is
        // expected on a single thread.
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        createViewModelLazy(
            ArtViewModelState::class,
            { ownerLazy.value.viewModelStore },
            DefaultCreationExtras(ownerLazy),
            DefaultViewModelFactoryProvider(this, ownerLazy)
        )
    }
    /**
     * Set only in onCreateView once both child views are found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ContentLayoutBinding

    override val navigation: Navigation get() = LinkOpener

    fun setToolbarTitle(title: String) {
        val activity = requireActivity() as AppCompatActivity
        // Needs binding, so call this only after onCreateView; the cast fails unless
        // binding.content holds a Toolbar.
        activity.setSupportActionBar(binding.content as Toolbar)
        val supportActionBar = activity.supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setTitle(title)
        }
        // The action bar is read again after the title is set, and each read is null-checked
        // because an activity may have none.
        val supportActionBar2 = activity.supportActionBar
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // The event is logged only when a pack id argument exists; otherwise nothing is
            // recorded.
            val packId = args.getString("pack_id")
            if (packId != null) {
                val event = Event.NAV_PACK_DETAILS_ENTERED
                val params = Bundle()
                params.putString(EventParam.ID.name, packId)
                AnalyticsManager.logEvent(event, params)
            }
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.wallpaper_manager_menu, menu)
        // When the store preference is false, the store entry is inflated but hidden.
        if (!PrefKey.IS_STORE_AVAILABLE.getBoolean()) {
            val menuItem = menu.findItem(R.id.store_toolbar)
            if (menuItem != null) {
                menuItem.setVisible(false)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Starts true, so with no arguments the error content is shown and no database data is
        // observed.
        var showError = true
        if (arguments != null) {
            val categoryId = arguments?.getString("category_id") ?: ""
            val packId = arguments?.getString("pack_id") ?: ""
            // A missing id reads as empty, so a category id with no pack id gives showError true.
            showError = categoryId.length == 0 || packId.length == 0
            if (showError) {
                // Without both ids, all categories are observed and handed to
                // CategoryListObserver; the LiveData re-queries whenever the wallpaperCategory
                // table is invalidated.
                val categoriesData = viewModel.wallpaperRepository.wallpaperCategoryDao.db.invalidationTracker
                    .createLiveData(arrayOf("wallpaperCategory"), false, DatabaseQuery(5))
                    .map(ValueMapper(1))
                val onCategories = CategoryListObserver(this, 0)
                // Observing on viewLifecycleOwner stops delivery when the view is destroyed, and a
                // recreated view registers a fresh observer.
                categoriesData.observe(viewLifecycleOwner) { onCategories(it) }
            } else {
                // With both ids, only the category matching categoryId is observed, and each
                // result goes with packId to the dispatch function.
                val categoryData = viewModel.wallpaperRepository.wallpaperCategoryDao.db.invalidationTracker
                    .createLiveData(arrayOf("wallpaperCategory"), false, DbActionFunction(categoryId, 0))
                    .map(ValueMapper(0))
                val onCategory = DispatchFunction(8, this, packId)
                categoryData.observe(viewLifecycleOwner) { onCategory(it) }
            }
        }
        val rootView = inflater.inflate(R.layout.fragment_pack_details, container, false)
        // Each required child is looked up by id; a missing one ends in a NullPointerException
        // naming its resource.
        val composeView = ViewBindings.findChildViewById<ComposeView>(rootView, R.id.compose_packs)
        if (composeView != null) {
            val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, R.id.toolbar)
            if (toolbar != null) {
                binding = ContentLayoutBinding(rootView as LinearLayout, composeView, toolbar)
                composeView.setContent {
                    // showError is captured here, so the content branch is fixed for this view
                    // instance.
                    PackDetailsContent(showError, this, 1)()
                }
                // Bound to the view lifecycle, the menu is shown only while RESUMED and removed
                // when the view is destroyed.
                requireActivity().addMenuProvider(this, getViewLifecycleOwner(), Lifecycle.State.RESUMED)
                return binding.container as LinearLayout
            }
            val resName = rootView.resources.getResourceName(R.id.toolbar)
            throw NullPointerException("Missing required view with ID: ".plus(resName))
        }
        val resName2 = rootView.resources.getResourceName(R.id.compose_packs)
        throw NullPointerException("Missing required view with ID: ".plus(resName2))
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.getItemId() != R.id.store_toolbar) {
            return false
        }
        // The current pack's store URL is preferred; a missing pack or URL falls through to the
        // generic store launch below.
        val pack = viewModel.currentItem
        if (pack != null) {
            val storeUrl = pack.storeUrl
            if (storeUrl != null) {
                val context = getContext()
                if (context != null) {
                    safedkStartActivity(
                        context,
                        UriUtils.buildViewIntent(Uri.parse(storeUrl))
                    )
                    // True is returned even if buildViewIntent gives null, because
                    // safedkStartActivity then returns without starting anything.
                    return true
                }
            }
        }
        MainActivity.launchStore(requireContext(), "wallpapers", "my")
        return true
    }

    companion object {
        @JvmStatic
        fun calculateColumnCount(fragment: PackDetailsFragment, wide: Boolean): Int {
            // Columns are the whole tiles that fit after padding, never below the minimum: at
            // 411dp, narrow gives (411-24)/150 = 2 and wide gives (411-16)/98 = 4; at 200dp, wide
            // gives 1, which is raised to 3.
            val widthDp = fragment.getResources().getConfiguration().screenWidthDp
            val minColumns = if (wide) 3 else 2
            val padding = if (wide) 16 else 24
            val tileWidth = if (wide) 98 else 150
            val availableWidth = widthDp - padding
            val calculatedColumns = availableWidth / tileWidth
            return Math.max(minColumns, calculatedColumns)
        }

        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when no activity
            // starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}

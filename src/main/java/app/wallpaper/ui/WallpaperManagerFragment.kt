/*
 * Hosts the wallpaper manager screen, which has a toolbar, a settings list with a lockscreen
 * toggle, and a Compose view for packs. A pack view model is created lazily in init and starts its
 * initial load and sync coroutines in onCreate. onCreateView binds the views, sets up the action
 * bar and menu, and observes the wallpaper category table. It also applies a lockscreen on/off
 * deep link. The disable-confirmation dialog sets a flag, which onSaveInstanceState stores so that
 * onCreateView can reopen the dialog after recreation.
 */
package app.wallpaper.ui

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuHost
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import analytics.AnalyticsManager
import app.cards.DebugDialogClickListener
import app.cards.ObserverAdapter
import app.cards.support.AlertDialogUtils
import app.core4.AppUtils
import app.di.PrefKey
import app.dispatch2.ValueMapper
import app.permission.LockscreenNavigator
import app.permission.ToggleDisplayMode
import app.ui.binding.ContentLayoutBinding
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.db.DatabaseQuery
import com.samsung.sree.server.WallpaperManager
import com.samsung.sree.settings.SettingsList
import com.samsung.sree.widget.ToggleButton
import dialog.DismissAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import packs.InitialLoadCoroutine
import packs.InitialSyncCoroutine
import packs.PackViewModel
import producers.OwnerProducer

class WallpaperManagerFragment : HiltWallpaperManagerFragment() {

    /**
     * Assigned only in onCreateView, once all three required views are found. Reading it earlier
     * throws.
     */
    lateinit var binding: ContentLayoutBinding
    /**
     * Set to true when the disable-confirmation dialog is built, and saved under
     * VISIBLE_AYS_DIALOG_STATE.
     */
    @JvmField
    var lockscreenDialogShown = false

    /**
     * The view model is instantiated only on the first read of value, which happens in onCreate.
     */
    val viewModelLazy: Lazy<PackViewModel>

    init {
        val ownerProducer = OwnerProducer(this, 22)

        // Shared by the store provider and both lambdas below, so all three resolve the same
        // owner, computed once. NONE means no locking is done.
        val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE, OwnerProducer(ownerProducer, 23))

        this.viewModelLazy = createViewModelLazy(
            PackViewModel::class,
            ViewModelStoreProvider(ownerLazy, 1),
            ViewModelExtrasLambda(ownerLazy),
            ViewModelFactoryLambda(this, ownerLazy)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged on every onCreate, including when the fragment is recreated.
        AnalyticsManager.logEvent(Event.NAV_WALLPAPER_STYLES_ENTERED, null)

        val viewModel = viewModelLazy.value
        // Load and sync run in the view model's scope on the IO dispatcher and are launched
        // independently, with no ordering between them. Each onCreate launches both again.
        viewModel.viewModelScope.launch(Dispatchers.IO, block = InitialLoadCoroutine(viewModel))

        // viewModelLazy caches its value, so this is the same instance as above.
        val viewModelForSync = viewModelLazy.value
        viewModelForSync.viewModelScope.launch(Dispatchers.IO, block = InitialSyncCoroutine(viewModelForSync))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("VISIBLE_AYS_DIALOG_STATE", this.lockscreenDialogShown)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without being attached. The binding is built only when the
        // compose_packs, items and toolbar children all exist.
        val view = inflater.inflate(R.layout.fragment_wallpaper_manager, container, false)
        // missingId follows each lookup, so the exception below names the first view not found.
        // For example, a layout lacking items reports R.id.items.
        var missingId = R.id.compose_packs
        val composePacksView = ViewBindings.findChildViewById<ComposeView>(view, R.id.compose_packs)
        if (composePacksView != null) {
            missingId = R.id.items
            val itemsLayoutView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.items)
            if (itemsLayoutView != null) {
                missingId = R.id.toolbar
                val toolbarView = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                if (toolbarView != null) {
                    this.binding = ContentLayoutBinding(
                        view as LinearLayout,
                        composePacksView,
                        itemsLayoutView
                    )
                    // The toggle's initial checked value and the status text both come from this
                    // single read.
                    val lockscreenEnabled = AppUtils.isLockscreenEnabled()
                    WallpaperManager.downloadAllWallpapers(EventParam.WALLPAPER_MANAGER)
                    val settingsList = SettingsList(inflater, itemsLayoutView, false)
                    val wallpapersLabel = getString(R.string.wallpapers)
                    val displayMode = ToggleDisplayMode.MODE_NOTHING
                    // The returned item holds the toggle view used below for the dialog and the
                    // deep link. Changes go to a LockscreenNavigator built with this fragment and
                    // the items layout.
                    val toggleInfo = settingsList.addToggleItem(wallpapersLabel, null, null, lockscreenEnabled, LockscreenNavigator(12, this, itemsLayoutView), displayMode, "")
                    setStatusText(itemsLayoutView, lockscreenEnabled)
                    val contentContainer = this.binding.root
                    val activity = requireActivity() as AppCompatActivity
                    val toolbarFound = contentContainer.findViewById<Toolbar>(R.id.toolbar)
                    activity.setSupportActionBar(toolbarFound)
                    // The title and up arrow are set only if the activity reports a support action
                    // bar after the toolbar is installed.
                    val supportActionBar = activity.supportActionBar
                    if (supportActionBar != null) {
                        supportActionBar.setTitle(R.string.wallpaper_manager_title)
                    }
                    val supportActionBar2 = activity.supportActionBar
                    if (supportActionBar2 != null) {
                        supportActionBar2.setDisplayHomeAsUpEnabled(true)
                    }
                    val menuHost: MenuHost = requireActivity()
                    val minState = Lifecycle.State.RESUMED
                    // The menu is tied to the view lifecycle and is shown only while that
                    // lifecycle is at least RESUMED.
                    menuHost.addMenuProvider(ToolbarMenuProvider(this, 0), this.viewLifecycleOwner, minState)
                    // Re-evaluated whenever the wallpaperCategory table changes
                    val categoriesObservable = viewModelLazy.value.wallpaperRepository.wallpaperCategoryDao.db
                        .invalidationTracker
                        .createLiveData(arrayOf("wallpaperCategory"), false, DatabaseQuery(5))
                        .map(ValueMapper(1))
                    // Uses the view lifecycle owner, so updates stop when the view is destroyed,
                    // and each new view gets its own observer.
                    categoriesObservable.observe(
                        this.viewLifecycleOwner,
                        ObserverAdapter(PackSelectionHandler(this, 0), 23)
                    )
                    // lifecycleScope here belongs to the fragment, not its view, so this coroutine
                    // is cancelled only when the fragment is destroyed.
                    lifecycleScope.launch(block = ViewLifecycleCoroutine(this))
                    // Assumes the toggle item's view is a ToggleButton; any other type throws
                    // ClassCastException.
                    val button = toggleInfo.e as ToggleButton
                    // Reopens the confirmation dialog if it was visible when state was saved.
                    if (savedInstanceState != null && savedInstanceState.getBoolean("VISIBLE_AYS_DIALOG_STATE")) {
                        showDisableConfirmDialog(itemsLayoutView, button)
                    }
                    // Applied only on first creation, so recreation does not replay the link.
                    if (savedInstanceState == null) {
                        // Deep link: screen=lockscreen with on_off=0|1 switches the lockscreen setting
                        val argsUri = arguments?.getParcelable<Uri>("uri")
                        if (argsUri != null) {
                            val queryParameter = argsUri.getQueryParameter("screen")
                            if (queryParameter != null) {
                                // The screen match ignores case (lockscreen and Lockscreen both
                                // match), while on_off must be exactly 0 or 1.
                                val upperCase = queryParameter.uppercase()
                                if (upperCase == "LOCKSCREEN") {
                                    val queryParameter2 = argsUri.getQueryParameter("on_off")
                                    if (queryParameter2 != null) {
                                        // A request equal to the current state does nothing.
                                        // on_off=0 acts only when the toggle is checked; on_off=1
                                        // acts only when it is unchecked and the plugin-installed
                                        // preference is true.
                                        val disableRequested = queryParameter2 == "0" && button.isChecked
                                        val enableRequested = queryParameter2 == "1" && !button.isChecked && PrefKey.LOCKSCREEN_PLUGIN_INSTALLED.getBoolean()
                                        if (disableRequested || enableRequested) {
                                            // The change itself is done in a coroutine given the
                                            // raw on_off value, after the view is returned.
                                            lifecycleScope.launch(block = ToggleLaunchCoroutine(this, itemsLayoutView, toggleInfo, queryParameter2))
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return this.binding.root
                }
            }
        }
        // Reached only when a required view is absent. getResourceName turns the id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Shows On in the blue accent when toggled, otherwise Off in the card title color. The layout
     * must contain an R.id.title TextView, or the cast fails.
     */
    fun setStatusText(linearLayout: LinearLayout, toggled: Boolean) {
        val textView = linearLayout.findViewById(R.id.title) as TextView
        textView.setText(if (toggled) R.string.on else R.string.off)
        textView.setTextColor(if (toggled) requireContext().getColor(R.color.blue_master) else requireContext().getColor(R.color.card_title_text))
    }

    /**
     * Builds the confirmation dialog for turning the lockscreen off. Disable hands the layout and
     * toggle to its click listener, and Cancel has no listener, so it only closes the dialog.
     */
    fun showDisableConfirmDialog(linearLayout: LinearLayout, button: ToggleButton) {
        val dialogHeader = AlertDialogUtils.createBuilder(requireContext())
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_with_header, null)
        val dialogBackgroundView = dialogView.findViewById<View>(R.id.background) as ImageView
        dialogBackgroundView.contentDescription = null
        // This keeps these views out of accessibility services. The same is done for the title, the
        // message and the window decor.
        dialogBackgroundView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        val dialogTitleView = dialogView.findViewById<View>(R.id.title) as TextView
        dialogTitleView.setText(R.string.settings_details_lockscreen_popup_title)
        dialogTitleView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        val dialogMessageView = dialogView.findViewById<View>(R.id.message) as TextView
        dialogMessageView.setText(R.string.settings_details_lockscreen_popup_msg)
        dialogMessageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        dialogHeader.setView(dialogView)
        // Set before show, so a state save while the dialog is open records it as visible. This
        // method never resets it.
        this.lockscreenDialogShown = true
        dialogHeader.setOnDismissListener(DismissAction(this, 3))
        dialogHeader.setPositiveButton(getString(R.string.disable), DebugDialogClickListener(6, this, linearLayout, button))
        dialogHeader.setNegativeButton(getString(R.string.cancel), null)
        val alertDialog: AlertDialog = dialogHeader.create()
        AlertDialogUtils.applyOnShowStyle(requireContext(), alertDialog, -1)
        val window = alertDialog.window
        // The window may be null, so the decor view is hidden from accessibility only when it
        // exists, matching the title and message above.
        if (window != null) {
            val decorView = window.decorView
            if (decorView != null) {
                decorView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
        }
        alertDialog.show()
    }
}

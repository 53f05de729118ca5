/*
 * Watch face manager screen. onCreateView first gives the activity-scoped view model a new
 * WatchFaceRepository, then inflates the layout, starts two collectors, sets up the toolbar and
 * the menu, and logs an entry event. WatchFaceManagerScreen reads packs, sync state, active flag
 * and version from that repository's state flows and from the view model. It turns them into a top
 * message and a visibility flag, which are shared with the row items. It then lays out the rows in
 * a LazyColumn: status, select-all, one row per pack and a store link, or a single no-connection
 * row when offline.
 */
package app.ui4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.ui.MainActivity
import analytics.AnalyticsManager
import app.ads.CommonHelpers
import app.di.PrefKey
import app.watchface.WatchFaceRepository
import app.watchface.WatchFaceViewModel
import app.watchface.versionBelow
import kotlinx.coroutines.launch

class WatchFaceManagerFragment : HiltWatchFaceManagerFragment(), MenuProvider {

    /**
     * Shared with the activity, so the repository and messages set here survive this fragment
     * being recreated.
     */
    val viewModel: WatchFaceViewModel by activityViewModels()

    @Composable
    fun WatchFaceManagerScreen(
        snackbarHostState: SnackbarHostState
    ) {
        // Starts from an empty list, so the first frame shows no packs until the flow emits;
        // markSelected is applied again on each recomposition.
        val instPacksFlow = viewModel.watchFacePacksFlow().collectAsState(initial = emptyList())
        val packs = instPacksFlow.value.map { viewModel.markSelected(it) }
        // Only packs that contain at least one unlocked watch face
        val nonLockedPacks = packs.filter { pack ->
            pack.watchFaces.any { !it.isLocked }
        }
        // Each of these reads the repository set in onCreateView, so that assignment must happen
        // before this composable runs.
        val packsFlowState = viewModel.watchHelper.packs.collectAsState()
        val syncStateState = viewModel.watchHelper.syncState.collectAsState()
        val activeState = viewModel.watchHelper.active.collectAsState()
        val versionState = viewModel.watchHelper.version.collectAsState()
        val scope = rememberCoroutineScope()
        // Holds the message, icon and flag shown by ConnectionStatusItem, and is rewritten on
        // every recomposition.
        val snackBarData = remember {
            mutableStateOf<Triple<String?, Int?, Boolean>>(
                Triple(
                    null,
                    null,
                    false
                )
            )
        }
        val active = activeState.value
        // The cast requires the version to be a non-null String, or it throws.
        val version = versionState.value as String
        val sync = syncStateState.value
        // The update notice wins over everything else. It is chosen when the watch app is missing
        // or when versionBelow reports the version below "3.1", and its flag is true. Otherwise,
        // if active is true the row shows the active text with ic_active, and if false it shows
        // the inactive text with ic_notice. If active is null, every field is null.
        val topMessage: Triple<String?, Int?, Boolean> =
            if ((sync != null && !sync.appInstalled) || versionBelow(version, "3.1")) {
                Triple(
                    resources.getString(R.string.update_sgg_on_watch),
                    R.drawable.ic_notice,
                    true
                )
            } else if (active != null) {
                if (active) {
                    Triple(resources.getString(R.string.watch_face_service_active), R.drawable.ic_active, false)
                } else {
                    Triple(resources.getString(R.string.watch_face_service_inactive), R.drawable.ic_notice, false)
                }
            } else {
                Triple(null, null, false)
            }
        snackBarData.value = topMessage
        val topComposeVisible = remember { mutableStateOf(true) }
        // Visible only when a sync state exists, the watch app answers, the watch is in reach and
        // the watch face is active. A null sync state hides it.
        topComposeVisible.value =
            (syncStateState.value?.let {
                it.appInstalled && (it.connected == true) && (activeState.value == true)
            } ?: false)

        // Each new message id launches a snackbar. The message is then cleared through
        // viewModel.messages, so the same id is not shown on every later recomposition.
        viewModel.messagesFlow.collectAsState().value?.let { messageId ->
            scope.launch {
                snackbarHostState.showSnackbar(getString(messageId))
            }
            viewModel.messages.value = null
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(19.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Without a network only the placeholder row shows, as on the wallpaper manager.
            if (!CommonHelpers.isConnected()) {
                item { NoConnectionItem(this@WatchFaceManagerFragment)(this) }
                // Returning here leaves the offline list with exactly one row.
                return@LazyColumn
            }
            item { ConnectionStatusItem(syncStateState, this@WatchFaceManagerFragment, snackBarData)(this) }
            // Each row gets its own ArrayList copy of the filtered packs, plus the same visibility
            // flag.
            item { SelectAllItem(ArrayList(nonLockedPacks), packsFlowState, this@WatchFaceManagerFragment, topComposeVisible)(this) }
            items(
                count = nonLockedPacks.size,
            ) { idx ->

                WatchFaceItemContent(
                    ArrayList(nonLockedPacks),
                    packsFlowState,
                    this@WatchFaceManagerFragment,
                    topComposeVisible
                )(this, idx)
            }
            item { ManagerMoreWatchFacesItem(this@WatchFaceManagerFragment)(this) }
        }
    }

    /**
     * The wallpaper manager's menu is reused here.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.wallpaper_manager_menu, menu)

        // The store entry stays hidden unless the store-available preference is set.
        if (!PrefKey.IS_STORE_AVAILABLE.getBoolean()) {
            menu.findItem(R.id.store)?.isVisible = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The repository is built on the view model's scope, not the view's. It is replaced each
        // time the view is recreated.
        viewModel.watchHelper = WatchFaceRepository(viewModel.viewModelScope, requireContext())

        val rootView = inflater.inflate(R.layout.fragment_watchface_manager, container, false)

        // Each time the view is created, the screen and its snackbar host are set into compose_packs.
        lifecycleScope.launch {
            repeatCreatedCollector(this@WatchFaceManagerFragment, rootView)
        }

        // This job is tied to the view lifecycle, so it stops when the view is destroyed. The
        // collector above is tied to the fragment instead.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatResumedCollector(this@WatchFaceManagerFragment)
        }

        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        (requireActivity() as AppCompatActivity).run {
            setSupportActionBar(toolbar)
            supportActionBar?.setTitle(R.string.watchface_manager_title)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // The menu shows only while the fragment is resumed and is removed together with the view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        AnalyticsManager.logEvent(Event.WATCHFACES_MANAGER_ENTRY, null)

        return rootView
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.store_toolbar) {
            MainActivity.launchStore(requireContext(), "watchfaces", "my")
        }
        // Every item counts as handled, including ones that are not the store entry.
        return true
    }

}

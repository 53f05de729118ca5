/*
 * Fragment that shows one pack's details. onCreateView gives the activity-scoped view model a new
 * repository before setting the Compose content, because PackDetailsScreen reads watchHelper. Each
 * time the view resumes, it loads the pack details and sets the toolbar title. PackDetailsScreen
 * collects the view model's flows, draws a grid and sends messages to the snackbar. The menu opens
 * the pack's link or the store.
 */
package app.ui4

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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.view.MenuProvider
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.core4.UriUtils
import app.di.PrefKey
import app.donations.ui.SwitchLambda3
import app.link.LinkOpener
import app.link.Navigation
import app.link.NavigationHost
import app.ui.ScreenContentLambda
import app.ui.binding.BannerBinding
import app.watchface.WatchFaceRepository
import app.watchface.WatchFaceViewModel
import analytics.AnalyticsManager
import com.safedk.android.utils.Logger
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.ui.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WatchFaceDetailsFragment : HiltFragment(), NavigationHost, MenuProvider {
	override val navigation: Navigation
		get() = LinkOpener

	val viewModel by createViewModelLazy(
		WatchFaceViewModel::class,
		{ requireActivity().viewModelStore },
		{ requireActivity().defaultViewModelCreationExtras },
		{ requireActivity().defaultViewModelProviderFactory })


	/**
	 * Takes the width left after 20dp of padding and divides it by a 145dp minimum item width,
	 * with at least two columns. For example, 360dp gives 340/145 = 2, 600dp gives 580/145 = 4,
	 * and 280dp gives 1, which is raised to 2.
	 */
	fun getGridColumnCount(): Int {
		val screenWidth = resources.configuration.screenWidthDp
		val minItemWidth = 145
		val horizontalPadding = 20

		return (screenWidth - horizontalPadding).let {
			(it / minItemWidth).coerceAtLeast(2)
		}
	}

	@Composable
	fun PackDetailsScreen(snackbarState: SnackbarHostState) {

		// Starts as an empty list, so selectedPack is null until the first emission arrives.
		val packList by viewModel.watchFacePacksFlow().collectAsState(initial = listOf())
		val miniSyncState = viewModel.watchHelper.packs.collectAsState(listOf())
		val syncState by viewModel.watchHelper.syncState.collectAsState()
		val started by viewModel.watchHelper.active.collectAsState()
		val coroutineScope = rememberCoroutineScope()
		// Matches the pack whose id equals the pack_id argument and passes it through
		// markSelected. The result is null if there are no arguments or no match.
		val selectedPack = packList.firstOrNull {
			it.id == arguments?.getString("pack_id")
		}?.let { sp ->
			viewModel.markSelected(sp)
		}
		val needAnimateUpdate = remember { mutableStateOf(true) }

		// Recomputed on every recomposition. It is true only when the watch app answers, the watch
		// is in reach and the helper is active.
		needAnimateUpdate.value =
			(syncState?.appInstalled ?: false) && (syncState?.connected ?: false) && started == true
		val message by viewModel.messagesFlow.collectAsState()

		// Shows the message on a new coroutine, then clears the messages value at once. The
		// launched coroutine has already captured the id it shows.
		message?.let { messageId ->
			coroutineScope.launch {
				snackbarState.showSnackbar(getString(messageId))
			}
			viewModel.messages.value = null
		}

		// The lambda is rebuilt only when the pack, sync state or receiver changes.
		// needAnimateUpdate is a state object rather than a key, so the grid still reads its
		// latest value.
		val gridContent = remember(selectedPack, miniSyncState, this) {
			SwitchLambda3(selectedPack, miniSyncState, this, needAnimateUpdate)
		}

		LazyVerticalGrid(
			columns = GridCells.Fixed(getGridColumnCount()),
			modifier = Modifier.padding(horizontal = 16.dp),
			verticalArrangement = Arrangement.spacedBy(16.dp),
			horizontalArrangement = Arrangement.spacedBy(16.dp),
			content = { gridContent(this) }
		)
	}


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The entry event is logged only when a pack_id argument exists.
		arguments?.getString("pack_id")?.let {
			val bundle = Bundle()
			bundle.putString(EventParam.ID.name, it)
			AnalyticsManager.logEvent(Event.NAV_PACK_DETAILS_ENTERED, bundle)
		}
	}

	override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
		menuInflater.inflate(R.menu.wallpaper_manager_menu, menu)

		// The safe call tolerates a menu that lacks the store item.
		if (!PrefKey.IS_STORE_AVAILABLE.getBoolean()) {
			menu.findItem(R.id.store)?.isVisible = false
		}
	}

	companion object {
		@JvmStatic
		fun startActivitySafely(context: Context, intent: Intent?) {
			Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
			// A null intent is ignored without an error.
			if (intent == null) {
				return
			}
			context.startActivity(intent)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		val fragment = this
		val viewModel = viewModel.apply {
			// A fresh repository, bound to the view model's scope, replaces the previous one each
			// time a view is created.
			watchHelper = WatchFaceRepository(viewModelScope, requireContext())
		}
		// run makes the inflated root the receiver. A missing compose or toolbar view throws with
		// the resource name.
		return inflater.inflate(R.layout.fragment_watchface_manager, container, false).run {
			val packs = findViewById<ComposeView>(R.id.compose_packs) ?: throw NullPointerException(
				"Missing required view with ID: ${resources.getResourceName(R.id.compose_packs)}"
			)

			val toolbar = findViewById<Toolbar>(R.id.toolbar) ?: throw NullPointerException(
				"Missing required view with ID: ${resources.getResourceName(R.id.toolbar)}"
			)
			packs.setContent { ScreenContentLambda(fragment, 16)() }

			// The root is cast to LinearLayout here and again on return. A layout with another
			// root type would throw.
			val bindingHome = BannerBinding(this as LinearLayout, packs)
			viewLifecycleOwner.lifecycleScope.launch {
				// This reruns on every resume and is cancelled when the view drops below RESUMED.
				// Each run clears messages, reloads details and reinstalls the toolbar with the
				// loaded title, or an empty title when it is null.
				repeatOnLifecycle(Lifecycle.State.RESUMED) {
					viewModel.messages.value = null

					val packName = arguments?.getString("pack_id") ?: ""
					viewModel.loadPackDetails(packName)
					var packDescriptionLoaded = viewModel.packTitle ?: ""

					val packIsHeader = bindingHome.bannerContainer.findViewById<Toolbar>(R.id.toolbar)
					val compatActivity = requireActivity() as AppCompatActivity

					compatActivity.setSupportActionBar(packIsHeader)
					compatActivity.supportActionBar?.title = packDescriptionLoaded
					compatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
				}
			}

			val registrationState = Lifecycle.State.RESUMED
			// Tying the provider to the view lifecycle shows the menu only while the view is
			// resumed and removes it with the view.
			requireActivity().addMenuProvider(fragment, viewLifecycleOwner, registrationState)
			val view = this as LinearLayout
			view

		}
	}

	override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
		// If packDescription is non-null and the fragment has a context, the text is parsed as a
		// URI and opened with a view intent. Otherwise the store opens on its watch faces section.
		// Every path returns true.
		if (menuItem.itemId == R.id.store_toolbar) {
			viewModel.packDescription?.apply {
				context?.run {

					WatchFaceDetailsFragment.startActivitySafely(
						this,
						UriUtils.buildViewIntent(Uri.parse(this@apply))
					)
					return true
				}
			}

			MainActivity.launchStore(
				requireContext(), "watchfaces", "my"
			)
		}

		return true
	}
}

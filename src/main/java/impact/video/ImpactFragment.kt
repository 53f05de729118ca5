/*
 * Hosts the impact tab's card list. When remote config hides the tab it opens the store instead;
 * otherwise it binds a card container to a saved view model, picks a single stats card or a stats
 * carousel by column count, and builds a header. Between resume and stop it measures bytes
 * received for this app's UID and bytes read from the media cache, and reports both as one
 * analytics event.
 */
package impact.video

import analytics.AnalyticsManager
import android.net.TrafficStats
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.stats.presentation.cards.global.CardStatSingle
import com.samsung.sree.stats.presentation.cards.global.CardStatsCarousel
import com.samsung.sree.ui.MainActivity
import com.samsung.sree.widget.CardContainer
import app.core4.MediaCacheConfig
import app.post.FunctionObserver
import app.settings.RemoteConfig
import app.stats.click.DonationStatsLiveData
import app.stats.click.StatsCardBinder
import app.features.HeaderView

class ImpactFragment : InjectedFragment() {

    var header: HeaderView? = null
    /**
     * Receive-byte counter for the app's UID, captured in onResume; onStop subtracts it to get the
     * bytes received while visible.
     */
    var lastRxBytes: Long = 0

    lateinit var viewModel: ImpactVideosSavedState

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning null means no view exists, so onViewCreated is not called and header stays
        // null.
        if (!RemoteConfig.isImpactTabAvailable(requireContext())) {
            MainActivity.launchStore(requireContext(), "collections", "my")
            return null
        }

        val view = inflater.inflate(R.layout.common_card_list, container, false)

        viewModel = ViewModelProvider(this).get(ImpactVideosSavedState::class.java)

        val cardContainer: CardContainer = view.findViewById(R.id.card_container)
        cardContainer.setModel(viewModel)
        (activity as MainActivity).isLoading.observe(viewLifecycleOwner, FunctionObserver(CardContainerUpdater(cardContainer, 0), 12))

        val context = requireContext()
        // A single-column layout uses the carousel; any other column count uses the single stat
        // card.
        val useCarousel = context.resources.getInteger(R.integer.card_container_columns) == 1

        viewModel.selection = DonationStatsLiveData(useCarousel)

        var layoutChanged = false

        // hasLoaded records which layout the cards last used, true for the carousel. E.g. first
        // shown in one column, the carousel replaces stat_single; later at two columns hasLoaded
        // is true, so the single card returns. When the layout already matches, no cards move.
        if (!viewModel.hasLoaded && useCarousel) {
            viewModel.removeCard("stat_single")
            viewModel.addCard(0, -1, viewModel.selection!!, StatsCardBinder(1), CardStatsCarousel::class.java, "stats_carousel")
            layoutChanged = true
        } else if (viewModel.hasLoaded && !useCarousel) {
            viewModel.removeCard("stats_carousel")
            viewModel.addCard(0, -1, viewModel.selection!!, StatsCardBinder(0), CardStatSingle::class.java, "stat_single")
            layoutChanged = true
        }

        viewModel.hasLoaded = useCarousel

        // Right after a swap, the card list is submitted at once instead of through the throttled
        // path.
        viewModel.cards.observe(viewLifecycleOwner, FunctionObserver(ConditionalAction(0, cardContainer, layoutChanged), 12))

        return view
    }

    override fun onResume() {
        super.onResume()
        activity?.applicationInfo?.let { lastRxBytes = TrafficStats.getUidRxBytes(it.uid) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        header?.saveState(outState)
    }

    override fun onStop() {
        super.onStop()
        val rxUsed = activity?.applicationInfo?.let { TrafficStats.getUidRxBytes(it.uid) - lastRxBytes } ?: 0L
        val params = Bundle().apply {
            putDouble(EventParam.NETWORK_USAGE.name, MediaCacheConfig.bytesToMegabytes(rxUsed))
            val cacheBytes = MediaCacheConfig.totalBytesRead
            // Reset after reading so the next stop reports only cache reads made since this one.
            MediaCacheConfig.totalBytesRead = 0
            putDouble(EventParam.CACHE_USAGE.name, MediaCacheConfig.bytesToMegabytes(cacheBytes))
        }
        AnalyticsManager.logEvent(Event.PLAYER_IMPACT_DATA_USAGE, params)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        header = HeaderView(requireView(), getString(R.string.impact_header_title), false)
        header?.let { h ->
            h.restoreState(savedInstanceState)
            h.setHeaderImage(R.drawable.impact_header, false)

            val v = h.setHeaderContent(R.layout.main_header, false)
            val titleRes = getString(R.string.impact_header_title)
            val bodyRes = getString(R.string.impact_header_body)

            v.findViewById<TextView>(R.id.header_title).text = titleRes
            v.findViewById<TextView>(R.id.header_message).text = bodyRes
        }
    }
}

/*
 * Observes LiveData for the UpdatesFragment owner, with branch choosing how each value is cast and
 * applied. Branch 0 toggles card spacing, and branch 1 runs the privacy consent flow when the
 * value is true. Branch 2 builds the horizontal goal filter strip from a list of counts, and any
 * other branch fills or empties the carousel header. Each branch reaches into the owner's bindings
 * and view model with !!, so values must only arrive while the fragment's view and view model
 * exist.
 */
package app.ui2

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.cards.CenteringScroller
import app.donations.ui.SwitchLambda3
import app.startup.ToggleAndAdCallbacks
import app.stats2.ClickTarget
import app.stats2.ZenCarouselData
import com.google.android.ump.UserMessagingPlatform
import com.samsung.sree.R
import com.samsung.sree.consent.PrivacyLaw
import consent.ConsentDialog
import consent.ConsentFormDismissListener
import consent.ConsentManager
import solvania.AllItem
import solvania.ForYouItem
import solvania.GoalSpecificItem
import solvania.TileDescriptor
import solvania.TopicFilterAdapter
import android.view.View
import app.core4.NetworkUtils

/**
 * Observer for the updates screen; [branch] selects which LiveData value it handles.
 */
class ObserverBranch(private val owner: UpdatesFragment, private val branch: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val owner = owner
        when (branch) {
            0 -> owner.fragmentBinding!!.cardContainer.setSpacingEnabled(value as Boolean)
            1 -> {
                val hasGcm = value as Boolean
                if (hasGcm) {
                    val context = owner.requireActivity()
                    val adsRepository = owner.viewModel!!.adsRepository
                    // consentChecked prevents a repeat: for GDPR and KVKK it is set before the
                    // form loads, so a later true emission does not load the form again.
                    if (!ConsentManager.consentChecked) {
                        when (ConsentManager.resolvePrivacyLaw()) {
                            PrivacyLaw.GDPR, PrivacyLaw.KVKK -> {
                                ConsentManager.consentChecked = true
                                // On success the loaded form is shown with a dismiss listener that
                                // receives the ads repository; ToggleAndAdCallbacks(7) is passed
                                // as the load failure listener.
                                UserMessagingPlatform.loadConsentForm(
                                    context,
                                    { form -> form.show(context, ConsentFormDismissListener(context, adsRepository)) },
                                    ToggleAndAdCallbacks(7)
                                )
                            }
                            PrivacyLaw.LGPD -> {
                                val fragmentManager = context.getSupportFragmentManager()
                                // FragmentManager refuses to commit a dialog after its state is
                                // saved. The tag lookup keeps a second LgpdConsentDialog from
                                // stacking on one already showing.
                                if (!fragmentManager.isStateSaved() &&
                                    fragmentManager.findFragmentByTag("LgpdConsentDialog") == null) {
                                    ConsentDialog().show(fragmentManager, "LgpdConsentDialog")
                                }
                                val flow = ConsentManager.consentStateFlow
                                // The consent state flow is set to false whether or not the dialog
                                // was shown.
                                flow.value = false
                            }
                            else -> {}
                        }
                    }
                }
            }
            2 -> {
                val list = value as List<Long>
                // Positions with a positive count become 1-based goal ids; e.g. [0, 5, 0, 2]
                // yields [2, 4], and an all-zero or empty list yields none.
                val list2 = ArrayList<Int>()
                for (i in list.indices) {
                    if (list[i] > 0L) {
                        list2.add(i + 1)
                    }
                }
                val centeringScroller = CenteringScroller(owner.requireContext())
                // Orientation 0 is horizontal, not reversed.
                val linearLayoutManager = LinearLayoutManager(owner.getContext(), 0, false)
                val dataList = ArrayList<TileDescriptor>()
                dataList.add(AllItem(owner.getString(R.string.all)))
                // The For you tile, carrying those ids, is added only when at least one goal had a
                // positive count, so every tile after it shifts by one position.
                if (list2.isEmpty().not()) {
                    dataList.add(ForYouItem(owner.getString(R.string.for_you), list2))
                }
                // Goal tiles carry ids 1 to 17 in order, the same numbering as the ids built
                // above.
                dataList.add(GoalSpecificItem(owner.getString(R.string.poverty), R.drawable.ic_filter01, 1))
                dataList.add(GoalSpecificItem(owner.getString(R.string.hunger), R.drawable.ic_filter02, 2))
                dataList.add(GoalSpecificItem(owner.getString(R.string.health), R.drawable.ic_filter03, 3))
                dataList.add(GoalSpecificItem(owner.getString(R.string.education), R.drawable.ic_filter04, 4))
                dataList.add(GoalSpecificItem(owner.getString(R.string.equality), R.drawable.ic_filter05, 5))
                dataList.add(GoalSpecificItem(owner.getString(R.string.water), R.drawable.ic_filter06, 6))
                dataList.add(GoalSpecificItem(owner.getString(R.string.energy), R.drawable.ic_filter07, 7))
                dataList.add(GoalSpecificItem(owner.getString(R.string.jobs), R.drawable.ic_filter08, 8))
                dataList.add(GoalSpecificItem(owner.getString(R.string.innovation), R.drawable.ic_filter09, 9))
                dataList.add(GoalSpecificItem(owner.getString(R.string.fairness), R.drawable.ic_filter10, 10))
                dataList.add(GoalSpecificItem(owner.getString(R.string.cities), R.drawable.ic_filter11, 11))
                dataList.add(GoalSpecificItem(owner.getString(R.string.consumption), R.drawable.ic_filter12, 12))
                dataList.add(GoalSpecificItem(owner.getString(R.string.climate), R.drawable.ic_filter13, 13))
                dataList.add(GoalSpecificItem(owner.getString(R.string.oceans), R.drawable.ic_filter14, 14))
                dataList.add(GoalSpecificItem(owner.getString(R.string.nature), R.drawable.ic_filter15, 15))
                dataList.add(GoalSpecificItem(owner.getString(R.string.peace), R.drawable.ic_filter16, 16))
                dataList.add(GoalSpecificItem(owner.getString(R.string.partnerships), R.drawable.ic_filter17, 17))
                // mediaController holds the adapter, started with the currently selected goal;
                // SwitchLambda3 receives the owner, the tile list, the scroller and the layout
                // manager.
                owner.mediaController =
                    TopicFilterAdapter(dataList, owner.viewModel!!.selectedGoal, SwitchLambda3(16, owner, dataList, centeringScroller, linearLayoutManager))
                owner.fragmentBinding!!.filterList.setLayoutManager(linearLayoutManager)
                owner.fragmentBinding!!.filterList.setAdapter(owner.mediaController)
                owner.mediaController!!.animateSelection(owner.fragmentBinding!!.filterContainer, 3000L)
                val selectedGoalId = owner.viewModel!!.selectedGoal
                if (selectedGoalId > 0) {
                    // The position accounts for the optional For you tile. With selected goal 3
                    // and no For you tile, the list is All, 1, 2, 3, so the position is 3; with
                    // the tile present it is 4. A selected goal of 0 or less skips both scrolling
                    // and applyFilter.
                    centeringScroller.setTargetPosition(if (list2.isEmpty()) selectedGoalId else selectedGoalId + 1)
                    linearLayoutManager.startSmoothScroll(centeringScroller)
                    owner.applyFilter()
                }
            }
            else -> {
                val zenCarouselData = value as ZenCarouselData?
                if (zenCarouselData != null) {
                    // Non-null data with at least one item replaces the adapter contents, shows
                    // the carousel and hides the empty image, then returns early.
                    val zenDataItems = zenCarouselData!!.zenDataItems
                    if (!zenDataItems.isEmpty()) {
                        val cardAdapter = owner.cardAdapter!!
                        val list3 = cardAdapter.items
                        list3.clear()
                        list3.addAll(zenDataItems as Collection<ClickTarget>)
                        cardAdapter.notifyDataSetChanged()
                        owner.headerBinding!!.zenContainer.setVisibility(View.VISIBLE)
                        owner.headerBinding!!.emptyImage.setVisibility(View.INVISIBLE)
                        owner.headerBinding!!.emptyImage.setVisibility(View.INVISIBLE)
                        if (owner.connectionListener != null) {
                            // Once data is shown the network callback is removed and the field
                            // cleared, so this happens at most once per registered listener.
                            NetworkUtils.getInstance().removeCallback(owner.connectionListener)
                            owner.connectionListener = null
                        }
                        return
                    }
                }
                // Null data or an empty item list falls through here: the carousel is hidden and
                // the empty image shown.
                owner.headerBinding!!.zenContainer.setVisibility(View.INVISIBLE)
                owner.headerBinding!!.emptyImage.setVisibility(View.INVISIBLE)
                owner.headerBinding!!.emptyImage.setVisibility(View.VISIBLE)
            }
        }
    }
}

/*
 * Keeps a TabLayout in step with a ViewPager2. attach() captures the pager's adapter, registers a
 * page-change callback on the pager, gives the tab layout an EmptyEvent for the pager and observes
 * the adapter, then builds the tabs. populateTabs rebuilds one tab per adapter item, letting the
 * strategy configure each, and then reselects the pager's current page. attach must be called
 * once, after the pager has an adapter.
 */
package ui.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutMediator {
    public final LogFacade tabConfigurationStrategy;
    public RecyclerView.Adapter adapter;
    public boolean attached;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, LogFacade strategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.tabConfigurationStrategy = strategy;
    }

    /**
     * Throws if already attached or if the pager has no adapter. attached is set only after the
     * adapter check, so a failed attach can be retried later.
     */
    public void attach() {
        if (this.attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        RecyclerView.Adapter adapter = this.viewPager.getAdapter();
        this.adapter = adapter;
        if (adapter == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        this.attached = true;
        this.viewPager.registerOnPageChangeCallback(new TabPageChangeCallback(this.tabLayout));
        this.tabLayout.d(new EmptyEvent(this.viewPager, 1));
        PagerAdapterObserver adapterObserver = new PagerAdapterObserver(this);
        this.adapter.registerAdapterDataObserver(adapterObserver);
        populateTabs();
        this.tabLayout.u(this.viewPager.getCurrentItem(), 0.0f, true, true, true);
    }

    public void populateTabs() {
        this.tabLayout.q();
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            int adapterCount = adapter.getItemCount();
            // Tab i is configured by the strategy with the same index as adapter position i, so
            // tabs and pages line up one to one.
            for (int i = 0; i < adapterCount; i++) {
                DonationGoal tab = this.tabLayout.o();
                this.tabConfigurationStrategy.configureTab(tab, i);
                this.tabLayout.e(tab, false);
            }
            // An empty adapter skips selection entirely.
            if (adapterCount > 0) {
                int lastTab = this.tabLayout.getTabCount() - 1;
                // Clamps to the last tab; for example, a pager on item 5 with only 3 tabs selects
                // index 2.
                int currItem = Math.min(this.viewPager.getCurrentItem(), lastTab);
                if (currItem != this.tabLayout.getSelectedTabPosition()) {
                    this.tabLayout.r(this.tabLayout.m(currItem), true);
                }
            }
        }
    }
}

/*
 * A bottom bar of tabs plus one action button. After inflation it labels the tabs for
 * accessibility and gives them and the action button one shared click listener. It also swaps the
 * subscribe tab for an India tab in that region and shows either the store tab or the impact tab.
 * selectTab moves the activated state and the selected accessibility delegate from one tab to
 * another. setTabType shows or hides tabs when the bar switches between the nav bar type and other
 * types.
 */
package com.samsung.sree.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.datepicker.l_2;
import com.google.android.material.textfield.SelectedAccessibilityDelegate;
import com.samsung.sree.AdsConfig;
import app.di.PrefKey;
import com.samsung.sree.R;

import java.util.ArrayList;

import app.core4.AppUtils;

import te.NavTab;
import te.TabListener;

public final class BottomNavigationView extends LinearLayout {
    /**
     * Holds every tab found by setTabLabel, then the action button; only these views get the click
     * listener and the visibility changes.
     */
    public final ArrayList tabViews;
    public final l_2 tabClickListener;
    public TabListener listener;
    public NavTab selectedTab;
    /**
     * The id of the activated tab, or 0 when no tab is activated.
     */
    public int selectedId;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Starts as the nav bar type, so the first setTabType(NAV_BAR) returns at once.
        this.selectedTab = NavTab.NAV_BAR;
        this.selectedId = 0;
        this.tabViews = new ArrayList();
        this.tabClickListener = new l_2(this, 6);
    }

    public final void setTabLabel(int viewId, int stringId) {
        View tab = this.findViewById(viewId);
        String title = this.getContext().getString(stringId);
        String hint = this.getContext().getString(R.string.tab_label);
        // A missing tab is skipped and not collected, so it gets no click listener and no
        // visibility updates.
        if (tab == null) return;
        // Spoken as the tab title followed by the shared tab hint.
        tab.setContentDescription(title + " " + hint);
        this.tabViews.add(tab);
    }

    public final void selectTab(int clickedId) {
        // Selecting the current tab does nothing.
        if (clickedId == this.selectedId) return;
        // Update the accessibility delegate together with the activated state
        View oldTab = this.findViewById(this.selectedId);
        if (oldTab != null) {
            oldTab.setActivated(false);
            oldTab.setAccessibilityDelegate(new SelectedAccessibilityDelegate(Boolean.FALSE, 1));
            // Reset first, so if clickedId has no view, no tab stays marked as selected.
            this.selectedId = 0;
        }
        View newTab = this.findViewById(clickedId);
        if (newTab != null) {
            newTab.setActivated(true);
            newTab.setAccessibilityDelegate(new SelectedAccessibilityDelegate(Boolean.TRUE, 1));
            this.selectedId = clickedId;
        }
    }

    public final void setTabType(NavTab tab) {
        if (this.selectedTab == tab) return;
        // Read before selectedTab is overwritten, so the action button case below can tell whether
        // the bar moved to or from the nav bar type.
        boolean wasNavBar = this.selectedTab == NavTab.NAV_BAR;
        this.selectedTab = tab;
        boolean navBar = tab == NavTab.NAV_BAR;
        // The store tab is used only when the store is not restricted and the preference says it
        // is available; otherwise the impact tab takes its place.
        boolean isStore = !AppUtils.isStoreRestricted() && PrefKey.IS_STORE_AVAILABLE.getBoolean();
        // Tabs are shown only for the nav bar type, with exactly one of impact and store. The action
        // button flips between VISIBLE and GONE only when moving to or from the nav bar type.
        for (View view : (ArrayList<View>) this.tabViews) {
            int id = view.getId();
            if (id == R.id.bottom_navigation_cta) {
                // The action button toggles instead of following navBar, so it changes only when
                // moving between the nav bar type and another type; e.g. going from NAV_BAR to
                // another type hides a visible button.
                if (wasNavBar == navBar) continue;
                if (view.getVisibility() != View.VISIBLE)
                    view.setVisibility(View.VISIBLE);
                else
                    view.setVisibility(View.GONE);
            } else if (id == R.id.bottom_navigation_button_store) {
                view.setVisibility(navBar && isStore ? View.VISIBLE : View.GONE);
            } else if (id == R.id.bottom_navigation_button_impact) {
                view.setVisibility(navBar && !isStore ? View.VISIBLE : View.GONE);
            } else {
                // Every other collected tab is shown only in the nav bar type.
                view.setVisibility(navBar ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Set labels for accessibility service
        this.setTabLabel(R.id.bottom_navigation_button_updates, R.string.updates_header_title);
        this.setTabLabel(R.id.bottom_navigation_button_goals, R.string.screen_name_goals);
        this.setTabLabel(R.id.bottom_navigation_button_donate, R.string.donate);
        this.setTabLabel(R.id.bottom_navigation_button_store, R.string.gifts);
        this.setTabLabel(R.id.bottom_navigation_button_impact, R.string.impact_tab_title);
        this.setTabLabel(R.id.bottom_navigation_button_subscribe, R.string.subscribe_button);
        // Click listeners
        this.tabViews.add(this.findViewById(R.id.bottom_navigation_cta));
        for (View view : (ArrayList<View>) this.tabViews) view.setOnClickListener(this.tabClickListener);
        // Show the India tab in place of the subscribe tab when applicable
        if (AdsConfig.isIndiaRegion()) {
            ((TextView) this.findViewById(R.id.subscribe_label)).setText(R.string.india);
            ((ImageView) this.findViewById(R.id.tab_icon)).setImageResource(R.drawable.ic_bottombar_india);
            // The subscribe tab keeps its id but gets the India text, icon and spoken label,
            // overwriting the label set by setTabLabel.
            this.findViewById(R.id.bottom_navigation_button_subscribe)
                    .setContentDescription(
                            this.getContext().getString(R.string.india) + " " + this.getContext().getString(R.string.tab_label));
        }
        // Set button visibility
        boolean isStore = !AppUtils.isStoreRestricted() && PrefKey.IS_STORE_AVAILABLE.getBoolean();
        // Makes the same store-or-impact choice as setTabType, applied once at inflation.
        if (!isStore) {
            this.findViewById(R.id.bottom_navigation_button_impact).setVisibility(View.VISIBLE);
            this.findViewById(R.id.bottom_navigation_button_store).setVisibility(View.GONE);
        } else {
            this.findViewById(R.id.bottom_navigation_button_impact).setVisibility(View.GONE);
            this.findViewById(R.id.bottom_navigation_button_store).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Assumes the action button view is a TextView.
     */
    public void setActionButtonText(String text) {
        ((TextView) this.findViewById(R.id.bottom_navigation_cta)).setText(text);
    }

    public void setListener(TabListener listener) {
        this.listener = listener;
    }

}

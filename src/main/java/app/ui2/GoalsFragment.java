/*
 * Goals screen with seventeen goal tiles and a logo below a header. onCreate reports the screen to
 * analytics, onCreateView inflates the layout and wires every tile and the logo to one shared
 * click listener, and onActivityCreated builds the HeaderView and restores its saved state. The
 * header only exists after the view has been created, so onSaveInstanceState checks it for null.
 * Navigation from this screen goes through the LinkOpener singleton.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import analytics.AnalyticsManager;

import app.core4.AppUtils;
import app.features.HeaderView;
import app.link.LinkOpener;
import app.link.Navigation;
import app.link.NavigationHost;

import com.samsung.sree.R;
import com.samsung.sree.ui.MainActivity;
import com.samsung.sree.widget.TileView;

public class GoalsFragment extends ScreenEntryFragment implements NavigationHost {
    public HeaderView header;
    /**
     * Created together with the fragment, so it is ready before onCreateView hands it to the tiles
     * and the logo.
     */
    public final com.google.android.material.datepicker.AppClickListeners clickListener = new com.google.android.material.datepicker.AppClickListeners(this, 2);

    /**
     * Maps a goal number to its tile: 2 to 17 each pick their own view, while 1 and any value
     * outside that range fall back to goals_1. For example, findTile(v, 18) returns the goals_1
     * tile.
     */
    public static TileView findTile(View view, int i) {
        switch (i) {
            case 2:
                return (TileView) view.findViewById(R.id.goals_2);
            case 3:
                return (TileView) view.findViewById(R.id.goals_3);
            case 4:
                return (TileView) view.findViewById(R.id.goals_4);
            case 5:
                return (TileView) view.findViewById(R.id.goals_5);
            case 6:
                return (TileView) view.findViewById(R.id.goals_6);
            case 7:
                return (TileView) view.findViewById(R.id.goals_7);
            case 8:
                return (TileView) view.findViewById(R.id.goals_8);
            case 9:
                return (TileView) view.findViewById(R.id.goals_9);
            case 10:
                return (TileView) view.findViewById(R.id.goals_10);
            case 11:
                return (TileView) view.findViewById(R.id.goals_11);
            case 12:
                return (TileView) view.findViewById(R.id.goals_12);
            case 13:
                return (TileView) view.findViewById(R.id.goals_13);
            case 14:
                return (TileView) view.findViewById(R.id.goals_14);
            case 15:
                return (TileView) view.findViewById(R.id.goals_15);
            case 16:
                return (TileView) view.findViewById(R.id.goals_16);
            case 17:
                return (TileView) view.findViewById(R.id.goals_17);
            default:
                return (TileView) view.findViewById(R.id.goals_1);
        }
    }

    @Override // app.link.NavigationHost
    public final Navigation getNavigation() {
        return LinkOpener.INSTANCE;
    }

    @Override // app.ui2.ScreenEntryFragment, androidx.fragment.app.Fragment
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // requireView works here because onActivityCreated runs after onCreateView has returned
        // the view.
        HeaderView headerView = new HeaderView(requireView(), getString(R.string.screen_name_goals), false);
        this.header = headerView;
        // The saved header state comes from the bundle that onSaveInstanceState filled.
        headerView.restoreState(bundle);
        this.header.setHeaderImageResource(R.drawable.goals_header, false);
        View viewQ = this.header.setHeaderContent(R.layout.main_header, false);
        ((TextView) viewQ.findViewById(R.id.header_title)).setText(R.string.goals_header_title);
        ((TextView) viewQ.findViewById(R.id.header_message)).setText(R.string.goals_header_msg);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AnalyticsManager.setCurrentScreen(requireActivity(), "Goals");
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(R.layout.fragment_goals, viewGroup, false);
        LinearLayout linearLayout = (LinearLayout) viewInflate.findViewById(R.id.card_list_container);
        MainActivity mainActivity = (MainActivity) getActivity();
        // The host must be a MainActivity; when getActivity is null the loading observer is not
        // attached.
        if (mainActivity != null) {
            // Observing with the view lifecycle owner ends the subscription when this view is
            // destroyed, so a recreated view does not pile up observers.
            mainActivity.isLoading().observe(getViewLifecycleOwner(), new com.paypal.pyplcheckout.ui.utils.LiveDataObserver(2, viewInflate, linearLayout));
        }
        // Goal numbers run from 1 to 17 inclusive, matching the tiles findTile can return.
        for (int i = 1; i <= 17; i++) {
            TileView tileViewFindTile = findTile(viewInflate, i);
            tileViewFindTile.setOnClickListener(this.clickListener);
            // The overlay drawable is loaded from each tile's own context and drawn above its
            // content as foreground.
            tileViewFindTile.setForeground(tileViewFindTile.getContext().getDrawable(R.drawable.tile_goals_overlay));
        }
        viewInflate.findViewById(R.id.goals_logo).setOnClickListener(this.clickListener);
        for (int i2 = 1; i2 <= 17; i2++) {
            findTile(viewInflate, i2).setContentDescription(getString(AppUtils.goalNumberTitleRes(i2)));
        }
        viewInflate.findViewById(R.id.goals_logo).setContentDescription(getString(R.string.the_global_goals));
        return viewInflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        HeaderView headerView = this.header;
        // The header is still null if state is saved before onActivityCreated has run, and saving
        // is skipped then.
        if (headerView != null) {
            headerView.saveState(bundle);
        }
    }
}

/*
 * Handles taps on the wallpaper debug settings entries and picks one of four dialogs by the mode
 * fixed at construction. Every dialog inflates the same four-list layout. It fills the lists it
 * needs from the shared DebugWallpaperState (the loaded art list, the category data and the
 * callback holder) and hides the titles of the others. Mode 0 builds goal and type filters, mode 1
 * shows random previews, and mode 2 builds a sync form whose OK button passes the choices to
 * SyncOptionsClickListener. Any other mode lists upcoming scheduled wallpapers with expandable
 * details. onClick itself never changes the shared lists, because everything it shuffles is a
 * local list.
 */
package app.debug;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.sree.R;
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity;

import app.ads.CommonHelpers;
import app.art2.ArtModel;
import app.art.model.WallpaperCategoryModel;
import app.art.model.WallpaperPackItemModel;
import app.art.model.WallpaperPackModel;
import app.cards.ActionClickListener;
import app.cards.support.AlertDialogUtils;
import app.core4.AppUtils;
import app.support.DelegateHolder;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public final class DebugDialogClickListener implements View.OnClickListener{

    /**
     * Shared with the other debug listeners and read at click time, so data loaded after this
     * listener was built is still seen.
     */
    public final DebugWallpaperState state;
    public final SettingsDebugActivity activity;

    /**
     * Selects the dialog: 0, 1 and 2 have their own branches, and every other value falls to the
     * scheduled-wallpaper list.
     */
    public final int mode;

    public DebugDialogClickListener(
            DebugWallpaperState state,
            SettingsDebugActivity activity,
            int mode) {

        this.mode = mode;
        this.state = state;
        this.activity = activity;

    }

    @Override
    public final void onClick(View v) {

        switch (mode){
            case 0:{

                // The loop below iterates a copy of this list, so the goals and types offered
                // reflect its contents at the moment of the tap.
                final List<ArtModel> adapterData = state.data.adapterItems;

                final DelegateHolder delegateHolder = state.callback;

                final AlertDialog.Builder b = AlertDialogUtils.createBuilder(activity);
                final Context context = b.getContext();
                final LayoutInflater inflater = LayoutInflater.from(context);

                final View dialogView = inflater.
                        inflate(R.layout.dialog_settings_debug_lists,
                                null);
                final LinearLayout layout = dialogView.findViewById(R.id.list_1);
                final TextView title = dialogView.findViewById(R.id.list_1_title);
                title.setText("Goals to see:");

                final Set<Integer> goalNoSet = new HashSet<>();

                // Goal numbers go into a hash set only for lookup, because their order comes from
                // the ascending loop below. Types go into a LinkedHashSet, so duplicates collapse
                // while first-seen order is kept, with ALL pinned first.
                Set<String> typeSet = new LinkedHashSet<>();
                typeSet.add("ALL");

                for (ArtModel art : new ArrayList<ArtModel>(adapterData)) {

                    goalNoSet.add(art.goalNo);

                    typeSet.add(art.type.name());

                }

                // Only goal numbers from 1 to 17 that occur in the data become checkboxes, in
                // ascending order. For goals {3, 12, 40} the labels are ALL, 3, 12, and 40 is
                // never offered.
                final int MAX_GOALS = 17;

                List<String> goalArr = new LinkedList<String>();
                goalArr.add("ALL");
                for (int i = 1; i <= MAX_GOALS; i++) {

                    if (goalNoSet.contains(i))
                        goalArr.add(Integer.toString(i));
                }

                // The OK listener receives these checkbox lists, not the label arrays, so it reads
                // the choices from the views themselves.
                List<CheckBox> goalList = CommonHelpers.addCheckBoxes(goalArr.toArray(new String[0]),
                        layout);
                CommonHelpers.bindCheckBoxGroup(goalList);

                final LinearLayout layout2 = dialogView.findViewById(R.id.list_2);
                final TextView title2 = dialogView.findViewById(R.id.list_2_title);
                title2.setText("Types to see:");
                List<CheckBox> typeList = CommonHelpers.addCheckBoxes(typeSet.toArray(new String[0]),
                        layout2);
                CommonHelpers.bindCheckBoxGroup(typeList);

                // Only two lists are used here; the titles of lists 3 and 4 are hidden.
                dialogView.findViewById(R.id.list_3_title).setVisibility(View.GONE);
                dialogView.findViewById(R.id.list_4_title).setVisibility(View.GONE);

                b.setView(dialogView);
                b.setNegativeButton(R.string.cancel, null);
                // The fully qualified name is required because app.cards has its own
                // DebugDialogClickListener. It is built with mode 5, both checkbox lists and the
                // state's callback holder.
                b.setPositiveButton(R.string.ok,
                        new app.cards.DebugDialogClickListener(5, goalList, typeList, delegateHolder));
                b.show();
                break;

            }
            case 1:{

                final List<ArtModel> adapterData = state.data.adapterItems;
                // Shuffling a copy leaves the shared adapter order untouched. With no art, the tap
                // does nothing and shows neither a dialog nor a message.
                final List<ArtModel> adapterCopy = new ArrayList<>(adapterData);
                if (!adapterCopy.isEmpty()) {
                    final AlertDialog.Builder b = AlertDialogUtils.createBuilder(activity);
                    final Context context = b.getContext();
                    final LayoutInflater inflater = LayoutInflater.from(context);

                    final View dialogView = inflater.
                            inflate(R.layout.dialog_settings_debug_lists,
                                    null);
                    final ViewGroup layout = dialogView.findViewById(R.id.list_1);
                    final TextView title = dialogView.findViewById(R.id.list_1_title);
                    title.setText("Preview");
                    final int MAX_CARDS = 10;

                    dialogView.findViewById(R.id.list_2_title).setVisibility(View.GONE);
                    dialogView.findViewById(R.id.list_3_title).setVisibility(View.GONE);
                    dialogView.findViewById(R.id.list_4_title).setVisibility(View.GONE);

                    // At most MAX_CARDS previews are shown: with 4 arts all 4 appear, and with 25
                    // a random 10 appear.
                    final int count = Math.min(MAX_CARDS, adapterCopy.size());
                    Collections.shuffle(adapterCopy);
                    for (ArtModel art : adapterCopy.subList(0, count)) {
                        // A margin of 50 adds bottom spacing between the stacked previews.
                        View frame = DebugWallpaperState.createPreview(activity, art, 50);
                        layout.addView(frame);
                    }

                    b.setView(dialogView);
                    b.setNegativeButton(R.string.ok, null);

                    b.show();

                }
                break;
            }
            case 2:{

                final DebugViewModel mStateModel = state.data;
                final List<ArtModel> adapterData = mStateModel.adapterItems;
                final List<WallpaperCategoryModel> remoteData = mStateModel.postItems;
                final List<ArtModel> allowedArts = new ArrayList<>();

                // IDs are gathered in a plain list, so duplicates are harmless, and each contains
                // call below is a linear scan.
                final List<String> allowedIDs = new ArrayList<>();

                // Only wallpapers selected inside a selected pack are offered
                for (WallpaperCategoryModel cat : remoteData) {

                    List<WallpaperPackModel> packs = cat.getWallpapersPack();

                    for (WallpaperPackModel pack : packs) {

                        if (pack.isSelected()) {
                            List<WallpaperPackItemModel> items = pack.getWallpapers();

                            for (WallpaperPackItemModel item : items) {
                                if (item.isSelected()) {
                                    allowedIDs.add(item.getId());
                                }
                            }
                        }
                    }
                }

                // An art is kept only if its id was selected; the kept arts follow adapter order
                // until the shuffle below.
                for (ArtModel artToCheck : adapterData) {

                    if (allowedIDs.contains(artToCheck.id)) {
                        allowedArts.add(artToCheck);
                    }
                }

                // If no selected wallpaper is present in the adapter data, the tap does nothing.
                if (!allowedArts.isEmpty()) {

                    final AlertDialog.Builder b = AlertDialogUtils.createBuilder(activity);
                    final Context context = b.getContext();
                    final LayoutInflater inflater = LayoutInflater.from(context);

                    final View dialogView = inflater.
                            inflate(R.layout.dialog_settings_debug_lists,
                                    null);
                    final ViewGroup layout = dialogView.findViewById(R.id.list_1);
                    final List<CheckBox> checkBoxesList = new LinkedList<>();
                    final int MAX_CARDS = 10;

                    final int count = Math.min(MAX_CARDS, allowedArts.size());
                    // The shuffle reorders allowedArts in place. The OK listener receives the
                    // whole shuffled list, but checkboxes exist only for its first count entries.
                    // With 14 allowed arts, boxes 0 to 9 pair with arts 0 to 9, and arts 10 to 13
                    // have no box.
                    Collections.shuffle(allowedArts);
                    for (ArtModel art : allowedArts.subList(0, count)) {
                        // Each checkbox is labelled with the art id and added just above its
                        // preview. The preview's click listener is bound to that same checkbox.
                        final CheckBox cb = new CheckBox(new ContextThemeWrapper(activity,
                                R.style.debug_settings_cb_style));
                        cb.setText(art.id);
                        cb.setTextAppearance(R.style.card_title_text_appearance);

                        View frame = DebugWallpaperState.createPreview(activity, art, 50);

                        View.OnClickListener lsner = new ActionClickListener(cb,15);
                        frame.setOnClickListener(lsner);

                        layout.addView(cb);
                        checkBoxesList.add(cb);

                        layout.addView(frame);
                    }

                    // Lists 2, 3 and 4 each get a radio group of fixed option strings. Only the
                    // groups, not these arrays, are handed to the OK listener.
                    String[] freqList = new String[]{"0", "1", "2", "3", "5"};
                    final RadioGroup freqRadioGroup = CommonHelpers.addRadioGroup(dialogView.findViewById(R.id.list_2));
                    CommonHelpers.addRadioButtons(freqList, freqRadioGroup);

                    String[] delayList = new String[]{"1","5", "10","20", "30","60"};
                    final RadioGroup delayRadioGroup = CommonHelpers.addRadioGroup(dialogView.findViewById(R.id.list_3));
                    CommonHelpers.addRadioButtons(delayList, delayRadioGroup);

                    String[] durationList = new String[]{"5","10","20","30", "60","1440"};
                    final RadioGroup durationRadioGroup = CommonHelpers.addRadioGroup(dialogView.findViewById(R.id.list_4));
                    CommonHelpers.addRadioButtons(durationList, durationRadioGroup);

                    b.setView(dialogView);
                    b.setNegativeButton(R.string.cancel, null);
                    b.setPositiveButton(R.string.ok,
                            new SyncOptionsClickListener(
                                    state, activity,
                                    freqRadioGroup,
                                    delayRadioGroup,
                                    durationRadioGroup,
                                    checkBoxesList,
                                    allowedArts));
                    b.show();

                }
                break;
            }
            default:{

                final List<ArtModel> allItems = state.data.adapterItems;

                // The current time is taken once, so every item is compared with the same instant.
                final long currentTime = System.currentTimeMillis();
                // Mode 1 of TimeAfterPredicate treats the items as ArtModel and keeps those whose
                // start, converted to local time, lies strictly after now. The survivors are
                // ordered by raw showTimeStart, earliest first.
                List<ArtModel> items =
                        new ArrayList<ArtModel>(allItems).
                                stream().filter(new TimeAfterPredicate(currentTime, 1)).
                                sorted(new Comparator<ArtModel>() {

                                    @Override
                                    public int compare(ArtModel art1, ArtModel art2) {

                                        final long t1 = art1.showTimeStart;
                                        final long t2 = art2.showTimeStart;

                                        return Long.compare(t1, t2);
                                    }
                                }).
                                collect(Collectors.toList());

                // Unlike modes 1 and 2, an empty result is reported with a short toast rather than
                // ignored.
                if (items.isEmpty()) {

                    Toast.makeText(activity, "No event wallpapers scheduled", Toast.LENGTH_SHORT).show();
                } else {

                    final AlertDialog.Builder b = AlertDialogUtils.createBuilder(activity);

                    final LayoutInflater inflater = LayoutInflater.from(activity);

                    final View dialogView = inflater.
                            inflate(R.layout.dialog_settings_debug_lists,
                                    null);
                    final ViewGroup layout = dialogView.findViewById(R.id.list_1);
                    final TextView title = dialogView.findViewById(R.id.list_1_title);
                    title.setText("Tap wallpaper to learn details about it");

                    dialogView.findViewById(R.id.list_2_title).setVisibility(View.GONE);
                    dialogView.findViewById(R.id.list_3_title).setVisibility(View.GONE);
                    dialogView.findViewById(R.id.list_4_title).setVisibility(View.GONE);

                    for (ArtModel art : items) {

                        final TextView title2 = new TextView(activity);
                        title2.setText(art.id);
                        title2.setTextAppearance(R.style.card_title_text_appearance);
                        // A margin of 5 keeps each item's title, preview and details close
                        // together.
                        View frame = DebugWallpaperState.createPreview(activity, art, 5);
                        final LinearLayout details = new LinearLayout(activity);
                        details.setOrientation(LinearLayout.VERTICAL);
                        DateFormat format = DateFormat.getDateTimeInstance();

                        TextView detailsItem1 = new TextView(activity);
                        detailsItem1.setTextAppearance(R.style.card_title_text_appearance);
                        detailsItem1.setText("Frequency: " + art.frequency);
                        details.addView(detailsItem1);

                        TextView detailsItem2 = new TextView(activity);
                        // Start and end pass through the same toLocalTimeMillis conversion the
                        // filter used, and are then formatted in the default locale's date-time
                        // style.
                        long start = AppUtils.toLocalTimeMillis(art.showTimeStart);
                        Date startDate = new Date(start);
                        detailsItem2.setText("Start: " + format.format(startDate));
                        detailsItem2.setTextAppearance(R.style.card_title_text_appearance);
                        details.addView(detailsItem2);


                        TextView detailsItem3 = new TextView(activity);
                        long end = AppUtils.toLocalTimeMillis(art.showTimeEnd);
                        Date endDate = new Date(end);
                        detailsItem3.setText("End: " + format.format(endDate));
                        detailsItem3.setTextAppearance(R.style.card_title_text_appearance);
                        details.addView(detailsItem3);

                        // The divider is attached to the details panel, so it hides and shows with
                        // the panel.
                        inflater.inflate(R.layout.setting_divider, details, true);


                        // Details start hidden. The same toggle listener on the preview frame and
                        // on its action child lets a tap on either one show or hide them.
                        details.setVisibility(View.GONE);
                        
                        View.OnClickListener listener = new VisibilityToggleListener(details, 1);
                        frame.setOnClickListener(listener);

                        // The preview must contain a view with id action; otherwise findViewById
                        // returns null and the next call throws.
                        final View actionView = frame.findViewById(R.id.action);

                        actionView.setOnClickListener(listener);

                        // Title, preview and details are added in this order, so each panel
                        // appears directly under its own preview.
                        layout.addView(title2);
                        layout.addView(frame);
                        layout.addView(details);

                    }

                    b.setView(dialogView);
                    b.setNegativeButton(R.string.ok, null);

                    b.show();

                }
            }
        }
    }
}

/*
 * Opens a dialog with two checkbox lists, one for unlock types and one for reward types, with
 * every box checked to begin with. Its positive button is wired to SyncOptionsClickListener. Each
 * checkbox list is passed along with the type list it was built from, so the i-th box corresponds
 * to the i-th type string. The confirmed flag is forwarded and also sets the positive button's
 * colour: green when true, red otherwise.
 */
package app.debug;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.sree.R;
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity;

import app.cards.support.AlertDialogUtils;
import app.tasks.MediaSupport;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class UnlockTypeDialogListener implements View.OnClickListener {

    public final ArrayList<String> unlockTypes;
    public final ArrayList<String> rewardTypes;
    public final SettingsDebugActivity activity;
    /**
     * This is a boxed Boolean, but the if in onClick unboxes it, so it must not be null.
     */
    public final Boolean confirmed;
    /**
     * Text of the positive button; the negative button always uses the cancel string.
     */
    public final String positiveLabel;
    public final MediaSupport unlockHandler;

    public UnlockTypeDialogListener(
    MediaSupport unlockHandler,
    SettingsDebugActivity activity,
    ArrayList<String> unlockTypes,
    ArrayList<String> rewardTypes,
    Boolean confirmed,
    String positiveLabel) {

        this.unlockHandler = unlockHandler;
        this.activity = activity;
        this.unlockTypes = unlockTypes;
        this.rewardTypes = rewardTypes;
        this.confirmed = confirmed;
        this.positiveLabel = positiveLabel;
    }

    @Override
    public final void onClick(View v) {

        MediaSupport handler = unlockHandler;

        SettingsDebugActivity debugActivity = activity;

        AlertDialog.Builder builder = AlertDialogUtils.createBuilder(activity);

        Context context = builder.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View dialogView = inflater.
                inflate(R.layout.dialog_settings_debug_lists,
                        null);

        // Only lists 1 and 2 are used, so both the titles and the containers of lists 3 and 4 are
        // hidden.
        dialogView.findViewById(R.id.list_3_title).setVisibility(View.GONE);
        dialogView.findViewById(R.id.list_3).setVisibility(View.GONE);
        dialogView.findViewById(R.id.list_4_title).setVisibility(View.GONE);
        dialogView.findViewById(R.id.list_4).setVisibility(View.GONE);

        final TextView title = dialogView.findViewById(R.id.list_1_title);
        title.setText("Select unlock type");
        final ViewGroup layout = (LinearLayout) dialogView.findViewById(R.id.list_1);

        List<CheckBox> cbList = new LinkedList<>();

        // Boxes are added in unlockTypes order and all start checked, so the user deselects types
        // rather than selecting them.
        for (String type : unlockTypes) {

            CheckBox builtinUnlockCb = new CheckBox(new ContextThemeWrapper(activity,
                    R.style.debug_settings_cb_style));

            builtinUnlockCb.setText(type);

            builtinUnlockCb.setChecked(true);

            builtinUnlockCb.setTextAppearance(R.style.card_title_text_appearance);

            layout.addView(builtinUnlockCb);

            cbList.add(builtinUnlockCb);
        }

        final TextView title2 = dialogView.findViewById(R.id.list_2_title);
        title2.setText("Select reward type");
        final ViewGroup layout2 = (LinearLayout) dialogView.findViewById(R.id.list_2);

        List<CheckBox> cbList2 = new LinkedList<>();

        for (String type : rewardTypes) {

            CheckBox builtinUnlockCb = new CheckBox(new ContextThemeWrapper(activity,
                    R.style.debug_settings_cb_style));

            builtinUnlockCb.setText(type);

            builtinUnlockCb.setChecked(true);

            builtinUnlockCb.setTextAppearance(R.style.card_title_text_appearance);

            layout2.addView(builtinUnlockCb);

            cbList2.add(builtinUnlockCb);
        }
        builder.setView(dialogView);
        builder.setNegativeButton(R.string.cancel, null);

        // Both checkbox lists are paired with the type lists in the order they were built from,
        // and the handler, the confirmed flag and the activity are passed along with them.
        SyncOptionsClickListener r = new SyncOptionsClickListener(
                handler,
                cbList,
                unlockTypes,
                cbList2,
                rewardTypes,
                confirmed,
                debugActivity);
        builder.setPositiveButton(positiveLabel, r);

        // The dialog is created and shown before its positive button is coloured, because the
        // button view is only available after that.
        final AlertDialog dialog = builder.create();
        dialog.show();

        if(confirmed){

            Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positive.setBackgroundColor(Color.GREEN);

        } else {

            Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positive.setBackgroundColor(Color.RED);
        }
    }
}

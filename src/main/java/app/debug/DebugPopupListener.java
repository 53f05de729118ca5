/*
 * Click handler for three debug actions chosen by the index given at construction. Actions 0 and 1
 * each build a sample popup record, serialize it with Gson, store the JSON string in the
 * FCM_POPUP_DATA preference and confirm with a Toast. Any other index reads the
 * DEBUG_FCM_TOPICS_HISTORY list and shows it in a dialog.
 */
package app.debug;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.samsung.sree.R;
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity;
import com.samsung.sree.ui.FcmPopup;
import com.samsung.sree.ui.MainActivity;

import app.cards.support.AlertDialogUtils;
import app.core4.UriUtils;
import app.di.PrefKey;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class DebugPopupListener implements View.OnClickListener {
    public final SettingsDebugActivity activity;
    public final DebugActions actions;
    public final int action;

    public DebugPopupListener(DebugActions obj, SettingsDebugActivity a, int button) {
        action = button;
        actions = obj;
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        SettingsDebugActivity act = activity;
        int id = action;
        switch (id) {
            case 0:

                String str;
                Uri baseUri = UriUtils.BASE_URI;
                // A LinkedHashMap keeps insertion order, so query parameters are appended in the
                // order they were put. With this one entry, the result is BASE_URI plus the path
                // donate and ?donation_type=ads_earnings_donation.
                Map<String, String> map = new LinkedHashMap<>();
                map.put("donation_type", "ads_earnings_donation");
                Uri.Builder builder = UriUtils.BASE_URI.buildUpon().appendPath("donate");
                for (Map.Entry<String, String> entry : map.entrySet()) builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                str = builder.build().toString();

                // This is a positional nine-argument constructor. The two texts, the button label,
                // the donate URI and an image URL fill some slots, and the rest are null.
                FcmPopup.FcmPopupData popupData = new FcmPopup.FcmPopupData("Donate your ad earnings before the end of the month", "It's almost the end of the month. It's your last chance to donate your ad earnings. We now automatically donate ad earnings from prior months.", "Donate", str, null, null, null, "https://picsum.photos/720/410", null);
                PrefKey.FCM_POPUP_DATA.setString(new Gson().toJson(popupData));
                Toast.makeText(act, "Done", Toast.LENGTH_SHORT).show();
                break;
            case 1:

                // Unlike case 0, this record passes a second label and URI pair, built from the
                // history path, and Boolean.FALSE in the last slot instead of null.
                FcmPopup.FcmPopupData popupData2 = new FcmPopup.FcmPopupData("You're previous month's ad earnings were donated", "If you have ad earnings from a prior month that were not donated, we automatically donate them to support a Global Goal in the following month. You can see this activity in your donation history. Thanks for your support in helping us all reach our goals.", "OK", MainActivity.MAIN_URI.toString(), "Donation History", UriUtils.buildUri("history").toString(), null, null, Boolean.FALSE);
                PrefKey.FCM_POPUP_DATA.setString(new Gson().toJson(popupData2));
                Toast.makeText(act, "Done", Toast.LENGTH_SHORT).show();
                break;
            default:

                StringBuilder values = new StringBuilder();

                // Each topic is followed by a blank line, so topics a and b show as a, empty line,
                // b, empty line. An empty history gives an empty message.
                List topics = PrefKey.DEBUG_FCM_TOPICS_HISTORY.getList(Function.identity());
                for (String topic : (List<String>) topics) {
                    values.append(topic).append("\n\n");
                }
                AlertDialog.Builder builder2 = AlertDialogUtils.createBuilder(act);
                builder2.setTitle("FCM topic history");
                builder2.setMessage(values.toString());
                builder2.setNegativeButton(R.string.ok, null);
                builder2.show();
        }
    }
}

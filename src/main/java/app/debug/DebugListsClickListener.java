/*
 * Click handler for two debug-screen actions that share one dialog layout with four lists, each
 * action hiding the titles it does not use. Mode 0 builds a form of labeled text fields prefilled
 * with a sample notification, plus two radio groups. It hands all of these to a
 * DebugFilterDialogListener that runs when OK is tapped. Any other mode copies the view model's
 * scheduled notifications, filters them with a TimeAfterPredicate built from the current time and
 * sorts them. It then shows each one as a tappable header that opens a hidden details panel.
 */
package app.debug;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.sree.R;
import com.samsung.sree.db.Notification2;
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity;

import app.bridge.AppBridge;
import app.support.DelegateHolder;
import app.cards.support.AlertDialogUtils;
import app.core4.AppUtils;
import app.core4.BitmapLoader;
import app.util.LogUtils;
import app.ads.CommonHelpers;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

public final class DebugListsClickListener implements View.OnClickListener {
    public final DelegateHolder owner;
    public final SettingsDebugActivity activity;
    public final int mode;

    public DebugListsClickListener(DelegateHolder a, SettingsDebugActivity settingsDebug, int i) {
        mode = i;
        owner = a;
        activity = settingsDebug;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 opens the sample form, and every other value opens the scheduled list.
        switch (mode) {
            case 0: {
                SettingsDebugActivity settingsDebugActivity = activity;
                AlertDialog.Builder builder = AlertDialogUtils.createBuilder(settingsDebugActivity);
                
                // Inflating from the builder's context gives these views the dialog's theme rather
                // than the activity's.
                LayoutInflater layoutInflater = LayoutInflater.from(builder.getContext());
                View view = layoutInflater.inflate(R.layout.dialog_settings_debug_lists, null);
                
                // Titles 1 and 2 are hidden. List 1 takes the text fields, list 3 gets a new
                // title, and list 4 keeps its title as inflated.
                view.findViewById(R.id.list_1_title).setVisibility(View.GONE);
                view.findViewById(R.id.list_2_title).setVisibility(View.GONE);
                
                LinearLayout list_1 = (LinearLayout) view.findViewById(R.id.list_1);
                // Fields are kept in insertion order, from Title first to actionUrl last. The list
                // goes to the OK listener as is, so adding or reordering a field shifts every
                // later position.
                LinkedList editTexts = new LinkedList<>();
                editTexts.add(LogUtils.addLabeledField(list_1, "Title:", "Good news"));
                editTexts.add(LogUtils.addLabeledField(list_1, "Headline:", "Charity App"));
                editTexts.add(LogUtils.addLabeledField(list_1, "Message:", "Charity App has a message"));
                editTexts.add(LogUtils.addLabeledField(list_1, "Color(hex):", "#FF0000"));
                editTexts.add(LogUtils.addLabeledField(list_1, "icon(url or res):", "res://ic_gg_wheel"));
                editTexts.add(LogUtils.addLabeledField(list_1, "img(url or res):",
                        "https://dev.charity.example/media/notifications/731-302x202.jpg?h=886670fa34bed6a66498e102576322cc"));
                editTexts.add(LogUtils.addLabeledField(list_1, "actionUrl:", "https://app.charity.example/main?tab=donate"));

                
                String[] strArr = new String[]{"0", "5", "60"};
                TextView textView = (TextView) view.findViewById(R.id.list_3_title);
                textView.setText("Start in (seconds)");
                RadioGroup radioGroup = CommonHelpers.addRadioGroup(view.findViewById(R.id.list_3));
                CommonHelpers.addRadioButtons(strArr, radioGroup);
                String[] strArr2 = new String[]{"5", "10", "20", "30", "60", "1440"};
                RadioGroup radioGroup2 = CommonHelpers.addRadioGroup(view.findViewById(R.id.list_4));
                CommonHelpers.addRadioButtons(strArr2, radioGroup2);

                builder.setView(view);
                // Cancel has no listener, so it only closes the dialog, and anything typed is
                // dropped.
                builder.setNegativeButton(R.string.cancel, null);
                // The listener receives the live radio groups and field views rather than copies
                // of their values.
                builder.setPositiveButton(R.string.ok, new DebugFilterDialogListener(1, radioGroup, radioGroup2, editTexts, settingsDebugActivity));
                builder.show();
                break;
            }
            default: {

                // Reads the list that ViewModelListObserver stores for any mode other than 0.
                List scheduledNotifications = ((DebugViewModel) owner.delegate).scheduledNotifications;
                long currentTimeMillis = System.currentTimeMillis();
                // The current time is read once, so every entry is tested against the same
                // instant. The matches are then sorted with ComparatorDispatcher(23) into a new
                // list.
                List list = (List) new ArrayList(scheduledNotifications).stream().filter(new TimeAfterPredicate(currentTimeMillis, 0)).sorted(new androidx.compose.foundation.lazy.layout.ComparatorDispatcher(23)).collect(Collectors.toList());
                SettingsDebugActivity settingsDebugActivity = activity;
                // If nothing is left after filtering, a Toast replaces the dialog and no layout is
                // inflated.
                if (list.isEmpty()) {
                    Toast.makeText(settingsDebugActivity, "No event notifications scheduled", Toast.LENGTH_SHORT).show();
                    return;
                }
                AlertDialog.Builder builder2 = AlertDialogUtils.createBuilder(settingsDebugActivity);
                
                LayoutInflater layoutInflater2 = LayoutInflater.from(settingsDebugActivity);
                View view2 = layoutInflater2.inflate(R.layout.dialog_settings_debug_lists, null);
                
                LinearLayout list_1_2 = (LinearLayout) view2.findViewById(R.id.list_1);
                ((TextView) view2.findViewById(R.id.list_1_title)).setText("Tap notification to learn details about it:");
                
                // Only list 1 is filled here, so titles 2 to 4 are hidden.
                view2.findViewById(R.id.list_2_title).setVisibility(View.GONE);
                view2.findViewById(R.id.list_3_title).setVisibility(View.GONE);
                view2.findViewById(R.id.list_4_title).setVisibility(View.GONE);
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Notification2 fsm = (Notification2) it.next();
                    TextView tv = new TextView(settingsDebugActivity);
                    // The Id and Title rows stay visible, and tapping either one toggles the
                    // details panel built below.
                    tv.setText("Id: " + fsm.getNotificationId());
                    tv.setTextAppearance(R.style.card_title_text_appearance);
                    TextView tv2 = new TextView(settingsDebugActivity);
                    tv2.setText("Title: " + fsm.getTitle());
                    tv2.setTextAppearance(R.style.card_title_text_appearance);
                    LinearLayout inner = new LinearLayout(settingsDebugActivity);
                    inner.setOrientation(LinearLayout.VERTICAL);

                    // getDateTimeInstance formats in the default locale and time zone. Both times
                    // are converted with toLocalTimeMillis first.
                    DateFormat shortSDF = DateFormat.getDateTimeInstance();
                    inner.addView(AppBridge.createStatsTextView(settingsDebugActivity, "Start: " + shortSDF.format(new Date(AppUtils.toLocalTimeMillis(fsm.getShowTimeStart())))));
                    inner.addView(AppBridge.createStatsTextView(settingsDebugActivity, "End: " + shortSDF.format(new Date(AppUtils.toLocalTimeMillis(fsm.getShowTimeEnd())))));
                    inner.addView(AppBridge.createStatsTextView(settingsDebugActivity, "Headline: " + fsm.getHeadline()));
                    inner.addView(AppBridge.createStatsTextView(settingsDebugActivity, "Msg: " + fsm.getMsg()));
                    inner.addView(AppBridge.createStatsTextView(settingsDebugActivity, "Action: " + fsm.getActionUrl()));

                    LinearLayout colorLayout = new LinearLayout(settingsDebugActivity);
                    colorLayout.setOrientation(LinearLayout.HORIZONTAL);
                    colorLayout.addView(AppBridge.createStatsTextView(settingsDebugActivity, "Color: "));
                    // The color Integer is unboxed for both toHexString and eraseColor. For
                    // example, 0xFFFF0000 prints as #FFFF0000 and fills a 20x20 ARGB swatch drawn
                    // at the start of the text.
                    Integer color = fsm.getColor();
                    TextView colorTo = AppBridge.createStatsTextView(settingsDebugActivity, "#" + Integer.toHexString(color).toUpperCase());
                    int size = 20;
                    Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                    b.eraseColor(color);
                    colorTo.setCompoundDrawablesRelativeWithIntrinsicBounds(new BitmapDrawable(settingsDebugActivity.getResources(), b), null, null, null);
                    colorLayout.addView(colorTo);
                    inner.addView(colorLayout);

                    inner.addView(AppBridge.createStatsTextView(settingsDebugActivity, "Icon:"));
                    ImageView icon = new ImageView(settingsDebugActivity);
                    // TextUtils.isEmpty treats null and "" alike. Either one makes the icon URL go
                    // to loadResourceBitmap with the app's active context instead of loading the
                    // path through BitmapLoader.
                    String iconPath = fsm.getIconPath();
                    icon.setImageBitmap(!TextUtils.isEmpty(iconPath) ? BitmapLoader.loadBitmap(iconPath) : AppUtils.loadResourceBitmap(AppUtils.activeContext, fsm.getIconUrl(), null, null));
                    inner.addView(icon);

                    inner.addView(AppBridge.createStatsTextView(settingsDebugActivity, "Image:"));
                    ImageView heroImage = new ImageView(settingsDebugActivity);
                    heroImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    heroImage.setAdjustViewBounds(true);
                    String imagePath = fsm.getImagePath();
                    // Uses the same empty-path fallback as the icon. adjustViewBounds lets the
                    // view resize to match the bitmap's aspect ratio.
                    heroImage.setImageBitmap(!TextUtils.isEmpty(imagePath) ? BitmapLoader.loadBitmap(imagePath) : AppUtils.loadResourceBitmap(AppUtils.activeContext, fsm.getImageUrl(), null, null));
                    inner.addView(heroImage);

                    // Details start hidden. One VisibilityToggleListener is shared by both header
                    // rows, so either tap acts on the same panel.
                    inner.setVisibility(View.GONE);
                    VisibilityToggleListener visibilityTouch = new VisibilityToggleListener(inner, 0);
                    tv.setOnClickListener(visibilityTouch);
                    tv2.setOnClickListener(visibilityTouch);

                    list_1_2.addView(tv);
                    list_1_2.addView(tv2);
                    list_1_2.addView(inner);

                    // Because attachToRoot is true, a divider is appended after every entry,
                    // including the last one.
                    layoutInflater2.inflate(R.layout.setting_divider, list_1_2, true);
                }
                builder2.setView(view2);
                // The only button reads OK but is set as the negative button with no listener, so
                // it just closes the dialog.
                builder2.setNegativeButton(R.string.ok, null);
                builder2.show();
            }
        }
    }
}

/*
 * Binds the watch-face detail layout: a ScrollView root holding a header image, name, reward and
 * description texts, and five buttons, all found once at construction. Callers reach the image,
 * texts and buttons through the public fields, and getRoot returns the view to show.
 */
package l6;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.samsung.sree.R;

/** View binding of res/layout/watch_face_detail.xml, as the build's view-binding step would write it: its root and the views that its screen uses. */
public final class WatchFaceDetailBinding implements ViewBinding {
    private final ScrollView rootView;
    public final ImageView headerImage;
    public final TextView nameText;
    public final TextView rewardText;
    public final TextView ownedDescription;
    public final TextView longDescription;
    public final Button playButton;
    public final Button openOnPhoneButton;
    public final Button manageFacesButton;
    public final Button settingsButton;
    public final Button mainMenuButton;

    private WatchFaceDetailBinding(ScrollView rootView) {
        this.rootView = rootView;
        this.headerImage = rootView.findViewById(R.id.header_image);
        this.nameText = rootView.findViewById(R.id.name_text);
        this.rewardText = rootView.findViewById(R.id.reward_text);
        this.ownedDescription = rootView.findViewById(R.id.owned_description);
        this.longDescription = rootView.findViewById(R.id.long_description);
        // Some field names differ from their ids: playButton reads R.id.play, openOnPhoneButton
        // reads R.id.btn_open_on_phone, and the last three drop the Button suffix. Renaming an id
        // in the layout must be matched here.
        this.playButton = rootView.findViewById(R.id.play);
        this.openOnPhoneButton = rootView.findViewById(R.id.btn_open_on_phone);
        this.manageFacesButton = rootView.findViewById(R.id.manage_faces);
        this.settingsButton = rootView.findViewById(R.id.settings);
        this.mainMenuButton = rootView.findViewById(R.id.main_menu);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static WatchFaceDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WatchFaceDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call returns the ScrollView itself. With attachToParent true,
        // parent must be non-null or addView throws.
        ScrollView root = (ScrollView) inflater.inflate(R.layout.watch_face_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new WatchFaceDetailBinding(root);
    }
}

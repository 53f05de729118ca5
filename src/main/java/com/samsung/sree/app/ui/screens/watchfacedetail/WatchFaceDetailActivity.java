/*
 * Shows the details of one owned watch face, identified by the watchFaceId extra. Launcher.start
 * opens the screen from the application context. onCreate inflates the binding, stores the id and
 * observes the repository's record for that id. Each record it receives goes through
 * onWatchFaceLoaded into bindFace, which fills the header image, name, reward line, descriptions
 * and play button. The binding and watchFaceId fields are set in onCreate and read by every later
 * method, and each button wired here routes to onClick, which branches on the view id.
 */
package com.samsung.sree.app.ui.screens.watchfacedetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.samsung.sree.R;
import com.samsung.sree.app.db.entities.OwnedWatchFace;
import com.samsung.sree.app.ui.screens.goals.GoalsActivity;
import com.samsung.sree.app.ui.screens.managefaces.ManageFacesActivity;
import com.samsung.sree.app.ui.screens.settings.SettingsActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import a6.Goal;

import util.ActionUrlOpener;
import util.AppConfig;
import util.NetworkState;

import l6.WatchFaceDetailBinding;

import m6.Player;

import q5.AppContextHolder;

import r5.AppServices;
import com.samsung.sree.app.db.AppRepository;

import java.util.Arrays;

public final class WatchFaceDetailActivity extends AppCompatActivity implements View.OnClickListener {

    public static final Launcher Companion = new Launcher(null);
    /**
     * View binding created in onCreate; any read before then throws an uninitialized-property
     * exception through the checks repeated below.
     */
    private WatchFaceDetailBinding binding;
    /**
     * Id taken from the launching intent's watchFaceId extra; it is used to query the repository,
     * to play the face's sound and to build the phone URL.
     */
    private String watchFaceId;

    public static final class Launcher {
        
        private Launcher() {
        }

        /**
         * Public constructor that takes an unused marker argument and only delegates to the
         * private one.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Starts the screen from the application context rather than from an Activity, which is
         * why FLAG_ACTIVITY_NEW_TASK is set, since Android requires a new task for such launches.
         * The id goes in under the same watchFaceId key that onCreate reads.
         */
        public final void start(String str) {
            Intrinsics.checkNotNullParameter(str, "watchFaceId");
            AppContextHolder.INSTANCE.getContext().startActivity(new Intent(AppContextHolder.INSTANCE.getContext(), WatchFaceDetailActivity.class).putExtra("watchFaceId", str).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    // Online: header image from its URL; offline: the locally stored default image.
    private static final void onWatchFaceLoaded(WatchFaceDetailActivity watchFaceDetailActivity, OwnedWatchFace ownedWatchFace) {
        // Called by the observer registered in onCreate for each record it delivers; connectivity
        // is checked on every call, so a later record can take the other image source.
        Intrinsics.checkNotNullParameter(watchFaceDetailActivity, "this$0");
        if (NetworkState.INSTANCE.isConnected()) {
            Intrinsics.checkNotNullExpressionValue(ownedWatchFace, "it");
            watchFaceDetailActivity.bindFace(ownedWatchFace, false);
            return;
        }
        Intrinsics.checkNotNullExpressionValue(ownedWatchFace, "it");
        watchFaceDetailActivity.bindFace(ownedWatchFace, true);
    }

    /**
     * z set to true selects the offline image path. The face's fields are then copied into the
     * views one group at a time, and groups whose data is missing are either hidden or left with
     * whatever text the layout already shows.
     */
    private final void bindFace(OwnedWatchFace ownedWatchFace, boolean z) {
        RequestBuilder<Drawable> requestBuilder;
        WatchFaceDetailBinding watchFaceDetailBinding;
        if (z) {
            // Offline path: the locally stored path is parsed as a Uri and loaded directly, with
            // no fallback request.
            RequestBuilder<Drawable> load = Glide.with(this).load(Uri.parse(ownedWatchFace.getUriPathDefault()));            
            WatchFaceDetailBinding watchFaceDetailBinding2 = this.binding;
            if (watchFaceDetailBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                watchFaceDetailBinding = null;
            } else {
                watchFaceDetailBinding = watchFaceDetailBinding2;
            }
            load.into(watchFaceDetailBinding.headerImage);
        } else {
            try {
                // Online path: the header URL is the main request and the default asset Uri is
                // attached as Glide's error request, so a failed download shows the default image
                // instead.
                RequestBuilder<Drawable> load2 = Glide.with(this).load(ownedWatchFace.getHeaderImageUrl());                
                WatchFaceDetailBinding watchFaceDetailBinding3 = this.binding;
                if (watchFaceDetailBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    watchFaceDetailBinding3 = null;
                }
                load2.error(Glide.with(this).load(Uri.parse(ownedWatchFace.getAssetUrlDefault()))).into(watchFaceDetailBinding3.headerImage);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("WSGG::WFDetail", "Error in loading header image, url = " + ownedWatchFace.getHeaderImageUrl() + ", " + e.getLocalizedMessage());
                requestBuilder = Glide.with(this).load(Uri.parse(ownedWatchFace.getAssetUrlDefault()));                
                WatchFaceDetailBinding watchFaceDetailBinding4 = this.binding;
                if (watchFaceDetailBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    watchFaceDetailBinding4 = null;
                }
                requestBuilder.into(watchFaceDetailBinding4.headerImage);
            }
        }

        String name = ownedWatchFace.getName();
        // An empty or null name leaves the text view unchanged.
        if (!TextUtils.isEmpty(name)) {
            WatchFaceDetailBinding watchFaceDetailBinding5 = this.binding;
            if (watchFaceDetailBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                watchFaceDetailBinding5 = null;
            }
            watchFaceDetailBinding5.nameText.setText(name);
        }
        Integer rewardNumber = ownedWatchFace.getRewardNumber();
        Integer maxTotalSupply = ownedWatchFace.getMaxTotalSupply();
        // The reward line needs both numbers and a supply above zero; for example reward 7 with a
        // max of 0 hides it.
        if (rewardNumber == null || maxTotalSupply == null || maxTotalSupply.intValue() <= 0) {
            WatchFaceDetailBinding watchFaceDetailBinding6 = this.binding;
            if (watchFaceDetailBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                watchFaceDetailBinding6 = null;
            }
            watchFaceDetailBinding6.rewardText.setVisibility(View.GONE);
        } else {
            WatchFaceDetailBinding watchFaceDetailBinding7 = this.binding;
            if (watchFaceDetailBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                watchFaceDetailBinding7 = null;
            }
            watchFaceDetailBinding7.rewardText.setVisibility(View.VISIBLE);
            TextView textView = watchFaceDetailBinding7.rewardText;
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String string = getString(R.string.watch_face_detail_reward_info);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.watch_face_detail_reward_info)");
            // Reward goes first and supply second, so reward 7 and supply 500 fill the resource's
            // first and second placeholders in that order.
            String format = String.format(string, Arrays.copyOf(new Object[]{rewardNumber, maxTotalSupply}, 2));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format);
        }
        String descriptionOwned = ownedWatchFace.getDescriptionOwned();
        // A null owned description leaves the view's existing text; unlike the long description,
        // this view is never hidden.
        if (descriptionOwned != null) {
            WatchFaceDetailBinding watchFaceDetailBinding8 = this.binding;
            if (watchFaceDetailBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                watchFaceDetailBinding8 = null;
            }
            watchFaceDetailBinding8.ownedDescription.setText(descriptionOwned);
        }
        String descriptionLong2 = ownedWatchFace.getDescriptionLong2();
        // The long description is shown only when present and hidden otherwise, so a later record
        // without one removes it from view.
        if (descriptionLong2 != null) {
            WatchFaceDetailBinding watchFaceDetailBinding9 = this.binding;
            if (watchFaceDetailBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                watchFaceDetailBinding9 = null;
            }
            watchFaceDetailBinding9.longDescription.setVisibility(View.VISIBLE);
            WatchFaceDetailBinding watchFaceDetailBinding10 = this.binding;
            if (watchFaceDetailBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                watchFaceDetailBinding10 = null;
            }
            watchFaceDetailBinding10.longDescription.setText(descriptionLong2);
        } else {
            WatchFaceDetailBinding watchFaceDetailBinding11 = this.binding;
            if (watchFaceDetailBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                watchFaceDetailBinding11 = null;
            }
            watchFaceDetailBinding11.longDescription.setVisibility(View.GONE);
        }

        CharSequence uriPathSound = ownedWatchFace.getUriPathSound();
        // z2 stays true for a null or empty sound path, which hides the play button; only a
        // non-empty path makes the button visible and clickable.
        boolean z2 = true;
        if (uriPathSound != null && uriPathSound.length() != 0) {
            z2 = false;
        }
        if (!z2) {
            WatchFaceDetailBinding watchFaceDetailBinding12 = this.binding;
            if (watchFaceDetailBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                watchFaceDetailBinding12 = null;
            }
            watchFaceDetailBinding12.playButton.setVisibility(View.VISIBLE);
            WatchFaceDetailBinding watchFaceDetailBinding13 = this.binding;
            if (watchFaceDetailBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                watchFaceDetailBinding13 = null;
            }
            watchFaceDetailBinding13.playButton.setOnClickListener(this);
        } else {
            WatchFaceDetailBinding watchFaceDetailBinding14 = this.binding;
            if (watchFaceDetailBinding14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                watchFaceDetailBinding14 = null;
            }
            watchFaceDetailBinding14.playButton.setVisibility(View.GONE);
        }
    }

    @Override
    // android.view.View.OnClickListener
    public void onClick(View view) {
        // A null view does nothing; otherwise the view id selects one action, and unmatched ids
        // fall through with no effect.
        if (view != null) {
            if (view.getId() == R.id.play) {
                Player player = Player.INSTANCE;
                Context context = AppContextHolder.INSTANCE.getContext();
                String str = null;
                String str2 = this.watchFaceId;
                if (str2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("watchFaceId");
                } else {
                    str = str2;
                }
                // Plays the face's sound by its id using the application context, with null passed
                // as the third argument.
                player.play(context, str, null);
            } else if (view.getId() == R.id.manage_faces) {
                // Each navigation button builds its intent from the target screen's own factory;
                // the main menu opens the goals screen with Goal.GOAL_NONE and false.
                startActivity(ManageFacesActivity.launcher.createIntent(this));
            } else if (view.getId() == R.id.main_menu) {
                startActivity(GoalsActivity.FACTORY.createIntent(this, Goal.GOAL_NONE, false));
            } else if (view.getId() == R.id.settings) {
                startActivity(SettingsActivity.launcher.createIntent(this));
            } else if (view.getId() == R.id.btn_open_on_phone) {
                ActionUrlOpener.Companion actionUrlOpener = ActionUrlOpener.Companion;
                AppConfig.Companion appConfig = AppConfig.Companion;
                String str3 = this.watchFaceId;
                if (str3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("watchFaceId");
                    str3 = null;
                }
                // Opens the URL that AppConfig builds from this face's id.
                actionUrlOpener.open(this, appConfig.watchFaceUrl(str3));
            }
        }
    }

    @Override
    // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing or empty id calls finish(), which only schedules closing, so the rest of
        // onCreate still runs afterwards.
        if (TextUtils.isEmpty(getIntent().getStringExtra("watchFaceId"))) {
            finish();
        }
        WatchFaceDetailBinding inflate = WatchFaceDetailBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        WatchFaceDetailBinding watchFaceDetailBinding = null;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        // The content view is set from the freshly inflated binding before any button is wired.
        setContentView(inflate.getRoot());
        String stringExtra = getIntent().getStringExtra("watchFaceId");
        // The extra must be present at this point; checkNotNull throws if it is null.
        Intrinsics.checkNotNull(stringExtra);
        this.watchFaceId = stringExtra;
        if (stringExtra == null) {
            Intrinsics.throwUninitializedPropertyAccessException("watchFaceId");
            stringExtra = null;
        }
        if (!TextUtils.isEmpty(stringExtra)) {
            AppRepository postDao = AppRepository.Companion.getInstance();
            String str2 = this.watchFaceId;
            if (str2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("watchFaceId");
                str2 = null;
            }
            WatchFaceDetailActivity activity = this;
            // The observer is tied to this activity's lifecycle and passes each record to
            // onWatchFaceLoaded.
            postDao.getWatchFace(str2).observe(this, face -> onWatchFaceLoaded(activity, face));
        }
        WatchFaceDetailBinding watchFaceDetailBinding2 = this.binding;
        if (watchFaceDetailBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            watchFaceDetailBinding2 = null;
        }
        // The four buttons here share this activity as listener; the play button gets it later in
        // bindFace, and only when a sound exists.
        watchFaceDetailBinding2.manageFacesButton.setOnClickListener(this);
        WatchFaceDetailBinding watchFaceDetailBinding3 = this.binding;
        if (watchFaceDetailBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            watchFaceDetailBinding3 = null;
        }
        watchFaceDetailBinding3.settingsButton.setOnClickListener(this);
        WatchFaceDetailBinding watchFaceDetailBinding4 = this.binding;
        if (watchFaceDetailBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            watchFaceDetailBinding4 = null;
        }
        watchFaceDetailBinding4.openOnPhoneButton.setOnClickListener(this);
        WatchFaceDetailBinding watchFaceDetailBinding5 = this.binding;
        if (watchFaceDetailBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            watchFaceDetailBinding = watchFaceDetailBinding5;
        }
        watchFaceDetailBinding.mainMenuButton.setOnClickListener(this);
    }
}

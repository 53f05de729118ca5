/*
 * A single LiveData Observer whose kind picks both how target and value are cast and what each
 * change does. The target given to the constructor must have the type its case expects, or
 * onChanged throws ClassCastException. Kinds 0, 2 to 9, 11, 12, 14 and 15 have their own cases.
 * Every other kind, including 1, 10 and 13, reaches the default case, which passes earnings to an
 * EarningsCounter.
 */
package app.ui2;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import account.SamsungUser;
import ads.model.AdConfig;
import app.art2.ArtModel;
import app.art2.ArtKind;
import app.core4.AllTrueLiveData;
import app.feed.BaseFeedViewModel;
import app.feed.DonationFeedViewModel;
import app.feed.GoalDetailsViewModel;
import app.feed.SubscriptionsViewModel;
import app.feed.WhatsNewPostsViewModel;
import app.payment5.DevelopedByViewModel;
import com.google.android.gms.internal.ads.SettingsRowViews;
import com.samsung.sree.db.UserEarnings;
import com.samsung.sree.lockscreen.presentation.ChargescreenActivity;
import com.samsung.sree.lockscreen.presentation.LockscreenService;
import com.samsung.sree.server.ContentUpdate;
import com.samsung.sree.settings.AboutActivity;
import com.samsung.sree.ui.ChargeScreenOptInActivity;
import com.samsung.sree.widget.AvatarProvider;
import com.samsung.sree.widget.EarningsCounter;

import java.util.List;

public final class DispatchingObserver implements Observer {
    public final int kind;
    public final Object target;

    public DispatchingObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        var target = this.target;
        switch (kind) {
            case 0:
                // Unboxing throws on a null value. Only true finishes the activity.
                Boolean finish = (Boolean) value;
                var act = (ChargeScreenOptInActivity)target;
                if (finish) {
                    act.finish();
                }
                break;
            case 2:
                // The value is unused. Each change reloads the post source from the view model's
                // own posts.
                var tag = (String) value;
                var vm = (WhatsNewPostsViewModel)target;
                vm.setPostSource(vm.getWhatsNewPosts());
                break;
            case 3:
                // The value is ignored; each change only calls updateResult on the target.
                Boolean scramble = (Boolean) value;
                var entry = (AllTrueLiveData) target;
                entry.updateResult();
                break;
            case 4:
                // Unboxing to int throws on a null value.
                int res = (Integer) value;
                var about = (AboutActivity)target;
                about.showUpdateStatus(res);
                break;
            case 5:
                ((MediatorLiveData) target)
                        .setValue((ContentUpdate) value);
                break;
            case 6:
                var article = (ArtModel) value;
                BaseFeedViewModel goalFrag = (DonationFeedViewModel) target;
                // A null article is ignored. After a quote or text article the quote buttons card
                // moves to order 5; after any other type it goes back to 30.
                if (article != null) {
                    ArtKind quote = ArtKind.QUOTE;
                    ArtKind type = article.type;
                    if (type != quote && type != ArtKind.TEXT) {
                        goalFrag.moveCard(30, "quote_buttons");
                    } else {
                        goalFrag.moveCard(5, "quote_buttons");
                    }
                }
                break;
            case 7:
                ContentUpdate updates = (ContentUpdate) value;
                var goal = (GoalDetailsViewModel) target;
                // Null updates and updates without an art id are dropped rather than posted.
                if (updates != null && updates.artId != null) {
                    goal.goalCards.setValue(updates);
                }
                break;
            case 8:
                var state = (String) value;
                var profile = (SubscriptionsViewModel) target;
                // The observed value is unused; the state is read from accountState.
                // TextUtils.isEmpty treats null as empty, so a missing or empty state sets
                // loginState to true, and any text sets it to null.
                if (TextUtils.isEmpty((CharSequence) profile.accountState.getValue())) {
                    profile.loginState.setValue(Boolean.TRUE);
                } else {
                    profile.loginState.setValue(null);
                }
                break;
            case 9:
                // Example: a config whose group is "B" shows "Current group: B" in the row's text
                // view.
                String groupText = "Current group: " + ((AdConfig) value).getAbGroup();
                ((TextView) ((SettingsRowViews) target).b).setText(groupText);
                break;
            case 11:
                List actions = (List) value;
                var cs = ((ChargescreenActivity)target);
                // The list of actions is inserted into the banner carousel as wallpaper cards.
                cs.binding.getBannerCarousel().insertWallpaperCards(actions);
                break;
            case 12:
                var service = (LockscreenService)target;
                // The value is ignored. Any change refreshes the service notification.
                service.updateNotification();
                break;
            case 14:
                ContentUpdate content = (ContentUpdate) value;
                var devBy = (DevelopedByViewModel) target;
                // Same filter as kind 7: null content, or content without an art id, never reaches
                // the mediator.
                if (content != null && content.artId != null) {
                    devBy.mediator.setValue(content);
                }
                break;
            case 15:
                var user = (SamsungUser) value;
                ((AvatarProvider) target).getLoginObserver().onChanged(user);
                break;
            default:
                // Also reached by every kind not listed above. A null value is passed through as
                // is.
                var earnings = (UserEarnings) value;
                EarningsCounter.deliverEarnings((EarningsCounter) target, earnings);
                break;
        }
    }
}
